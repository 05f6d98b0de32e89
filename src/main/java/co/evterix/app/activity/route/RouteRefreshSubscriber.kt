/*
 * On each emitted tick, fits the camera to the parsed route's bounds, re-enables the location
 * button, removes the given polyline and text overlay, and stops the activity's timer
 * subscription.
 */
package co.evterix.app.activity.route

import app.rx.SimpleSubscriber
import co.evterix.app.R
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.Text

class RouteRefreshSubscriber(
    private val polyline: Polyline,
    private val text: Text,
    private val activity: GPXParserActivity
) : SimpleSubscriber<Long>() {
    override fun onNext(t: Long?) {
        activity.mGPXParser.moveToBounds(activity.aMap, activity.mGPXParser.mLatLngBounds.build())
        activity.locationButton.setImageResource(R.drawable.icon_slide_location)
        activity.locationButton.isEnabled = true
        polyline.remove()
        text.remove()
        // The safe call skips this when no timer is stored.
        activity.timerSubscription?.unsubscribe()
    }
}
