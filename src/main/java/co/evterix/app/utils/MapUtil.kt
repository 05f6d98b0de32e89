package co.evterix.app.utils

import app.util2.CoordinateConverter2
import com.baidu.mapapi.model.LatLng

/**
 * Map coordinates between the systems the route code uses.
 */
object MapUtil {

    /**
     * A point of the phone's own system (WGS-84, as GPX and KML files give it) in Baidu's BD-09.
     */
    @JvmStatic
    fun converSystemToBaidu(latLng: LatLng): LatLng {
        val gcj = CoordinateConverter2.toGcj(latLng.latitude, latLng.longitude)
        val bd = CoordinateConverter2.toBaidu(gcj[0], gcj[1])
        return LatLng(bd[0], bd[1])
    }
}
