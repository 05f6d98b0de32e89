/*
 * Fills the track view holder's fields with views looked up in the given root view when the
 * binding is constructed, and drops its reference to the holder on unbind. Each lookup requires
 * the view to exist, and the quoted field name labels the error if an id is missing or a view has
 * the wrong type.
 */
package co.evterix.app.running.view

import android.view.View
import android.widget.RelativeLayout
import android.widget.SeekBar

import androidx.annotation.UiThread

import butterknife.Unbinder
import butterknife.internal.Utils

import co.evterix.app.R
import co.evterix.app.running.widget.TrackRouteImageView

class `RunningDataTrackView$ViewHolder_ViewBinding` @UiThread constructor(
    target: RunningDataTrackView.ViewHolder,
    source: View
) : Unbinder {
    /**
     * This stays non-null until unbind runs, and unbind uses it to detect a repeated call.
     */
    private var viewHolder: RunningDataTrackView.ViewHolder? = target

    init {
        // This lookup returns a plain View, so its type is not checked.
        target.viewTrackBg = Utils.findRequiredView(source, R.id.view_track_bg, "field 'viewTrackBg'")
        target.rlSeekbar = Utils.findRequiredViewAsType(source, R.id.rl_seekbar, "field 'rlSeekbar'", RelativeLayout::class.java)
        target.ivTrackRoute = Utils.findRequiredViewAsType(source, R.id.iv_track_route, "field 'ivTrackRoute'", TrackRouteImageView::class.java)
        target.ivTrackRouteGif = Utils.findRequiredViewAsType(source, R.id.iv_track_route_gif, "field 'ivTrackRouteGif'", TrackRouteImageView::class.java)
        target.runningTrackView = Utils.findRequiredViewAsType(source, R.id.running_track_view, "field 'runningTrackView'", RunningTrackView::class.java)
        target.seekBarChampion = Utils.findRequiredViewAsType(source, R.id.seek_bar_champion, "field 'seekBarChampion'", SeekBar::class.java)
        target.seekBarContestant = Utils.findRequiredViewAsType(source, R.id.seek_bar_contestant, "field 'seekBarContestant'", SeekBar::class.java)
    }

    override fun unbind() {
        // A second call to unbind throws, because the holder is already null.
        viewHolder ?: throw IllegalStateException("Bindings already cleared.")
        // The holder's views are lateinit, so they can't be nulled; the binding lets go of the holder.
        this.viewHolder = null
    }
}
