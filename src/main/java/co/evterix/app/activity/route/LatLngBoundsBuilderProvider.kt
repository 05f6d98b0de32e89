/*
 * Returns a fresh LatLngBounds.Builder on every call, so callers never share accumulated points.
 */
package co.evterix.app.activity.route

import com.amap.api.maps.model.LatLngBounds

/**
 * ## 相机移动范围边界块
 */
internal object LatLngBoundsBuilderProvider : () -> LatLngBounds.Builder {

	override fun invoke() = LatLngBounds.Builder()
}
