/*
 * Registers a factory that builds a RideMapView for the "com.thejoyrun.imin/RideMap" view type.
 * Its only parameter is the map type string from Flutter's creation params, and the engine's dart
 * executor is passed as messenger. register must run before Flutter builds that view.
 */
package com.example.imin.record

import android.content.Context
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

class RideMapViewFactory(private val flutterEngine: FlutterEngine, createArgsCodec: MessageCodec<Any>): PlatformViewFactory(createArgsCodec){
    override fun create(context: Context, viewId: Int, args: Any?): PlatformView {
        // Args that are null or not a map fail this cast; a missing SelectMapTypeKey fails the
        // String cast below.
        val creationParams = args as Map<String, Any>
        // 提取Flutter传递的参数
        val binaryMessenger = flutterEngine.dartExecutor
        // 根据参数进行一些操作
        val mapType = creationParams["SelectMapTypeKey"] as String
        // A new view is returned for every create call.
        return RideMapView(context, binaryMessenger, viewId, mapType)
    }

    companion object{
        /**
         * Flutter matches widget requests to this factory by the view type string.
         */
        fun register(flutterEngine: FlutterEngine) {
            flutterEngine.platformViewsController.registry.registerViewFactory(
                "com.thejoyrun.imin/RideMap",
                RideMapViewFactory(flutterEngine, StandardMessageCodec.INSTANCE)
            )
        }
    }
}
