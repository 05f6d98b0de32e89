/*
 * Converts Baidu or GPS coordinates through a single AMap CoordinateConverter that is created once
 * with the given context. Each call first sets the source type and then converts, so the two steps
 * must stay together.
 */
package app.util2

import android.content.Context
import com.amap.api.maps.CoordinateConverter
import com.amap.api.maps.model.LatLng

class CoordConverter(context: Context) {

    private var mContext: Context
    private val mConverter: CoordinateConverter

    init {
        mContext = context
        mConverter = CoordinateConverter(context)
    }

    fun fromBaidu(latLng: LatLng): LatLng
    {
        // The source type is set again on every call, because the shared converter keeps whatever
        // type the previous call used.
        mConverter.from(CoordinateConverter.CoordType.BAIDU)
        return mConverter.coord(latLng).convert()
    }

    fun fromGps(latLng: LatLng): LatLng
    {
        mConverter.from(CoordinateConverter.CoordType.GPS)
        return mConverter.coord(latLng).convert()
    }
}
