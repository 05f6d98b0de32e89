/*
 * Answers two method calls from Flutter: the launch URL held by this object, and a request to show
 * the GPS dialog over the activity; other methods are reported as not implemented.
 */
package com.example.imin.channel

import android.app.Activity
import com.example.imin.view.GpsDialog
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

/**
 * Bridges the "com.thejoyrun.imin/common" channel: the URL the app was opened with, and the GPS
 * dialog.
 */
class CommonChannel(private val activity: Activity) {
    /**
     * Null until setLaunchUrl is called, and getLaunchUrl then answers null.
     */
    private var launchUrl: String? = null

    fun setLaunchUrl(url: String) {
        launchUrl = url
    }

    fun registerWith(flutterEngine: FlutterEngine) {
        MethodChannel(flutterEngine.dartExecutor, "com.thejoyrun.imin/common").setMethodCallHandler { call, result ->
            when (call.method) {
                "getLaunchUrl" -> result.success(launchUrl)
                "showGpsDialog" -> {
                    GpsDialog(activity).showPopupWindow()
                    result.success(true)
                }
                else -> result.notImplemented()
            }
        }
    }
}
