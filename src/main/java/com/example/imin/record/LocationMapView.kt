/*
 * Hosts a native map inside Flutter as a PlatformView. It uses Mapbox when mapType is exactly
 * "mapbox" and the AMap view otherwise. The init block sets up only the chosen engine. Mapbox is
 * configured asynchronously in two stages: on map ready it fixes zoom between 16 and 17 and turns
 * off zoom gestures and attribution, then on style load it localizes labels and activates a
 * camera-tracking location layer. AMap is configured synchronously with a location dot, zoom 17
 * and the custom style from loadIMINStyle. getView and dispose use the same isMapbox flag, so they
 * always act on the view that init set up.
 */
package com.example.imin.record

import android.content.Context
import android.util.Log
import android.view.View
import android.view.animation.BounceInterpolator
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.MyLocationStyle
import com.imin.sport.R
import com.mapbox.mapboxsdk.location.LocationComponentActivationOptions
import com.mapbox.mapboxsdk.location.LocationComponentOptions
import com.mapbox.mapboxsdk.location.modes.CameraMode
import com.mapbox.mapboxsdk.location.modes.RenderMode
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.plugins.localization.LocalizationPlugin
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.platform.PlatformView

class LocationMapView internal constructor(context: Context, messenger: BinaryMessenger, viewId: Int, mapType: String): PlatformView {
    private val mapView = MapView(context)
    /**
     * compareTo returning 0 means an exact, case-sensitive match, so "Mapbox" or any other string
     * selects AMap.
     */
    private val isMapbox = mapType.compareTo("mapbox") == 0
    /**
     * Both map views are built whatever the type, but only the selected one is created, shown and
     * destroyed.
     */
    private val gaodeMapView = com.amap.api.maps.MapView(context)

    /**
     * Assigned only inside onMapReady, which runs later than init, so code outside that callback
     * must check isInitialized first.
     */
    private lateinit var mapboxMap: MapboxMap
    /**
     * Assigned only once the style has loaded, one callback after mapboxMap.
     */
    private lateinit var localizationPlugin: LocalizationPlugin

    override fun getView(): View {
        return if(isMapbox)
            mapView
        else
            gaodeMapView
    }

    override fun dispose() {
        // 组件卸载时做的操作
        if(isMapbox){
            // dispose can arrive before the map is ready; without this check, reading the
            // uninitialized lateinit would throw.
            if (::mapboxMap.isInitialized) mapboxMap.locationComponent.onStop()
            mapView.onDestroy()
        }else{
            // Pauses before destroying, balancing the onResume that init calls last for AMap.
            gaodeMapView.onPause()
            gaodeMapView.onDestroy()
        }
    }

    init {
        if(isMapbox){
            // A null bundle means no saved state is restored; onCreate must run before
            // getMapAsync.
            mapView.onCreate(null)
            mapView.getMapAsync(object: OnMapReadyCallback{
                override fun onMapReady(incoming_mapboxMap: MapboxMap) {
                    mapboxMap = incoming_mapboxMap

                    // 设置最大缩放级别
                    mapboxMap.setMaxZoomPreference(17.0)
                    //设置最小缩放级别
                    mapboxMap.setMinZoomPreference(16.0)
                    //禁止缩放
                    mapboxMap.uiSettings.isZoomGesturesEnabled = false
                    //隐藏Attribution Info
                    mapboxMap.uiSettings.isAttributionEnabled = false
                    // The location component is activated only in this callback, because its
                    // activation options need the loaded Style.
                    mapboxMap.setStyle(Style.Builder().fromUri("asset://style.json"),object : Style.OnStyleLoaded{
                        override fun onStyleLoaded(style: Style) {
                            // Set up the LocalizationPlugin and make the map's labels show local language
                            localizationPlugin = LocalizationPlugin(mapView, mapboxMap, style)
                            // If language matching throws a RuntimeException, it is logged and
                            // setup continues, so the location layer below is still enabled.
                            try {
                                localizationPlugin.matchMapLanguageWithDeviceDefault()
                            } catch (exception: RuntimeException) {
                                Log.d("liu", exception.toString())
                            }
                            // 配置并开启定位图层，镜头跟随当前位置
                            val options = LocationComponentOptions.builder(context)
                                .trackingGesturesManagement(true)
                                .pulseEnabled(true)
                                .pulseColor(0x770000FF.toInt())
                                .pulseInterpolator(BounceInterpolator())
                                .bearingDrawable(R.mipmap.ic_run_location)
                                .accuracyColor(0x00000000.toInt())
                                .build()
                            val activationOptions = LocationComponentActivationOptions.builder(context, style)
                                .locationComponentOptions(options)
                                .useDefaultLocationEngine(true)
                                .build()
                            // activateLocationComponent must come first; enabling the component or
                            // setting its camera and render modes before activation would fail.
                            mapboxMap.locationComponent.apply {
                                activateLocationComponent(activationOptions)
                                isLocationComponentEnabled = true
                                cameraMode = CameraMode.TRACKING_COMPASS
                                renderMode = RenderMode.COMPASS
                            }
                        }
                    })
                }

            })
        }else{
            gaodeMapView.onCreate(null)
            gaodeMapView.map.isMyLocationEnabled = true
            // Zoom 17 matches the upper limit that the Mapbox branch allows.
            gaodeMapView.map.animateCamera(CameraUpdateFactory.zoomTo(17f))
            // A stroke width of 0 with a transparent stroke leaves only the faint fill of the
            // accuracy circle visible.
            gaodeMapView.map.myLocationStyle = MyLocationStyle()
                .myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_run_location))// 设置小蓝点的图标
                .radiusFillColor(0x100000FF)//设置圆形的填充颜色
                .strokeWidth(0f)//设置圆形的边框粗细
                .strokeColor(0x00000000)//设置圆形的边框颜色
            gaodeMapView.map.uiSettings.isZoomControlsEnabled = false

            // The custom style is applied after onCreate, and onResume comes last so the map
            // starts drawing fully configured.
            gaodeMapView.loadIMINStyle(context)
            gaodeMapView.onResume()
        }

    }
}
