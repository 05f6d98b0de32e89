/*
 * Shows long toasts built from an inflated custom layout with the text set in tvTextToast. The
 * running variant pins the toast near the top of the screen.
 */
package co.evterix.track.ui

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast

import app.util2.ScreenUtils

import co.evterix.track.R

/**
 * Setting Toast.view is deprecated on Android, hence the suppression.
 */
@Suppress("DEPRECATION")
object ToastHelper {
    fun showRunningToast(context: Context?, text: String?) {
        val rootView = LayoutInflater.from(context).inflate(R.layout.track_running_toast, null)
        val textView = rootView.findViewById<TextView>(R.id.tvTextToast)
        textView.text = text

        val toast = Toast(context)
        // The offset is a sixth of screen width, so a 1080px-wide screen places the toast 180px
        // from the top.
        val topOffset = ScreenUtils.getScreenWidth(context) / 6
        toast.setGravity(Gravity.TOP, 0, topOffset)
        toast.duration = Toast.LENGTH_LONG
        toast.view = rootView
        toast.show()
    }

    fun showToast(context: Context?, text: String?) {
        val rootView = LayoutInflater.from(context).inflate(R.layout.track_toast, null)
        val textView = rootView.findViewById<TextView>(R.id.tvTextToast)
        textView.text = text

        val toast = Toast(context)
        toast.duration = Toast.LENGTH_LONG
        toast.view = rootView
        toast.show()
    }
}
