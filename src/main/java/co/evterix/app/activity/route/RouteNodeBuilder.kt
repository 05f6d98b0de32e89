/*
 * Builds route nodes off the main thread on the Default dispatcher, then stores the path points
 * and markers in the activity's two repositories.
 */
package co.evterix.app.activity.route

import co.evterix.app.bean.KmlRouteMapNode
import co.evterix.app.bean.RouteMarkerNode
import com.amap.api.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun buildRouteNodes(
    activity: KMLParserActivity,
    pointList: List<LatLng>,
    markerList: List<RouteMarkerNode>
) = withContext(Dispatchers.Default) {
    activity.pointRepository.setNodes(pointList.map { point ->
        KmlRouteMapNode().also { it.setLatLng(point) }
    })
    // Each marker becomes a new node built from its latitude, longitude, name and description.
    activity.markerRepository.setMarkers(markerList.map { marker ->
        RouteMarkerNode(marker.lat, marker.lng, marker.name, marker.desc)
    })
}
