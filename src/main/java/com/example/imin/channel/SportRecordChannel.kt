/*
 * Connects Flutter's "com.thejoyrun.imin/sport_record" method channel to the shared
 * RecordManagerHandler singleton, so Dart code can run a sport recording and read its progress.
 * Each call is matched by method name. Control calls answer true, read calls answer a map or the
 * status, and unknown names answer notImplemented. The autoRide and autoPause flags are written
 * onto the record manager's info object, which openService and the two setters both update. Only
 * openService starts the running service.
 */
package com.example.imin.channel

import android.app.Activity
import co.evterix.app.running.service.ServiceUtils
import com.alibaba.fastjson.JSON
import com.example.imin.record.RecordManagerHandler
import com.example.imin.record.RunInfoMapper
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class SportRecordChannel(private val activity: Activity) {

    fun registerWith(flutterEngine: FlutterEngine) {
        MethodChannel(
            flutterEngine.dartExecutor,
            "com.thejoyrun.imin/sport_record"
        ).setMethodCallHandler { call, result ->
            when (call.method) {
                "openService" -> {
                    // Both "autoRide" and "autoPause" must be present. A missing key makes its
                    // Boolean cast throw, and that cast runs only after the service has already
                    // been started.
                    val args = call.arguments as Map<String, Boolean>
                    ServiceUtils.startRunningService(activity)
                    // The Dart-side "autoRide" flag is stored in the debugAutoRun field.
                    RecordManagerHandler.getInstance().recordManager.info.debugAutoRun =
                        args["autoRide"] as Boolean
                    RecordManagerHandler.getInstance().recordManager.info.autoPause =
                        args["autoPause"] as Boolean
                    result.success(true)
                }

                "start" -> {
                    RecordManagerHandler.getInstance().start()
                    result.success(true)
                }

                "stop" -> {
                    // Stop first pauses with true, where the plain pause call passes false, and
                    // then stops with zeroed arguments.
                    RecordManagerHandler.getInstance()
                        .pause(true)
                    RecordManagerHandler.getInstance().stop(0,0)
                    result.success(true)
                }

                "getData" -> {
                    val map = hashMapOf<String,Any>()
                    // The finished-run summary is read through RunInfoMapper, while getSampleData
                    // reads live values straight from the handler.
                    val runInfo = RunInfoMapper(activity).runInfo

                    map["meter"] = runInfo.meter
                    map["second"] = runInfo.second
                    // Times are scaled by 1000 before sending, so a stored start of 12 reaches
                    // Dart as 12000.
                    map["startTime"] = runInfo.starttime*1000
                    map["endTime"] = runInfo.endtime*1000
                    map["rideId"] = runInfo.runid
                    map["sampleInterval"] = runInfo.sampleinterval
                    // Collection-like fields are sent as fastjson strings that Dart must decode,
                    // while the scalar fields are sent as raw values.
                    map["content"] = JSON.toJSONString(runInfo.content)
                    map["altitude"] = JSON.toJSONString(runInfo.altitude)
                    map["pauseTime"] = JSON.toJSONString(runInfo.pause)
                    map["climb"] = runInfo.climb
                    map["maxSpeed"] = runInfo.maxSpeed

                    result.success(map)

                }

                "pause" -> {
                    RecordManagerHandler.getInstance().pause(false)
                    result.success(true)
                }

                "resume" -> {
                    RecordManagerHandler.getInstance().resume()
                    result.success(true)
                }

                "reset" -> {
                    RecordManagerHandler.getInstance().reset()
                    result.success(true)
                }

                "getStatus" -> {
                    result.success(RecordManagerHandler.getInstance().status)
                }

                "getSampleData" -> {
                    val map = hashMapOf<String, Any>()
                    val instance = RecordManagerHandler.getInstance()
                    map["second"] = instance.second
                    map["meter"] = instance.meter
                    map["status"] = instance.getStatus()
                    map?.put("currentSpeed", instance.currentSpeed)
                    // The "gpsAccuracy" key carries whatever isGPSStabilize returns.
                    map?.put("gpsAccuracy", instance.isGPSStabilize())
                    result.success(map)
                    return@setMethodCallHandler

                }

                "setAutoRide" -> {
                    // This uses the same cast rule as openService: without an "autoRide" key the
                    // cast throws and no result is sent.
                    val args = call.arguments as Map<String, Boolean>
                    val autoRide = args["autoRide"] as Boolean
                    RecordManagerHandler.getInstance().recordManager.info.debugAutoRun = autoRide
                    result.success(true)
                }


                "setAutoPause" -> {
                    val args = call.arguments as Map<String, Boolean>
                    val autoPause = args["autoPause"] as Boolean
                    RecordManagerHandler.getInstance().recordManager.info.autoPause = autoPause
                    result.success(true)
                }

                "closeService" -> {
                    // Closing needs the activity, like openService.
                    RecordManagerHandler.getInstance().closeSportMode(activity)
                    result.success(true)
                }
                else -> {
                    // Any method name not listed above is reported back to Dart as not
                    // implemented.
                    result.notImplemented()
                }
            }
        }
    }
}
