package com.example.imin.utils

import android.os.Build

/**
 * Facts about the phone that the setting guides name.
 */
object SystemUtils {
    fun getPhoneBrand(): String {
        return Build.BRAND
    }
}
