/*
 * Shows a long toast built from a custom inflated layout and pinned near the top of the screen.
 */
package app.device.store

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import app.util2.ScreenUtils
import co.evterix.ppscale.R

object ToastHelper {
    fun showToast(context: Context?, text: String?) {
        val view = LayoutInflater.from(context).inflate(R.layout.ppscale_measure_toast, null)
        (view.findViewById<View>(R.id.tvTextToast) as TextView).text = text
        val toast = Toast(context)
        // The offset from the top is a sixth of the screen width, so a 1080-pixel-wide screen
        // gives 180.
        toast.setGravity(Gravity.TOP, 0, ScreenUtils.getScreenWidth(context) / 6)
        toast.duration = Toast.LENGTH_LONG
        toast.view = view
        toast.show()
    }
}
