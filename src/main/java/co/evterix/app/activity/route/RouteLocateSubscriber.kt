/*
 * On a tick, fits the camera back to the activity's route bounds, restores the locate button,
 * removes the temporary overlays and unsubscribes.
 */
package co.evterix.app.activity.route

import app.rx.SimpleSubscriber
import co.evterix.app.R
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.Text

/**
 * ## 恢复路线视野，移除临时线条与文字，并取消订阅
 */
internal class RouteLocateSubscriber(
    private val polyline: Polyline,
    private val text: Text,
    private val activity: MineRouteDetailActivity
) : SimpleSubscriber<Long?>() {

    override fun onNext(tick: Long?) {

        MineRouteDetailActivity.moveCameraToBounds(
                activity,
                activity.getAMap(),
                MineRouteDetailActivity.getMLatLngBounds(activity).build())
        // Re-enabling the button lets the user trigger another locate.
        activity.getLocationButton().setImageResource(R.drawable.icon_slide_location)
        activity.getLocationButton().isEnabled = true

        polyline.remove()
        text.remove()

        // Skipped when the activity holds no locate subscription.
        MineRouteDetailActivity.getLocateSubscription(activity)?.unsubscribe()
    }
}
