package com.example.imin.utils

import android.content.Context
import android.os.Build
import android.os.PowerManager

/**
 * Checks of the permissions that a ride needs in the background.
 */
object PermissionsUtils {

    /**
     * Whether the app is on the system's battery optimisation white list (always so before API 23).
     */
    fun hasSettingsBatteryWhiteList(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true
        }
        val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        return pm.isIgnoringBatteryOptimizations(context.packageName)
    }
}
