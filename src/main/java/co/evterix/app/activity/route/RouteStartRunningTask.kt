/*
 * Persists a route's points and markers through the activity's DAOs when running starts; callers
 * must invoke the suspending start() from a coroutine.
 */
package co.evterix.app.activity.route

import co.evterix.app.bean.KmlRouteMapNode
import co.evterix.app.bean.RouteMarkerNode
import com.amap.api.maps.model.LatLng
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

/**
 * ## 开始跑步时保存路线点与标记点
 */
internal class RouteStartRunningTask(
    private val activity: MineRouteDetailActivity,
    private val pointList: List<LatLng>,
    private val markerList: List<RouteMarkerNode>
) {

    /**
     * Both inserts run in the Dispatchers.IO context: route points first, then markers.
     */
    suspend fun start() = withContext(Dispatchers.IO) {

        activity.getRouteNodeDao().insertAll(pointList.map { it.toKmlRouteMapNode() })
        activity.getMarkerNodeDao().insertAll(markerList.map {
            // Builds fresh RouteMarkerNode copies from only lat, lng, name and desc.
            RouteMarkerNode(it.lat, it.lng, it.name, it.desc)
        })
    }

    /**
     * Wraps a LatLng in a KmlRouteMapNode by setting its latLng property.
     */
    private fun LatLng.toKmlRouteMapNode() = KmlRouteMapNode().apply {
        latLng = this@toKmlRouteMapNode
    }
}
