/*
 * Registers a factory that builds a RouteMapView for the "com.thejoyrun.imin/RouteMap" view type.
 * It pulls a route map and a map type out of Flutter's creation params and passes them, with the
 * engine's dart executor as messenger, to the new view. register must precede any Flutter request
 * for that view.
 */
package com.example.imin.record

import android.content.Context
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

class RouteMapViewFactory(private val flutterEngine: FlutterEngine, createArgsCodec: MessageCodec<Any>): PlatformViewFactory(createArgsCodec){
    override fun create(context: Context, viewId: Int, args: Any?): PlatformView {
        // This is an unchecked cast: null or non-map args throw here.
        val creationParams = args as Map<String, Any>
        // 提取Flutter传递的参数
        val binaryMessenger = flutterEngine.dartExecutor
        // 根据参数进行一些操作
        val route = creationParams["route"] as Map<String, Any>
        val mapType = creationParams["SelectMapTypeKey"] as String
        // Each create call returns a distinct view built from that call's params.
        return RouteMapView(context, binaryMessenger,viewId,route, mapType)
    }

    companion object{
        /**
         * Flutter matches widget requests to this factory by the view type string.
         */
        fun register(flutterEngine: FlutterEngine) {
            flutterEngine.platformViewsController.registry.registerViewFactory(
                "com.thejoyrun.imin/RouteMap",
                RouteMapViewFactory(flutterEngine, StandardMessageCodec.INSTANCE)
            )
        }
    }
}
