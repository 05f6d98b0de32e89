/*
 * preInit saves the debug flag and pre-initialises Umeng with the key it selects. init reads that
 * flag to pick the key and secret, then registers the device with PushAgent. If init runs without
 * an earlier preInit, the flag is still false and the release pair is used.
 */
package com.example.imin.utils

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import com.example.imin.AppConfig
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.IUmengRegisterCallback
import com.umeng.message.PushAgent

/**
 * Umeng push: preInit at every start, init once the user has agreed. The test service uses the
 * test key and secret, the release service the release pair.
 */
object PushHelper {
    private var debug = false

    fun preInit(context: Context, debug: Boolean) {
        this.debug = debug
        UMConfigure.preInit(context, appKey(), "Umeng")
    }

    fun init(context: Context?) {
        UMConfigure.init(context, appKey(), "Umeng", UMConfigure.DEVICE_TYPE_PHONE,
            if (debug) AppConfig.UMENG_SECRET_TEST else AppConfig.UMENG_SECRET)
        PushAgent.getInstance(context).register(object : IUmengRegisterCallback {
            override fun onSuccess(deviceToken: String?) {
            }

            override fun onFailure(code: String?, message: String?) {
            }
        })
    }

    fun isMainProcess(context: Context?): Boolean {
        val manager = context!!.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val process = manager.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }
        // Returns true when the list is null or has no entry for this pid. Otherwise it compares
        // names: a process named after the package plus ":push" gives false.
        return process == null || process.processName == context.packageName
    }

    private fun appKey(): String = if (debug) AppConfig.UMENG_KEY_TEST else AppConfig.UMENG_KEY
}
