/*
 * Rx mapping step that renders a ViewGroup to a bitmap and returns its top-left region of 295 by
 * 476 dp, converted to pixels.
 */
package co.evterix.track.mvvm.view.activity

import android.graphics.Bitmap
import android.view.ViewGroup
import app.util2.ScreenUtils
import app.core.common.util.view.ViewBitmapUtils
import rx.functions.Func1

object ViewCaptureFunc : Func1<ViewGroup, Bitmap> {
    override fun call(viewGroup: ViewGroup): Bitmap {
        viewGroup.let {
            val originBitmap = ViewBitmapUtils.toBitmap(it)
            // Throws if toBitmap returns null or if the rendered view is smaller than the crop
            // size.
            return Bitmap.createBitmap(originBitmap!!, 0, 0,
                    ScreenUtils.dpToPx(295f), ScreenUtils.dpToPx(476f))
        }
    }
}
