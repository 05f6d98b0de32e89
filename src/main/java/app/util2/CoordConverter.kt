package app.util2

import android.content.Context
import com.amap.api.maps.CoordinateConverter
import com.amap.api.maps.model.LatLng

class CoordConverter(context: Context) {

    private var mContext: Context
    /**
     * One converter serves every call, so each method sets its source type before coord(), since
     * the converter keeps the last type set.
     */
    private val mConverter: CoordinateConverter

    init {
        mContext = context
        mConverter = CoordinateConverter(context)
    }

    fun fromBaidu(latLng: LatLng): LatLng
    {
        mConverter.from(CoordinateConverter.CoordType.BAIDU)
        val convertPoint = mConverter.coord(latLng).convert()
        return convertPoint
    }

    fun fromGps(latLng: LatLng): LatLng
    {
        mConverter.from(CoordinateConverter.CoordType.GPS)
        val convertPoint = mConverter.coord(latLng).convert()
        return convertPoint
    }
}
