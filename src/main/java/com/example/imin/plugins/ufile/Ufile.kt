package com.example.imin.plugins.ufile

import android.app.Activity
import com.upyun.library.common.UploadEngine
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import java.io.File

/**
 * The file upload plugin on the "com.thejoyrun.imin/ufile" channel: "upload" sends the file at
 * "path" to cloud storage with the policy and signature that the app's server signed, and answers
 * the storage's response.
 */
class Ufile {
    companion object {
        private var engine: UploadEngine? = null

        fun configure() {
            engine = UploadEngine.getInstance()
        }

        fun registerUFile(flutterEngine: FlutterEngine, activity: Activity) {
            MethodChannel(flutterEngine.dartExecutor, "com.thejoyrun.imin/ufile").setMethodCallHandler { call, result ->
                when (call.method) {
                    "upload" -> {
                        val args = call.arguments as Map<String, String>
                        val file = File(args["path"] ?: "")
                        if (!file.isFile) {
                            result.error("upload", "no file at ${args["path"]}", null)
                            return@setMethodCallHandler
                        }
                        engine!!.formUploadAsync(file, args["policy"], args["operator"], args["signature"],
                            { isSuccess, response, error ->
                                if (isSuccess) result.success(response) else result.error("upload", error?.message, null)
                            }, null)
                    }
                    else -> result.notImplemented()
                }
            }
        }
    }
}
