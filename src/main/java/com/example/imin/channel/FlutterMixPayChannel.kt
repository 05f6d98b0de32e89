/*
 * Turns a Flutter "pay" call into a PayHelper payment and keeps the call's result open until the
 * listener answers it.
 */
package com.example.imin.channel

import android.app.Activity
import com.example.imin.module.pay.helper.PayBean
import com.example.imin.module.pay.helper.PayHelper
import com.example.imin.module.pay.helper.PayResultListener
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

/**
 * Bridges the "com.thejoyrun.imin/pay" channel to PayHelper: "pay" takes the pay type and the
 * order's fields and answers true once paid, or an error with the pay code.
 */
class FlutterMixPayChannel(private val activity: Activity) {

    fun registerWith(flutterEngine: FlutterEngine) {
        MethodChannel(flutterEngine.dartExecutor, "com.thejoyrun.imin/pay").setMethodCallHandler { call, result ->
            when (call.method) {
                "pay" -> {
                    // The arguments must be a map; the whole map is handed to PayBean along with
                    // the type.
                    val args = call.arguments as Map<String, Any>
                    val type = args["type"] as String?
                    if (type == null) {
                        result.error(PayHelper.PAY_ERROR.toString(), "missing pay type", null)
                        // Leaves the handler lambda only, after the error has answered the call.
                        return@setMethodCallHandler
                    }
                    // The listener passed here replaces any earlier one held by the shared
                    // PayHelper, so only the latest call's result is answered.
                    PayHelper.instance.pay(activity, type, PayBean(type, args), object : PayResultListener {
                        override fun paySuccess() {
                            result.success(true)
                        }

                        override fun payError(code: Int, error: String) {
                            // The code travels as text, for example PAY_CANCEL becomes "-2".
                            result.error(code.toString(), error, null)
                        }
                    })
                }
                else -> result.notImplemented()
            }
        }
    }
}
