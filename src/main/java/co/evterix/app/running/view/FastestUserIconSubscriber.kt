/*
 * Receives a loaded avatar bitmap, surrounds it with a 4 dp ring in the primary blue color, scales
 * it to an iconWidth square and sets it as the champion seek bar's thumb.
 */
package co.evterix.app.running.view

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable

import androidx.core.content.ContextCompat

import co.evterix.app.R
import co.evterix.track.bean.VirtualTrackData.FastestUser

import app.rx.SimpleSubscriber
import app.core.common.util.BitmapUtils
import app.util2.ScreenUtils

/**
 * Turns the loaded avatar into a ringed, scaled icon and uses it as the champion seek bar thumb.
 */
class FastestUserIconSubscriber(
    private val user: FastestUser,
    private val view: RunningDataTrackView,
    private val iconWidth: Int
) : SimpleSubscriber<Bitmap>() {
    override fun onNext(bitmap: Bitmap) {
        val ringBitmap = BitmapUtils.getCircleBitmap(bitmap, ScreenUtils.dpToPx(4f), ContextCompat.getColor(view.context, R.color.ButtonPrimaryBlue))
        // The ring is drawn before scaling, so its width changes with the avatar's scale; for
        // example, iconWidth 60 gives a 60 by 60 pixel thumb.
        val scaledBitmap = Bitmap.createScaledBitmap(ringBitmap, iconWidth, iconWidth, true)
        val drawable = BitmapDrawable(view.context.resources, scaledBitmap)
        view.viewHolder.seekBarChampion.thumb = drawable
    }
}
