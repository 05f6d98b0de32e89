/*
 * When an emission arrives, fits the map to the parsed route's bounds, restores and re-enables the
 * location button, removes the given polyline and label, then cancels the activity's subscription.
 */
package co.evterix.app.activity.route

import co.evterix.app.R
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.Text
import app.rx.SimpleSubscriber

class RouteResetSubscriber(
    private val polyline: Polyline,
    private val text: Text,
    private val activity: KMLParserActivity
) : SimpleSubscriber<Long>() {
    override fun onNext(t: Long?) {
        activity.kmlParser.showBounds(activity.aMap, activity.kmlParser.boundsBuilder().build())
        activity.locationButton.setImageResource(R.drawable.icon_slide_location)
        activity.locationButton.isEnabled = true
        polyline.remove()
        text.remove()
        activity.subscriptionOf()?.unsubscribe()
    }

}
