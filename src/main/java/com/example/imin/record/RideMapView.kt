/*
 * Shows a recorded ride route inside a Flutter platform view, drawing it on a Mapbox map when
 * mapType is exactly "mapbox" and on a Gaode (AMap) map otherwise. A one-second timer event
 * arrives on a background thread and runs drawLine. drawLine pulls only the coordinates not yet
 * fetched from RecordManagerHandler, converts them to degrees and posts the drawing to the main
 * thread. There the engine-specific routine appends polylines, recentres the camera and adds a
 * start marker once. lastLatLngList holds every point fetched so far, and its size is the offset
 * for the next fetch. On Gaode, location fixes place a position marker that the orientation sensor
 * rotates; dispose releases whichever engine was set up and unregisters the channel and event
 * subscriptions.
 */
package com.example.imin.record

import android.content.Context
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.location.Location
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.animation.BounceInterpolator
import co.evterix.app.eventbus.OnTimer1sActionEvent
import app.util2.CoordinateConverter2
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.LocationSource
import com.amap.api.maps.MapView as AmapMapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.maps.model.PolylineOptions
import com.imin.sport.R
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.location.LocationComponentActivationOptions
import com.mapbox.mapboxsdk.location.LocationComponentOptions
import com.mapbox.mapboxsdk.location.modes.CameraMode
import com.mapbox.mapboxsdk.location.modes.RenderMode
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.plugins.annotation.LineManager
import com.mapbox.mapboxsdk.plugins.annotation.LineOptions
import com.mapbox.mapboxsdk.plugins.localization.LocalizationPlugin
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.Property.LINE_CAP_ROUND
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import com.mapbox.mapboxsdk.utils.ColorUtils
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.platform.PlatformView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Both map views are built as fields, but isMapbox decides which one is set up in init and
 * returned by getView.
 */
class RideMapView(context: Context, messenger: BinaryMessenger, viewId: Int, mapType: String) :
    PlatformView,
    MethodChannel.MethodCallHandler, AMapLocationListener, LocationSource, SensorEventListener {
    private val mapView: MapView = MapView(context)
    /**
     * The channel name ends in viewId, so each platform view instance listens on its own channel.
     */
    private val methodChannel: MethodChannel = MethodChannel(messenger, "com.thejoyrun.imin/RideMap_$viewId")
    /**
     * Pause list seen by the previous drawLine; when its size differs from the current pauses
     * list, drawLine drops its point history and redraws from index 0.
     */
    var lastPauses = ArrayList<IntArray>()
    private val mContext = context
    internal lateinit var mapboxMap: MapboxMap
    private  val START_SOURCE_ID = "start_source_id"
    private  val START_LAYER_ID = "start_layer_id"
    private  val START_IMAGE_ID = "start_image_id"
    internal  lateinit var style: Style
    internal  lateinit var localizationPlugin: LocalizationPlugin
    internal  lateinit var lineManager: LineManager
    /**
     * Reused object whose latitude and longitude are overwritten and pushed into the Mapbox
     * location component by forceLocationUpdate, since that component runs without its own
     * location engine.
     */
    val location = Location("dummyprovider")
    /**
     * Set once the Mapbox start symbol and location component are set up; a redraw clears it so
     * they are set up again.
     */
    private var startMarker = false
    /**
     * Exact, case-sensitive match, so any other mapType, including "Mapbox", selects Gaode.
     */
    private val isMapbox = mapType.compareTo("mapbox") == 0
    //高德地图使用
    private lateinit var markOptions: MarkerOptions
    private val gaodeMapView: AmapMapView = AmapMapView(context)
    private lateinit var gaodeLocation: AMapLocation
    private var mListener: LocationSource.OnLocationChangedListener? = null
    private var mLocationClient: AMapLocationClient? = null
    private var mLocationOption: AMapLocationClientOption? = null
    private var mGPSMarker: Marker? = null
    private lateinit var mSM: SensorManager
    private lateinit var mSensor: Sensor
    private var gaodeStartMarker: Marker? = null

    //本地保存的经纬度记录集合
    private var lastLatLngList = ArrayList<DoubleArray>()

    init {
        methodChannel.setMethodCallHandler(this)
        if (isMapbox) {
            mapView.onCreate(null)
            // Mapbox setup is asynchronous: lineManager, style and localizationPlugin are lateinit
            // and only assigned in onStyleLoaded, which is why the first drawLine runs from there.
            mapView.getMapAsync(object : OnMapReadyCallback {
                override fun onMapReady(mapboxMap: MapboxMap) {
                    this@RideMapView.mapboxMap = mapboxMap

                    // Zoom is pinned between 16 and 17 and pinch zoom is off, which keeps the
                    // route at a fixed close scale.
                    mapboxMap.setMaxZoomPreference(17.0)
                    mapboxMap.setMinZoomPreference(16.0)
                    mapboxMap.uiSettings.isZoomGesturesEnabled = false
                    mapboxMap.uiSettings.isAttributionEnabled = false
                    mapboxMap.uiSettings.isCompassEnabled = true

                    mapboxMap.setStyle(Style.Builder().fromUri("asset://style.json")
                        , object : Style.OnStyleLoaded {
                            override fun onStyleLoaded(style: Style) {
                                lineManager = LineManager(mapView, mapboxMap, style)
                                this@RideMapView.style = style
                                localizationPlugin = LocalizationPlugin(mapView, mapboxMap, style)
                                // Language matching may throw a RuntimeException; it is logged and
                                // the style callback goes on to draw the line.
                                try {
                                    localizationPlugin.matchMapLanguageWithDeviceDefault()
                                } catch (exception: RuntimeException) {
                                   Log.d("liu", exception.toString())
                                }
                                drawLine()
                            }
                        })
                }
            })
        } else {
            //获取方向传感器
            mSM = mContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            // Orientation readings feed onSensorChanged, which rotates the Gaode position marker.
            mSensor = mSM.getDefaultSensor(Sensor.TYPE_ORIENTATION)


            mSM.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_UI)
            gaodeMapView.onCreate(null)
            // Registering this class as location source leads the map to call activate, which
            // starts the AMap location client.
            gaodeMapView.map.setLocationSource(this)
            gaodeMapView.map.isMyLocationEnabled = true
            gaodeMapView.map.animateCamera(CameraUpdateFactory.zoomTo(17f))
            //取消高德默认的缩放按钮
            gaodeMapView.map.uiSettings.isZoomControlsEnabled = false
            gaodeMapView.map.uiSettings.isCompassEnabled = true
            gaodeMapView.loadIMINStyle(context)
            //自定义位置图标
            gaodeMapView.map.setMyLocationStyle(MyLocationStyle()
                .myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_run_location))
                .radiusFillColor(0x100000FF).strokeWidth(0.0f).strokeColor(0x0))
            gaodeMapView.onResume()
            // Unlike the Mapbox branch, Gaode draws straight away without waiting for a style
            // callback.
            drawLine()
        }

        // Subscribes to the timer events that keep pulling new points into the map.
        EventBus.getDefault().register(this)
    }

    /**
     * Runs on a background thread, hence drawLine's synchronization and its post to the main
     * looper.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onRunningUpdateNotifyEvent(event: OnTimer1sActionEvent) {
        drawLine()
    }

    /**
     * Synchronized so overlapping timer events cannot both read lastLatLngList.size and append the
     * same points twice.
     */
    @Synchronized
    private fun drawLine() {
        var latLngs: Array<IntArray> = emptyArray()
        var reDraw = false
        try {
            // Asks only for points after those already held; an empty result or any exception
            // leaves the map untouched.
            latLngs = RecordManagerHandler.getInstance().getLatLngs(lastLatLngList.size)
            if (latLngs.isEmpty()) {
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        // pauses is built empty here, so whether a redraw happens depends on the size of
        // lastPauses alone.
        val pauses = ArrayList<IntArray>()

        // On a size mismatch the local history is cleared and the whole track refetched from index
        // 0, and reDraw tells the renderer to wipe the map first.
        if (lastPauses.size != pauses.size) {
            reDraw = true
            lastLatLngList.clear()
            try {
                latLngs = RecordManagerHandler.getInstance().getLatLngs(0)
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }
        }
        lastPauses = pauses

        val drawList = ArrayList<DoubleArray>()

        if (!lastLatLngList.isEmpty()) {
            // Prepending the previous batch's final point makes the new polyline start where the
            // last one ended. Example: history ends at A and new points are B, C, so drawList is
            // A, B, C and no gap appears between batches.
            drawList.add(lastLatLngList.last()) //接上一条纪录线
        }
        for (latLng in latLngs) {
            // Stored values are integer millionths of a degree: [31234567, 121456789] becomes
            // [31.234567, 121.456789].
            val doubleArray = doubleArrayOf(latLng[0] / 1000000.0, latLng[1] / 1000000.0)
            lastLatLngList.add(doubleArray)
            drawList.add(doubleArray)
        }

        val pauseIndexList = ArrayList<Int>()
        if (reDraw) {
            for (pause in pauses) {
                pauseIndexList.add(pause[0])
            }
        }
        for (pause in pauses) {
            pauseIndexList.add(pause[0])
        }

        // Map objects are changed on the main thread; drawList and pauseIndexList are new lists
        // captured by the runnable, so later drawLine calls cannot alter them.
        Handler(Looper.getMainLooper()).post(object : Runnable {
            override fun run() {
                if (isMapbox) {
                    observeRunLine(DrawMapLine(drawList, pauseIndexList, reDraw))
                } else {
                    gaodeObserveRunLine(DrawMapLine(drawList, pauseIndexList, reDraw))
                }
            }
        })
    }

    private fun gaodeObserveRunLine(drawMapLine: DrawMapLine) {
        if (drawMapLine.list.isEmpty()) {
            return
        }
        // A redraw drops the start marker reference and clears every overlay, so the marker is
        // added again below.
        if (drawMapLine.isReDraw) {
            gaodeStartMarker?.remove()
            gaodeStartMarker = null
            gaodeMapView.map.clear()
        }
        val sections = getGaodeSections(drawMapLine)

        // Once a start marker exists, the position marker follows the newest track point; on the
        // first batch only the start marker is added below.
        if(gaodeStartMarker != null ) {
            setMarket(LatLng(sections.last().last().latitude,sections.last().last().longitude))
        }
        for (list in sections) {
            // zIndex 7 keeps the route beneath the start marker, which uses 8.
            var polyLineOptions = PolylineOptions().width(15f).color(Color.argb(255, 255, 91, 61)).addAll(list).zIndex(7.0f)
            gaodeMapView.map.addPolyline(polyLineOptions)
        }

        // Recentres on the newest converted point of the last section.
        gaodeMapView.map.animateCamera(
            CameraUpdateFactory.newLatLng(
                sections.last().last()
            )
        )
        if (gaodeStartMarker == null) {
            val bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_start)
            // The start marker goes at the first point of this batch; on a first draw or a redraw
            // that is the first point of the track.
            val markerOptions =  MarkerOptions().icon(bitmapDescriptor).position(gaodeToLatLng(drawMapLine.list[0][0], drawMapLine.list[0][1])).zIndex(8.0F)
            gaodeStartMarker = gaodeMapView.map.addMarker(markerOptions)
        }
    }

    /**
     * Splits points into sections at pause indices; the point at a pause index is dropped and a
     * new section begins. Example: five points with pause index 2 give [p0, p1] and [p3, p4].
     * Without pause indices the whole list becomes one section.
     */
    private fun getGaodeSections(drawMapLine: DrawMapLine): List<List<LatLng>> {
        val list = ArrayList<MutableList<LatLng>>()

        if (drawMapLine.pauseIndexList.size > 0) {
            var newList: MutableList<LatLng> = ArrayList()
            list.add(newList)

            for (i in drawMapLine.list.indices) {
                newList.add(gaodeToLatLng(drawMapLine.list[i][0], drawMapLine.list[i][1]))

                if (drawMapLine.pauseIndexList.contains(i)) {
                    if (newList.size > 0) {
                        newList.removeAt(newList.size - 1)
                    }
                    newList = ArrayList()
                    list.add(newList)
                }
            }
        } else {
            list.add(gaodeToLatLngs(drawMapLine.list))
        }
        return list
    }

    private fun gaodeToLatLngs(latLngList: MutableList<DoubleArray>): MutableList<LatLng> {
        val list = ArrayList<LatLng>()
        for (doubleArray in latLngList) {
            list.add(gaodeToLatLng(doubleArray[0], doubleArray[1]))
        }
        return list
    }

    /**
     * Passes the pair through CoordinateConverter2.toGcj and takes result[0] as latitude and
     * result[1] as longitude; the Mapbox path uses the degrees unconverted.
     */
    private fun gaodeToLatLng(latitude: Double, longitude: Double): LatLng {
        val result =  CoordinateConverter2.toGcj(latitude, longitude)
       return LatLng(result[0], result[1])
    }

    private fun observeRunLine(drawMapLine: DrawMapLine) {
        if (drawMapLine.list.isEmpty()) {
            return
        }
        if (drawMapLine.isReDraw) {
            startMarker = false
            Log.e("liu", "observeRunLine....isReDraw xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx...")

            // Clearing the map and resetting startMarker makes the start symbol and location
            // component get set up again below.
            mapboxMap.clear()
        }
        val sections = getSections(drawMapLine)
        // After setup, the location puck is moved to the newest point by a forced update rather
        // than by a location engine.
        if (startMarker) {// 表示已经添加过开始标志位
            location.latitude = sections.last().last().latitude
            location.longitude = sections.last().last().longitude
            mapboxMap.locationComponent.forceLocationUpdate(location)
        }

        for (list in sections) {
            val lineOptions = LineOptions()
                .withLatLngs(list)
                .withLineColor(ColorUtils.colorToRgbaString(Color.argb(255, 255, 91, 61)))
                .withLineWidth(5.0f)

            if (lineManager != null) {
                lineManager.lineCap = LINE_CAP_ROUND
                lineManager.create(lineOptions)
            }
        }

        mapboxMap.animateCamera(com.mapbox.mapboxsdk.camera.CameraUpdateFactory.newLatLng(sections.last().last()))
        if (!startMarker) { // 添加开始标志位
            startMarker = true

            val source = GeoJsonSource(START_SOURCE_ID)
            // GeoJSON points take longitude first, so the stored [lat, lng] pair is passed in
            // reverse order.
            source.setGeoJson(Point.fromLngLat(drawMapLine.list[0][1], drawMapLine.list[0][0]))
            style.addSource(source)
            val drawable = mContext.getDrawable(R.drawable.ic_map_start)
            // The !! assumes the start drawable resource resolves; a null would throw here.
            style.addImage(START_IMAGE_ID, drawable!!)

            val symbolLayer =
                SymbolLayer(START_LAYER_ID, START_SOURCE_ID).withProperties(
                    PropertyFactory.iconImage(START_IMAGE_ID),
                    PropertyFactory.iconAnchor(Property.ICON_ANCHOR_BOTTOM),
                    PropertyFactory.iconAllowOverlap(true),
                    PropertyFactory.iconSize(0.5f),
                    PropertyFactory.iconOffset(arrayOf(-5f, 5f))

                )
            style.addLayer(symbolLayer)

            location.latitude = sections.last().last().latitude
            location.longitude = sections.last().last().longitude

            val locationComponentOptions = LocationComponentOptions.builder(mContext)
                .trackingGesturesManagement(true)
                .pulseEnabled(true)
                .pulseColor(0x770000FF)
                .pulseInterpolator(BounceInterpolator())
                .bearingDrawable(R.mipmap.ic_run_location)
                .accuracyColor(Color.TRANSPARENT)
                .build()

            // Activate the LocationComponent to customize and control its appearance.
            val customLocationComponentOptions = LocationComponentActivationOptions.builder(mContext, style)
                .locationComponentOptions(locationComponentOptions)
                .useDefaultLocationEngine(false)
                .build()
            val locationComponent = mapboxMap.locationComponent
            locationComponent.activateLocationComponent(customLocationComponentOptions)

            // Enable the LocationComponent so that it's visible on the map.
            locationComponent.isLocationComponentEnabled = true

            locationComponent.forceLocationUpdate(location)

            // The camera follows the puck and turns with the compass, and the puck draws with a
            // bearing indicator.
            locationComponent.cameraMode = CameraMode.TRACKING_COMPASS;
            locationComponent.renderMode = RenderMode.COMPASS;
        }
    }

    /**
     * Same splitting as getGaodeSections, producing Mapbox LatLng values from the degrees without
     * conversion.
     */
    private fun getSections(drawMapLine: DrawMapLine): List<List<com.mapbox.mapboxsdk.geometry.LatLng>> {
        val list = ArrayList<MutableList<com.mapbox.mapboxsdk.geometry.LatLng>>()

        if (drawMapLine.pauseIndexList.size > 0) {
            var newList: MutableList<com.mapbox.mapboxsdk.geometry.LatLng> = ArrayList()
            list.add(newList)

            for (i in drawMapLine.list.indices) {
                newList.add(toLatLng(drawMapLine.list[i][0], drawMapLine.list[i][1]))

                if (drawMapLine.pauseIndexList.contains(i)) {
                    if (newList.size > 0) {
                        newList.removeAt(newList.size - 1)
                    }
                    newList = ArrayList()
                    list.add(newList)
                }
            }
        } else {
            list.add(toLatLngs(drawMapLine.list))
        }
        return list
    }

    private fun toLatLngs(latLngList: MutableList<DoubleArray>): MutableList<com.mapbox.mapboxsdk.geometry.LatLng> {
        val list = ArrayList<com.mapbox.mapboxsdk.geometry.LatLng>()
        for (doubleArray in latLngList) {
            list.add(toLatLng(doubleArray[0], doubleArray[1]))
        }
        return list
    }

    private fun toLatLng(latitude: Double, longitude: Double): com.mapbox.mapboxsdk.geometry.LatLng {
        return com.mapbox.mapboxsdk.geometry.LatLng(latitude, longitude)
    }

    override fun getView(): View {
        if (isMapbox) {
            return mapView
        } else {
            return gaodeMapView
        }
    }

    /**
     * Each branch releases only objects of the engine chosen in init; the isInitialized checks
     * cover a dispose that comes before the Mapbox style has loaded.
     */
    override fun dispose() {
        if (isMapbox) {
            if (::mapboxMap.isInitialized) mapboxMap.locationComponent.onStop()
            if (::lineManager.isInitialized) {
                lineManager.onDestroy()
            }
            mapView.onDestroy()
        } else {
            if (mLocationClient != null) {
                mLocationClient!!.stopLocation()
                mLocationClient!!.onDestroy()
            }
            gaodeMapView.onPause()
            gaodeMapView.onDestroy()
        }
        methodChannel.setMethodCallHandler(null)
        EventBus.getDefault().unregister(this)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "zoomToFull" -> {
                result.notImplemented()
            }
            else -> result.notImplemented()
        }
    }

    /**
     * Removes any previous position marker and adds a new one instead of moving it; the icon is
     * anchored at its horizontal centre, 70% of the way down.
     */
    private fun setMarket(latLng: LatLng) {
        if (mGPSMarker != null) {
            mGPSMarker!!.remove()
        }
        markOptions = MarkerOptions()
        markOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_run_location)).anchor(0.5F, 0.7F)
        mGPSMarker = gaodeMapView.map.addMarker(markOptions)
        mGPSMarker?.position = latLng
        gaodeMapView.invalidate()
    }

    /**
     * Ignores fixes until activate has set a listener; on the first fix with errorCode 0 it places
     * the marker and stops the client, so polling ends after one good position.
     */
    override fun onLocationChanged(aMapLocation: AMapLocation) {
        gaodeLocation = aMapLocation
        if (mListener != null) {
            if (gaodeLocation.errorCode == 0) {
                val latitude = gaodeLocation.latitude
                val longitude = gaodeLocation.longitude
                setMarket(LatLng(latitude, longitude))
                if (mLocationClient != null) {
                    mLocationClient!!.stopLocation()
                }
            }
        }
    }

    override fun deactivate() {
        mListener = null
        if (mLocationClient != null) {
            mLocationClient!!.stopLocation()
            mLocationClient!!.onDestroy()
        }
    }

    /**
     * Called by the Gaode map after setLocationSource; requests high-accuracy updates every 20000
     * ms with mock locations disabled, until onLocationChanged stops the client after its first
     * good fix.
     */
    override fun activate(listener: LocationSource.OnLocationChangedListener?) {
        mListener = listener
        mLocationClient = AMapLocationClient(mContext)
        mLocationClient!!.setLocationListener(this)
        mLocationOption = AMapLocationClientOption()
        mLocationOption!!.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        mLocationOption!!.isNeedAddress = true
        mLocationOption!!.isOnceLocation = false
        mLocationOption!!.isWifiActiveScan = true
        mLocationOption!!.isMockEnable = false
        mLocationOption!!.interval = 20000
        mLocationClient!!.setLocationOption(mLocationOption)
        mLocationClient!!.startLocation()
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    /**
     * The marker angle is 360 minus the sum of sensor heading and camera bearing, wrapped once:
     * heading 90 and bearing 30 give 240; heading 300 and bearing 90 sum to 390, giving 360 − 30 =
     * 330.
     */
    override fun onSensorChanged(sensorEvent: SensorEvent) {
        if (sensorEvent.sensor.type == Sensor.TYPE_ORIENTATION) {
            val x = sensorEvent.values[0]
            val cameraPosition = gaodeMapView.map.cameraPosition
            val z = cameraPosition.bearing
            if (x + z > 360) {
                mGPSMarker?.rotateAngle = 360 - (x + z - 360)
            } else {
                mGPSMarker?.rotateAngle = 360 - x - z
            }
        }
    }
}
