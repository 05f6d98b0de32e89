/*
 * Shows one recorded route in a Flutter platform view, on either a Mapbox map or an AMap map
 * chosen once from mapType. The constructor opens a per-view MethodChannel and creates the chosen
 * map. Once that map can draw, it calls drawRoute, which parses the record's locationDetail JSON
 * into coordinate pairs and stores them in latLngList. On the main thread it then fits the camera
 * and draws the polyline with start and end markers. Later "moveLocation" calls index into that
 * stored list to place or move a cursor marker, and getView and dispose act only on the map that
 * was selected.
 */
package com.example.imin.record

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View

import app.util2.CoordinateConverter2

import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView as AMapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.PolylineOptions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.imin.sport.R
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.plugins.annotation.LineManager
import com.mapbox.mapboxsdk.plugins.annotation.LineOptions
import com.mapbox.mapboxsdk.plugins.localization.LocalizationPlugin
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconAllowOverlap
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconAnchor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconImage
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconSize
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import com.mapbox.mapboxsdk.utils.ColorUtils

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.platform.PlatformView

/**
 * record must hold a "locationDetail" String. Mapbox is used only when mapType equals "mapbox"
 * exactly; any other value takes the AMap path.
 */
class RouteMapView(val context: Context, messenger: BinaryMessenger, viewId: Int,
                   record: Map<String, Any>, mapType: String) : PlatformView, MethodChannel.MethodCallHandler {

    private lateinit var methodChannel: MethodChannel
    /**
     * These lateinit fields are assigned only inside the Mapbox style-load callback, so they stay
     * unset on the AMap path and until that style has loaded.
     */
    internal lateinit var mapboxMap: MapboxMap
    internal lateinit var lineManager: LineManager
    internal lateinit var style: Style
    internal lateinit var localizationPlugin: LocalizationPlugin

    internal val mapView: MapView = MapView(context)
    private val mContext = context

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
     * Once a flag is true, later calls skip adding that marker's source, image and layer again,
     * because the ids are fixed.
     */
    private var startMarker = false
    private var endMarker = false
    private var cursorMarker = false

    internal var isMapbox: Boolean
    private val gaodeMapView : AMapView
    private var gaodeStartMarker : Marker? = null
    private var gaodeEndMarker : Marker? = null
    private var gaodeCursorMarker : Marker? = null
    /**
     * Each entry is read as [latitude, longitude]. The list is null until drawRoute parses it, and
     * drawCursorMarker reuses it to look up cursor positions.
     */
    private var latLngList : ArrayList<DoubleArray>? = null

    init {
        methodChannel = MethodChannel(messenger, "com.thejoyrun.imin/RouteMap_$viewId")
        // compareTo returning 0 means a case-sensitive exact match, so "Mapbox" would select AMap.
        isMapbox = mapType.compareTo("mapbox") == 0
        gaodeMapView = AMapView(context)
        methodChannel.setMethodCallHandler(this)
        if (isMapbox) {
            // There is no saved state to restore. The map arrives later through the async
            // callback, so nothing can be drawn until then.
            mapView.onCreate(null)
            mapView.getMapAsync(object : OnMapReadyCallback {
                override fun onMapReady(mapboxMap: MapboxMap) {
                    this@RouteMapView.mapboxMap = mapboxMap
                    mapboxMap.setMaxZoomPreference(20.0)
                    val uiSettings = this@RouteMapView.mapboxMap.uiSettings
                    uiSettings.isAttributionEnabled = false
                    // The route is drawn only after the bundled style finishes loading, because
                    // LineManager and the marker layers both need the loaded Style.
                    mapboxMap.setStyle(
                            Style.Builder().fromUri("asset://style.json")
                    ) {
                        this@RouteMapView.style = it
                        this@RouteMapView.localizationPlugin = LocalizationPlugin(mapView, this@RouteMapView.mapboxMap, this@RouteMapView.style)
                        // A localization failure is only logged, so the route is still drawn in
                        // the style's default language.
                        try {
                            this@RouteMapView.localizationPlugin.matchMapLanguageWithDeviceDefault()
                        } catch (exception: RuntimeException) {
                            Log.d("RouteMapView", exception.toString())
                        }

                        lineManager = LineManager(mapView, this@RouteMapView.mapboxMap, this@RouteMapView.style)
                        drawRoute(record)
                    }
                }
            })
        } else {
            // AMap exposes its map synchronously through gaodeMapView.map, so the route is drawn
            // straight away, with no ready callback.
            gaodeMapView.onCreate(null)
            val mapControl = gaodeMapView.map.uiSettings
            mapControl.isZoomControlsEnabled = false
            gaodeMapView.loadIMINStyle(context)
            gaodeMapView.onResume()
            drawRoute(record)
        }
    }

    internal fun drawRoute(record: Map<String, Any>) {
        // The cast throws if the key is missing or not a String. For example,
        // "[[31.2,121.4],[31.3,121.5]]" parses to two DoubleArrays of [lat, lng].
        val locationDetail = record["locationDetail"] as String
        val type = object : TypeToken<ArrayList<DoubleArray>>() {
        }.type
        latLngList = Gson().fromJson<ArrayList<DoubleArray>>(locationDetail, type)
        // If Gson yields null, nothing is stored or drawn, and later cursor moves return without
        // effect.
        latLngList?.let {
            // Map calls are posted to the main looper, so they run on the UI thread after the
            // current work finishes.
            Handler(Looper.getMainLooper()).post {
                if (isMapbox) {
                    animateCamera(it)
                    observeRunLine(it)
                } else {
                    gaodeAnimateCamera(it)
                    gaodeObserveRunLine(it)
                }
            }
        }
    }

    internal fun gaodeObserveRunLine(latLngList: ArrayList<DoubleArray>) {
        // An empty list returns before anything is cleared. A single point clears the map and then
        // draws nothing.
        if (latLngList.isEmpty()) {
            return
        }
        //删除marker
        gaodeStartMarker?.remove()
        gaodeStartMarker = null
        //绘制路线
        gaodeMapView.map.clear()
        if (latLngList.size < 2) {
            return
        }
        // zIndex 7 keeps the line below the markers, which use zIndex 8.
        val lineOption: PolylineOptions = PolylineOptions().width(15f)
            .color(Color.parseColor("#FF4E00"))
            .useGradient(false)
            .addAll(gaodeToLatLngs(latLngList)).zIndex(7f)
        gaodeMapView.map.addPolyline(lineOption)
        //起点
        if (gaodeStartMarker == null) {
            val icon = BitmapDescriptorFactory.fromResource(R.mipmap.ic_record_start)
            gaodeStartMarker = gaodeMapView.map.addMarker(
                MarkerOptions().icon(icon).position(gaodeToLatLng(latLngList[0][0], latLngList[0][1])).zIndex(8f)
            )
            // Anchor (0.5, 0.5) centres the icon on the coordinate instead of hanging it from its
            // bottom edge.
            gaodeStartMarker?.setAnchor(0.5f, 0.5f)
        }
        //终点
        if (gaodeEndMarker == null) {
            val icon = BitmapDescriptorFactory.fromResource(R.mipmap.ic_record_end)
            gaodeEndMarker = gaodeMapView.map.addMarker(
                MarkerOptions().icon(icon).position(gaodeToLatLng(latLngList.last()[0], latLngList.last()[1])).zIndex(8f)
            )
            gaodeEndMarker?.setAnchor(0.5f, 0.5f)
        }
    }

    internal fun gaodeAnimateCamera(latlngs: List<DoubleArray>) {
        // The bounds cover every converted point, and the camera keeps 120 pixels of padding on
        // each side of them.
        val builder = LatLngBounds.builder()
        gaodeToLatLngs(latlngs).forEach {
            builder.include(it)
        }
        gaodeMapView.map.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 120))
    }

    /**
     * Each entry needs at least two values. Index 0 is taken as latitude and index 1 as longitude.
     */
    private fun gaodeToLatLngs(latLngList: List<DoubleArray>): List<LatLng> {
        val result = arrayListOf<LatLng>()
        for (i in latLngList.indices) {
            result.add(gaodeToLatLng(latLngList[i][0], latLngList[i][1]))
        }
        return result
    }

    // applies the WGS-84 to GCJ-02 conversion twice
    private fun gaodeToLatLng(latitude: Double, longitude: Double): LatLng {
        val gcj02 = CoordinateConverter2.toGcj(latitude, longitude)
        val gcjGcj02 = CoordinateConverter2.toGcj(gcj02[0], gcj02[1])
        return LatLng(gcjGcj02[0], gcjGcj02[1])
    }

    /**
     * The Mapbox path converts each point once through toLatLng, whereas the AMap path goes
     * through gaodeToLatLng.
     */
    internal fun observeRunLine(latLngList: ArrayList<DoubleArray>) {
        if (latLngList.isEmpty()) {
            return
        }
        // startMarker is reset on every call that gets this far, so the start block below runs
        // each time. endMarker is never reset, so the end block runs only on the first call.
        startMarker = false
        mapboxMap.clear()
        if (latLngList.size < 2) {
            return
        }
        val lineOptions = LineOptions()
            .withLatLngs(toLatLngs(latLngList))
            .withLineColor(ColorUtils.colorToRgbaString(Color.parseColor("#FF4E00")))
            .withLineWidth(5f)
        // Round caps are set on the manager before the line is created, so they apply to the new
        // line.
        lineManager.setLineCap("round")
        lineManager.create(lineOptions)
        if (!this.startMarker) {
            startMarker = true
            val latlng = latLngList[0]
            // toGcj returns [lat, lng], so index 1 becomes the longitude below.
            val gcj02 = CoordinateConverter2.toGcj(latlng[0], latlng[1])
            val startSource = GeoJsonSource(START_SOURCE_ID)
            // Point.fromLngLat takes longitude first, hence the order gcj02[1], gcj02[0].
            startSource.setGeoJson(Point.fromLngLat(gcj02[1], gcj02[0]))
            style.addSource(startSource)
            // The !! throws if the drawable cannot be loaded, before the layer is added.
            style.addImage(START_IMAGE_ID, mContext.getDrawable(R.drawable.ic_record_start)!!)
            val symbolLayer = SymbolLayer(START_LAYER_ID, START_SOURCE_ID).withProperties(
                iconImage(START_IMAGE_ID),
                iconAnchor("center"),
                iconAllowOverlap(true),
                iconSize(0.5f)
            )
            style.addLayer(symbolLayer)
        }
        if (!this.endMarker) {
            endMarker = true
            val latlng = latLngList.last()
            val gcj02 = CoordinateConverter2.toGcj(latlng[0], latlng[1])
            val endSource = GeoJsonSource(END_SOURCE_ID)
            endSource.setGeoJson(Point.fromLngLat(gcj02[1], gcj02[0]))
            style.addSource(endSource)
            style.addImage(END_IMAGE_ID, mContext.getDrawable(R.drawable.ic_record_end)!!)
            val symbolLayer = SymbolLayer(END_LAYER_ID, END_SOURCE_ID).withProperties(
                iconImage(END_IMAGE_ID),
                iconAnchor("center"),
                iconAllowOverlap(true),
                iconSize(0.5f)
            )
            style.addLayer(symbolLayer)
        }
    }

    /**
     * position indexes latLngList; a position equal to or past its size returns silently. For
     * example, with 100 points, position 100 draws nothing.
     */
    private fun drawCursorMarker(position: Int) {
        if (isMapbox) {
            latLngList?.let {
                if (it.size <= position) {
                    return
                }
                val latlng = it[position]
                // On the first call the source, image and layer are added. Later calls only
                // replace the source's GeoJSON, which moves the existing symbol.
                if (!cursorMarker) {
                    val source = GeoJsonSource(CURSOR_SOURCE_ID)
                    val gcj02 = CoordinateConverter2.toGcj(latlng[0], latlng[1])
                    source.setGeoJson(Point.fromLngLat(gcj02[1], gcj02[0]))
                    cursorMarker = true
                    style.addSource(source)
                    style.addImage(CURSOR_IMAGE_ID, mContext.getDrawable(R.drawable.ic_record_location)!!)
                    val symbolLayer: SymbolLayer = SymbolLayer(CURSOR_LAYER_ID, CURSOR_SOURCE_ID).withProperties(
                            iconImage(CURSOR_IMAGE_ID),
                            iconAnchor("center"),
                            iconAllowOverlap(true),
                            iconSize(0.4f)
                    )
                    style.addLayer(symbolLayer)
                } else {
                    // getSourceAs can return null, and the safe call then skips the update.
                    val source = style.getSourceAs<GeoJsonSource>(CURSOR_SOURCE_ID)
                    val gcj02 = CoordinateConverter2.toGcj(latlng[0], latlng[1])
                    source?.setGeoJson(Point.fromLngLat(gcj02[1], gcj02[0]))
                }
            }
        } else {
            latLngList?.let {
                if (it.size <= position) {
                    return
                }
                val latlng = it[position]
                // The icon is built on every call but is used only when the marker is first
                // created.
                val icon = BitmapDescriptorFactory.fromResource(R.mipmap.ic_record_location)
                if (gaodeCursorMarker == null) {
                    gaodeCursorMarker = gaodeMapView.map.addMarker(
                        MarkerOptions().icon(icon).position(gaodeToLatLng(latlng[0], latlng[1])).zIndex(8f)
                    )
                    gaodeCursorMarker?.setAnchor(0.5f, 0.5f)
                } else {
                    gaodeCursorMarker?.setAnchor(0.5f, 0.5f)
                    // The existing marker is moved instead of adding another, so only one cursor
                    // marker exists on AMap.
                    gaodeCursorMarker?.setPositionNotUpdate(gaodeToLatLng(latlng[0], latlng[1]))
                }
            }
        }
    }

    internal fun animateCamera(latlngs: List<DoubleArray>) {
        // The Mapbox bounds include every converted point, with the same 120-pixel padding as the
        // AMap camera.
        val builder = com.mapbox.mapboxsdk.geometry.LatLngBounds.Builder()
        builder.includes(toLatLngs(latlngs))
        mapboxMap.animateCamera(
                com.mapbox.mapboxsdk.camera.CameraUpdateFactory.newLatLngBounds(builder.build(), 120)
        )
    }

    /**
     * This uses the same [lat, lng] entry layout as gaodeToLatLngs, but with a single conversion
     * step.
     */
    private fun toLatLngs(latLngList: List<DoubleArray>): List<com.mapbox.mapboxsdk.geometry.LatLng> {
        val result = arrayListOf<com.mapbox.mapboxsdk.geometry.LatLng>()
        for (i in latLngList.indices) {
            result.add(toLatLng(latLngList[i][0], latLngList[i][1]))
        }
        return result
    }

    private fun toLatLng(latitude: Double, longitude: Double): com.mapbox.mapboxsdk.geometry.LatLng {
        val gcj02 = CoordinateConverter2.toGcj(latitude, longitude)
        return com.mapbox.mapboxsdk.geometry.LatLng(gcj02[0], gcj02[1])
    }

    /**
     * The map chosen at construction is returned; the other map view is created but never shown.
     */
    override fun getView(): View {
        return if (isMapbox)
            mapView
        else
            gaodeMapView
    }

    override fun dispose() {
        if (isMapbox) {
            // lineManager is set only after the style loads, and this check avoids an
            // uninitialized access if the view is disposed earlier.
            if (::lineManager.isInitialized) {
                lineManager.onDestroy()
            }
            mapView.onDestroy()
        } else {
            gaodeMapView.onPause()
            gaodeMapView.onDestroy()
        }
        // The handler is cleared last, so no further channel calls reach this disposed view.
        methodChannel.setMethodCallHandler(null)
    }

    /**
     * Only "moveLocation" is handled; every other method replies notImplemented.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "moveLocation" -> {
                // Arguments must be a map. A missing "position" falls back to 0, the first track
                // point. The reply is sent after the marker update runs on the calling thread.
                val dismissParams = call.arguments as HashMap<String, Any>
                val position = dismissParams["position"] as Int?
                drawCursorMarker(position ?: 0)
                result.success(null)
            }
            else -> result.notImplemented()
        }
    }
}
