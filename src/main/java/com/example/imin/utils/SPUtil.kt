package com.example.imin.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * The second program's settings, kept in one SharedPreferences file; init must run first.
 */
object SPUtil {
    private const val FILE_NAME = "imin"
    private var preferences: SharedPreferences? = null

    fun init(context: Context?) {
        preferences = context!!.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
    }

    /**
     * Reads the value stored under key, typed like defaultValue, which is returned when the key
     * is absent.
     */
    fun get(key: String, defaultValue: Any): Any? {
        val sp = preferences!!
        return when (defaultValue) {
            is Boolean -> sp.getBoolean(key, defaultValue)
            is Int -> sp.getInt(key, defaultValue)
            is Long -> sp.getLong(key, defaultValue)
            is Float -> sp.getFloat(key, defaultValue)
            else -> sp.getString(key, defaultValue.toString())
        }
    }

    fun put(key: String, value: Any) {
        val editor = preferences!!.edit()
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }
}
