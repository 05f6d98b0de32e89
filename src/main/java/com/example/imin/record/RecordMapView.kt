/*
 * Shows a recorded track in a Flutter platform view, on either a Mapbox map or an AMap view picked
 * by the mapType argument. drawRecord parses the record's coordinate and speed strings into
 * five-value arrays kept in latLngList. It then calls drawLine, which posts to the main thread to
 * fit the camera and draw speed-coloured line sections with start and end markers. Flutter drives
 * the view through a per-view method channel that can take a map screenshot or move a cursor
 * marker along latLngList. Boolean flags and nullable marker fields stop each marker from being
 * added again outside a redraw.
 */
package com.example.imin.record

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import app.util2.DistanceUtils
import app.util2.CoordinateConverter2
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.UiSettings
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.PolylineOptions
import com.example.imin.utils.BitmapUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.imin.sport.R
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.plugins.annotation.LineManager
import com.mapbox.mapboxsdk.plugins.localization.LocalizationPlugin
import com.mapbox.mapboxsdk.style.expressions.Expression.Stop
import com.mapbox.mapboxsdk.style.expressions.Expression.color
import com.mapbox.mapboxsdk.style.expressions.Expression.interpolate
import com.mapbox.mapboxsdk.style.expressions.Expression.lineProgress
import com.mapbox.mapboxsdk.style.expressions.Expression.linear
import com.mapbox.mapboxsdk.style.expressions.Expression.stop
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonOptions
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.platform.PlatformView
import java.io.File
import java.math.BigDecimal
import java.util.ArrayList

/**
 * record must carry "content" and "locationDetail" strings and a Double "maxSpeed"; mapType picks
 * the map backend.
 */
class RecordMapView(
        val context: Context, messenger: BinaryMessenger, viewId: Int,
        record: Map<String, Any>, mapType: String
) : PlatformView, MethodChannel.MethodCallHandler {
    /**
     * Both map views are built for every instance, but only the one picked by isMapbox is created,
     * returned by getView and disposed.
     */
    val mapView: MapView = MapView(context)
    private val gaodeMapView: com.amap.api.maps.MapView = com.amap.api.maps.MapView(context)
    /**
     * mapboxMap, style and lineManager are set only inside the Mapbox ready callbacks, so any
     * Mapbox code that reads them must run after the style has loaded.
     */
    lateinit var mapboxMap: MapboxMap
    lateinit var localizationPlugin: LocalizationPlugin
    lateinit var style: Style

    /**
     * After drawRecord each entry is [latitude, longitude, speed0, speed1, speed2] in degrees.
     * Before that it is null, and drawCursorMarker uses this to ignore cursor moves that arrive
     * too early.
     */
    private var latLngList: ArrayList<DoubleArray>? = null
    /**
     * Replaced with a new list on every observeRunLine call and filled with the points of every
     * section in that call.
     */
    private lateinit var routeCoordinates: MutableList<Point>
    private var gaodeStartMarker: Marker? = null
    private var gaodeEndMarker: Marker? = null
    private var gaodeCursorMarker: Marker? = null
    /**
     * The view id in the channel name gives each map view on the Flutter side its own channel.
     */
    private val methodChannel: MethodChannel = MethodChannel(messenger, "com.thejoyrun.imin/RecordMap_$viewId")
    /**
     * Set once the Mapbox start, end and cursor symbol layers exist, so later calls skip or update
     * them; a redraw resets the start and end flags.
     */
    private var startMarker = false
    private var endMarker = false
    private var cursorMarker = false
    private val mContext: Context = context
    private val START_SOURCE_ID = "start_source_id"
    private val START_LAYER_ID = "start_layer_id"
    private val START_IMAGE_ID = "start_image_id"
    private val END_SOURCE_ID = "end_source_id"
    private val END_LAYER_ID = "end_layer_id"
    private val END_IMAGE_ID = "end_image_id"
    private val CURSOR_SOURCE_ID = "cursor_source_id"
    private val CURSOR_LAYER_ID = "cursor_layer_id"
    private val CURSOR_IMAGE_ID = "cursor_image_id"
    /**
     * Copied from the record in drawRecord; getColor scales each point's speed against it.
     */
    private var max_speed = 0.0
    /**
     * Only the exact string "mapbox" selects Mapbox; any other value falls back to the AMap view.
     */
    private var isMapbox: Boolean = mapType.compareTo("mapbox") == 0
    lateinit var lineManager: LineManager

    init {
        methodChannel.setMethodCallHandler(this)
        if (isMapbox) {
            // The Mapbox track is drawn only after both the map and the asset style are ready,
            // because drawing adds sources and layers to style.
            mapView.onCreate(null)
            mapView.getMapAsync(object : OnMapReadyCallback {
                override fun onMapReady(mapboxMap: MapboxMap) {
                    this@RecordMapView.mapboxMap = mapboxMap
                    mapboxMap.setMaxZoomPreference(20.0)
                    val uiSettings = mapboxMap.uiSettings
                    uiSettings.isAttributionEnabled = false
                    mapboxMap.setStyle(Style.Builder()
                            .fromUri("asset://style.json")
                    ) { it ->
                        this@RecordMapView.style = it
                        this@RecordMapView.localizationPlugin = LocalizationPlugin(this@RecordMapView.mapView, mapboxMap, it)
                        // Matching the device language may throw at runtime; the failure is only
                        // logged so the track still gets drawn.
                        try {
                            localizationPlugin.matchMapLanguageWithDeviceDefault()
                        } catch (exception: RuntimeException) {
                            Log.d("RecordMapView", exception.toString())
                        }
                        this@RecordMapView.lineManager = LineManager(this@RecordMapView.mapView, mapboxMap, it)
                        if (record != null) {
                            drawRecord(record)
                        }
                    }
                }
            })
        } else {
            // The AMap map is available synchronously, so the view is resumed and the record drawn
            // right away in the constructor.
            gaodeMapView.onCreate(null)
            val uiSettings: UiSettings = gaodeMapView.map.uiSettings
            uiSettings.isZoomControlsEnabled = false
            gaodeMapView.loadIMINStyle(context)
            gaodeMapView.onResume()
            drawRecord(record)
        }
    }

    /**
     * Turns the record into latLngList and hands it to drawLine, so it must run only once the
     * chosen map can be drawn on.
     */
    fun drawRecord(record: Map<String, Any>) {
        var content = record["content"] as String
        // The stored format joins point arrays with "-", so "[1,2]-[3,4]" becomes the JSON array
        // "[[1,2],[3,4]]" that Gson can parse.
        content = "[" + content.replace("]-[", "],[") + "]"
        var locationDetail = record["locationDetail"] as String
        val gson = Gson()
        val pauseList = ArrayList<IntArray>()
        val type = object : TypeToken<ArrayList<DoubleArray>>() {}.type
        latLngList = gson.fromJson(content, type)
        // locationDetail is parsed with the same type, one array per point, and only its first
        // three values per point are used below.
        val speedList = gson.fromJson<ArrayList<DoubleArray>>(locationDetail, type)
        var lastV = DoubleArray(3)
        // Finds the first point whose two coordinates are both non-zero, so that invalid points at
        // the start have a real position to copy.
        for (i in 0 until latLngList!!.size) {
            if (latLngList!![i][0] != 0.0 && latLngList!![i][1] != 0.0) {
                lastV = latLngList!![i]
                break
            }
        }
        if (lastV != null) {
            // A point with a zero coordinate is replaced by the latest valid point before it, or
            // by the first valid point if it comes earlier, so the line never jumps to zero.
            for (i in 0 until latLngList!!.size) {
                if (latLngList!![i][0] != 0.0 && latLngList!![i][1] != 0.0) {
                    lastV = latLngList!![i]
                } else {
                    latLngList!![i] = lastV
                }
            }
        }
        max_speed = record["maxSpeed"] as Double
        // Builds a new five-value array per point: the coordinates scaled down by one million, so
        // 39904200 becomes 39.9042, followed by three speed values.
        for (i in latLngList!!.indices) {
            val value = DoubleArray(5)
            // Speeds are copied only when locationDetail has at least as many entries as there are
            // points. Otherwise all speeds are zero, which getColor turns into pure green when
            // maxSpeed is positive.
            if (latLngList!!.size <= speedList.size) {
                value[0] = latLngList!![i][0] / 1000000
                value[1] = latLngList!![i][1] / 1000000
                value[2] = speedList[i][0]
                value[3] = speedList[i][1]
                value[4] = speedList[i][2]
            } else {
                value[0] = latLngList!![i][0] / 1000000
                value[1] = latLngList!![i][1] / 1000000
                value[2] = 0.0
                value[3] = 0.0
                value[4] = 0.0
            }
            latLngList!![i] = value
        }
        // The pause list is always empty here, so getSections later treats the whole track as one
        // section.
        drawLine(pauseList, latLngList!!)
    }

    /**
     * Divides through BigDecimals built from each Double's decimal string, rounding half up to len
     * places; div(2.0, 3.0, 2) gives 0.67. A zero divisor throws ArithmeticException.
     */
    fun div(d1: Double, d2: Double, len: Int): Double {
        val b1 = BigDecimal(d1.toString())
        val b2 = BigDecimal(d2.toString())
        return b1.divide(b2, len, BigDecimal.ROUND_HALF_UP).toDouble()
    }

    /**
     * DrawMapLine为一个自定义的类,一些传递位置需要的值
     *
     * @param pauseList   暂停点
     * @param latLngList 坐标数据点
     */
    @Synchronized
    private fun drawLine(pauseList: ArrayList<IntArray>, latLngList: ArrayList<DoubleArray>) {
        // An empty track draws nothing, which lets the drawing code read the first and last points
        // without checks.
        if (latLngList.isEmpty()) {
            return
        }
        // Only the first value of each pause entry is used, as an index where getSections cuts the
        // track.
        val pauseIndexList = ArrayList<Int>()
        for (pause in pauseList) {
            pauseIndexList.add(pause[0])
        }
        for (pause in pauseList) {
            pauseIndexList.add(pause[0])
        }
        // Map objects are touched only on the main looper; the camera fit starts before the line
        // is added, and the redraw flag clears earlier map content.
        Handler(Looper.getMainLooper()).post { //显示动画
            if (isMapbox) {
                animateCamera(latLngList)
                observeRunLine(DrawMapLine(latLngList, pauseIndexList, true))
            } else {
                gaodeAnimateCamera(latLngList)
                gaodeObserveRunLine(DrawMapLine(latLngList, pauseIndexList, true))
            }
        }
    }

    /**
     * 绘制高德轨迹
     */
    private fun gaodeObserveRunLine(drawMapLine: DrawMapLine) {
        // Without points there is no first or last position for the markers, so nothing is drawn.
        if (drawMapLine.list.isEmpty()) {
            return
        }
        // On a redraw the start marker is dropped and the whole AMap cleared before the lines are
        // added again.
        if (drawMapLine.isReDraw) {
            if (gaodeStartMarker != null) {
                gaodeStartMarker!!.remove()
                gaodeStartMarker = null
            }
            gaodeMapView.map.clear()
        }
        val list = getSections(drawMapLine)
        for (latLngs in list) {
            // A section needs at least two points to form a polyline; an empty trailing section
            // from a pause at the last index is skipped here.
            if (latLngs.size < 2) {
                continue
            }
            // One colour per point, taken from its speed at index 4; with gradient turned off,
            // AMap paints each segment in a single colour from this list.
            val colorsList = ArrayList<Int>()
            for (point in latLngs) {
                if (point.size > 4) {
                    colorsList.add(getColor(this.max_speed, point[4]))
                } else {
                    colorsList.add(Color.parseColor("#FF4E00"))
                }
            }
            // Points whose coordinate conversion fails are left out by gaodeToLatLngs, so the
            // polyline can have fewer points than the section.
            val polylineOptions = PolylineOptions()
                    .width(15f)
                    .colorValues(colorsList)
                    .useGradient(false)
                    .addAll(gaodeToLatLngs(latLngs))
                    .zIndex(7f)
            gaodeMapView.map.addPolyline(polylineOptions)
        }
        // Each marker is added only while its field is null; both sit at zIndex 8, above the lines
        // at 7, and are anchored at their centre.
        if (gaodeStartMarker == null) {
            val start_icon: BitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.ic_record_start)
            val start = drawMapLine.list[0]
            gaodeStartMarker = gaodeMapView.map.addMarker(MarkerOptions()
                    .icon(start_icon)
                    .position(gaodeToLatLng(start[0], start[1]))
                    .zIndex(8f))
            gaodeStartMarker?.setAnchor(0.5f, 0.5f)
        }
        if (gaodeEndMarker == null) {
            val end_icon: BitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.ic_record_end)
            val end = drawMapLine.list.last()
            gaodeEndMarker = gaodeMapView.map.addMarker(MarkerOptions()
                    .icon(end_icon)
                    .position(gaodeToLatLng(end[0], end[1]))
                    .zIndex(8f))
            gaodeEndMarker?.setAnchor(0.5f, 0.5f)
        }
    }

    /**
     * Draws the track on the Mapbox style as GeoJSON line layers whose colour follows line
     * progress, plus start and end symbol layers.
     */
    private fun observeRunLine(drawMapLine: DrawMapLine) {
        if (drawMapLine.list.isEmpty()) {
            return
        }
        if (drawMapLine.isReDraw) {
            startMarker = false
            endMarker = false
            // Resetting the flags makes the start and end layers get added again below after the
            // map is cleared.
            mapboxMap.clear()
        }
        routeCoordinates = ArrayList()
        val list = getSections(drawMapLine)
        for (latLngs in list) {
            if (latLngs.size < 2) {
                continue
            }
            // One gradient stop per point, placed at i divided by the section size: with four
            // points the stops sit at 0, 0.25, 0.5 and 0.75.
            val stops = arrayOfNulls<Stop>(latLngs.size)
            var i = 0
            for (latLng in latLngs) {
                if (latLng.size > 4) {
                    stops[i] = stop(i.toFloat() / latLngs.size, color(getColor(this.max_speed, latLng[4])))
                } else {
                    stops[i] = stop(i.toFloat() / latLngs.size, color(Color.parseColor("#FF40E0")))
                }
                // GeoJSON points take longitude first, so index 1 is passed before index 0.
                val point = Point.fromLngLat(latLng[1], latLng[0])
                routeCoordinates.add(point)
                i++
            }
            val routeLineString = LineString.fromLngLats(routeCoordinates)
            // Line metrics must be on for the source so that lineProgress can be used in the
            // lineGradient expression below.
            val source = GeoJsonSource("line-source", FeatureCollection.fromFeature(Feature.fromGeometry(routeLineString)),
                    GeoJsonOptions().withLineMetrics(true))
            style.addSource(source)
            val lineLayer = LineLayer("linelayer", "line-source").withProperties(
                    PropertyFactory.lineCap(Property.LINE_CAP_ROUND),
                    PropertyFactory.lineJoin(Property.LINE_JOIN_ROUND),
                    PropertyFactory.lineWidth(5f),
                    PropertyFactory.lineGradient(interpolate(linear(), lineProgress(),
                            *stops))
            )
            style.addLayer(lineLayer)
            // The start and end symbols use the first and last points of the whole track, not of
            // the section, and are added along with the first section that has two or more points.
            if (!startMarker) {
                startMarker = true
                val location = drawMapLine.list[0]
                val geoJsonSource = GeoJsonSource(START_SOURCE_ID)
                geoJsonSource.setGeoJson(Point.fromLngLat(location[1], location[0]))
                style.addSource(geoJsonSource)
                style.addImage(START_IMAGE_ID, mContext.getDrawable(R.drawable.ic_record_start)!!)
                val startLayer = SymbolLayer(START_LAYER_ID, START_SOURCE_ID).withProperties(
                        PropertyFactory.iconImage(START_IMAGE_ID),
                        PropertyFactory.iconAnchor(Property.ICON_ANCHOR_CENTER),
                        PropertyFactory.iconAllowOverlap(true),
                        PropertyFactory.iconSize(0.5f)
                )
                style.addLayer(startLayer)
            }
            if (!endMarker) {
                endMarker = true
                val location = drawMapLine.list.last()
                val geoJsonSource = GeoJsonSource(END_SOURCE_ID)
                geoJsonSource.setGeoJson(Point.fromLngLat(location[1], location[0]))
                style.addSource(geoJsonSource)
                style.addImage(END_IMAGE_ID, mContext.getDrawable(R.drawable.ic_record_end)!!)
                val startLayer = SymbolLayer(END_LAYER_ID, END_SOURCE_ID).withProperties(
                        PropertyFactory.iconImage(END_IMAGE_ID),
                        PropertyFactory.iconAnchor(Property.ICON_ANCHOR_CENTER),
                        PropertyFactory.iconAllowOverlap(true),
                        PropertyFactory.iconSize(0.5f)
                )
                style.addLayer(startLayer)
            }
        }
    }

    /**
     * 通过暂停区间截段位置点
     */
    private fun getSections(drawMapLine: DrawMapLine): List<List<DoubleArray>> {
        // A point at a pause index ends the current section and is itself dropped, and a new
        // section starts after it. With six points and pause index 2 the sections are [p0, p1] and
        // [p3, p4, p5]. Without pauses the whole list is one section, and duplicate indices change
        // nothing.
        val sections = ArrayList<List<DoubleArray>>()
        if (drawMapLine.pauseIndexList.size > 0) {
            var positions = ArrayList<DoubleArray>()
            sections.add(positions)
            for (i in drawMapLine.list.indices) {
                val point = drawMapLine.list[i]
                positions.add(point)
                if (drawMapLine.pauseIndexList.contains(i)) {
                    if (positions.size > 0) {
                        positions.removeAt(positions.size - 1)
                    }
                    positions = ArrayList()
                    sections.add(positions)
                }
            }
        } else {
            sections.add(drawMapLine.list)
        }
        return sections
    }


    /**
     * 绘制位置点的标识
     */
    private fun drawCursorMarker(position: Int) {
        // position indexes latLngList, so it refers to points after cleanup; positions past the
        // end and calls made before drawRecord are ignored.
        if (isMapbox) {
            if (latLngList != null && latLngList!!.size > position) {
                val point = latLngList!![position]
                // The first call adds the cursor source, image and symbol layer; later calls only
                // replace the source's GeoJSON point, which moves the existing icon.
                if (!cursorMarker) {
                    val geoJsonSource = GeoJsonSource(CURSOR_SOURCE_ID)
                    geoJsonSource.setGeoJson(Point.fromLngLat(point[1], point[0]))
                    cursorMarker = true
                    style.addSource(geoJsonSource)
                    style.addImage(CURSOR_IMAGE_ID, mContext.getDrawable(R.drawable.ic_record_location)!!)
                    val startLayer = SymbolLayer(CURSOR_LAYER_ID, CURSOR_SOURCE_ID).withProperties(
                            PropertyFactory.iconImage(CURSOR_IMAGE_ID),
                            PropertyFactory.iconAnchor(Property.ICON_ANCHOR_CENTER),
                            PropertyFactory.iconAllowOverlap(true),
                            PropertyFactory.iconSize(0.4f)
                    )
                    style.addLayer(startLayer)
                } else {
                    val geoJsonSource = style.getSourceAs<GeoJsonSource>(CURSOR_SOURCE_ID)
                    geoJsonSource?.setGeoJson(Point.fromLngLat(point[1], point[0]))
                }
            }
        } else {
            if (latLngList != null && latLngList!!.size > position) {
                val point = latLngList!![position]
                // The AMap cursor marker is created once and afterwards only moved, with its
                // position converted the same way as the track.
                val end_icon: BitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.ic_record_location)
                if (gaodeCursorMarker == null) {
                    gaodeCursorMarker = gaodeMapView.map.addMarker(MarkerOptions()
                            .icon(end_icon)
                            .position(gaodeToLatLng(point[0], point[1]))
                            .zIndex(8f))
                    gaodeCursorMarker?.setAnchor(0.5f, 0.5f)
                } else {
                    gaodeCursorMarker?.setAnchor(0.5f, 0.5f)
                    gaodeCursorMarker?.setPositionNotUpdate(gaodeToLatLng(point[0], point[1]))
                }
            }
        }
    }

    /**
     * 轨迹显示的时候动画居中
     */
    private fun gaodeAnimateCamera(latlngs: List<DoubleArray>) {
        // Fits the camera to all points that convert, with 120 pixels of padding around the
        // bounds.
        val builder: LatLngBounds.Builder = LatLngBounds.builder()
        for (item in gaodeToLatLngs(latlngs)) {
            builder.include(item)
        }
        gaodeMapView.map.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 120))
    }

    /**
     * 轨迹显示的时候动画居中
     */
    private fun animateCamera(latlngs: List<DoubleArray>) {
        // Same fit for Mapbox, using the points that toLatLngs keeps and the same 120-pixel
        // padding.
        val builder: com.mapbox.mapboxsdk.geometry.LatLngBounds.Builder = com.mapbox.mapboxsdk.geometry.LatLngBounds.Builder()
        builder.includes(toLatLngs(latlngs))
        mapboxMap.animateCamera(com.mapbox.mapboxsdk.camera.CameraUpdateFactory.newLatLngBounds(builder.build(), 120))
    }

    /**
     * Keeps the input order and leaves out any point whose LatLng constructor throws, so the
     * result can be shorter than the input.
     */
    private fun toLatLngs(latLngList: List<DoubleArray>): List<com.mapbox.mapboxsdk.geometry.LatLng> {
        val latList: MutableList<com.mapbox.mapboxsdk.geometry.LatLng> = mutableListOf()
        for (point in latLngList) {
            val latlng = toLatLng(point[0], point[1])
            if (latlng != null) {
                latList.add(latlng)
            }
        }
        return latList
    }

    private fun toLatLng(latitude: Double, longitude: Double): com.mapbox.mapboxsdk.geometry.LatLng? {
        return try {
            com.mapbox.mapboxsdk.geometry.LatLng(latitude, longitude)
        } catch (e: Exception) {
            null
        }
    }

    private fun gaodeToLatLngs(latLngList: List<DoubleArray>): List<LatLng> {
        val latList: MutableList<LatLng> = mutableListOf()
        for (point in latLngList) {
            val latlng = gaodeToLatLng(point[0], point[1])
            if (latlng != null) {
                latList.add(latlng)
            }
        }
        return latList
    }

    /**
     * Converts through CoordinateConverter2.toGcj and reads the returned array as latitude then
     * longitude; if the conversion throws, the result is null and callers skip the point.
     */
    private fun gaodeToLatLng(latitude: Double, longitude: Double): LatLng? {
        return try {
            val gcj = CoordinateConverter2.toGcj(latitude, longitude)
            LatLng(gcj[0], gcj[1])
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Sums the DistanceUtils distance between each pair of neighbouring points; an empty or
     * single-point list gives 0.0.
     */
    private fun getDistance(latLongs: List<com.mapbox.mapboxsdk.geometry.LatLng>): Double {
        var distance = 0.0
        val size = latLongs.size - 1
        for (i in 0 until size) {
            distance += DistanceUtils.getDistance(latLongs[i].latitude, latLongs[i].longitude, latLongs[i + 1].latitude, latLongs[i + 1].longitude)
        }
        return distance
    }

    /**
     * Returns whichever map view the constructor created and drew on.
     */
    override fun getView(): View {
        if (isMapbox) {
            return mapView
        } else {
            return gaodeMapView
        }
    }

    /**
     * lineManager exists only after the Mapbox style has loaded, hence the check; the channel
     * handler is removed last so no further calls reach this view.
     */
    override fun dispose() {
        if (isMapbox) {
            if (this::lineManager.isInitialized) {
                lineManager.onDestroy()
            }
            mapView.onDestroy()
        } else {
            gaodeMapView.onPause()
            gaodeMapView.onDestroy()
        }
        methodChannel.setMethodCallHandler(null)
    }

    /**
     * Handles calls from the Flutter side; unknown method names get notImplemented.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "takeScreenShot" -> {
                if (isMapbox) {
                    // The snapshot is saved as map.png in the cache directory, and Flutter
                    // receives "success" after BitmapUtils.saveBitmap returns.
                    mapboxMap.snapshot {
                        val bitmap = it
                        val file = File(context.cacheDir, "/map.png")
                        BitmapUtils.saveBitmap(bitmap, file)
                        result.success("success")
                    }
                } else {
                    // AMap may report through either overload; both save the file the same way and
                    // answer with an error if no bitmap arrives.
                    gaodeMapView.map.getMapScreenShot(object : AMap.OnMapScreenShotListener {
                        override fun onMapScreenShot(bitmap: Bitmap?) {
                            if (bitmap != null) {
                                val file = File(context.cacheDir, "/map.png")
                                BitmapUtils.saveBitmap(bitmap, file)
                                result.success("success")
                            } else {
                                result.error("", "", "")
                            }
                        }

                        override fun onMapScreenShot(bitmap: Bitmap?, status: Int) {
                            if (bitmap != null) {
                                val file = File(context.cacheDir, "/map.png")
                                BitmapUtils.saveBitmap(bitmap, file)
                                result.success("success")
                            } else {
                                result.error("", "", "")
                            }
                        }
                    })
                }
            }
            "moveLocation" -> {
                // Expects a map argument holding an Int under "position"; if the key is missing,
                // the cursor moves to the first point.
                val arguments = call.arguments as HashMap<String, Int>
                drawCursorMarker(arguments["position"] ?: 0)
                result.success(null)
            }
            else -> {
                result.notImplemented()
            }
        }
    }

    /**
     * 根据速度进行颜色变化
     *
     * @param maxSpeed 最大的速度值
     * @param speed    当前的速度
     * @return 当前速度对应的颜色
     */
    private fun getColor(maxSpeed: Double, speed: Double): Int {
        //如果没有最大速度，使用默认颜色
        if (maxSpeed <= 0) {
            return Color.argb(255, 249, 91, 117)
        }
        // Speed becomes a share of maxSpeed, capped at 1, and ratio is how far below maxSpeed it
        // is, in percent.
        var p = speed / maxSpeed
        //该p的值应该是0--1的值
        if (p > 1) {
            p = 1.0
        }
        val ratio = 100 - p * 100
        val red: Int
        val green: Int
        val blue = 0
        val alpha = 255
        // Above 50 the colour goes from green towards yellow as red rises; at 50 or below red is
        // full and green falls to red at top speed. With maxSpeed 10, speed 2 gives ratio 80, red
        // 102 and green 255; speed 7 gives ratio 30, red 255 and green about 153.
        if (ratio > 50) {
            red = ((1 - 2 * (ratio - 50) / 100.0) * 255).toInt()
            green = 255
        } else {
            red = 255
            green = ((2 * ratio / 100.0) * 255).toInt()
        }
        return Color.argb(alpha, red, green, blue)
    }
}
