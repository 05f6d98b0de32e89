/*
 * Converts the parsed GPX track coordinates into route map nodes and the waypoints into marker
 * nodes, then stores both through the activity's DAOs on the IO dispatcher.
 */
package co.evterix.app.activity.route

import co.evterix.app.bean.KmlRouteMapNode
import co.evterix.app.bean.RouteMarkerNode
import co.evterix.app.others.parser.domain.WayPoint
import com.amap.api.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 在 IO 线程组装路线节点与标记点
 */
internal suspend fun GPXParserActivity.loadRouteNodes(
    gpxPoints: List<LatLng>,
    wayPoints: List<WayPoint>
) {
    withContext(Dispatchers.IO) {
        // 路线坐标点
        val mapNodes = gpxPoints.map { latLng ->
            KmlRouteMapNode().apply { setLatLng(latLng) }
        }
        // Track nodes are inserted before markers, and the caller resumes only after both inserts
        // finish.
        mapNodeDao.insertAll(mapNodes)
        // 标记点
        markerNodeDao.insertAll(wayPoints.map { wp ->
            RouteMarkerNode(
                wp.latitude,
                wp.longitude,
                wp.name,
                wp.desc
            )
        })
    }
}
