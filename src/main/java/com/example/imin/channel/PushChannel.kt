package com.example.imin.channel

import android.app.Activity
import com.example.imin.utils.PushHelper
import com.example.imin.utils.SPUtil
import com.umeng.message.PushAgent
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

/**
 * Bridges the "com.thejoyrun.imin/push" channel: "init" starts push once the user has agreed (and
 * stores "agreed" for the next start), "getDeviceToken" answers the push registration id.
 */
class PushChannel(private val activity: Activity) {

    fun registerWith(flutterEngine: FlutterEngine) {
        MethodChannel(flutterEngine.dartExecutor, "com.thejoyrun.imin/push").setMethodCallHandler { call, result ->
            when (call.method) {
                "init" -> {
                    SPUtil.put("agreed", true)
                    if (PushHelper.isMainProcess(activity)) {
                        Thread { PushHelper.init(activity.applicationContext) }.start()
                    }
                    result.success(true)
                }
                "getDeviceToken" -> result.success(PushAgent.getInstance(activity).registrationId)
                else -> result.notImplemented()
            }
        }
    }
}
