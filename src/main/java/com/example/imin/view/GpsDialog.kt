/*
 * Shows a modal popup asking the user to enable location, with one button that closes it and one
 * that opens the system location settings before closing; both transitions scale from the centre.
 */
package com.example.imin.view

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.animation.Animation
import android.widget.TextView
import android.widget.Toast
import com.imin.sport.R
import razerdp.basepopup.BasePopupWindow

class GpsDialog(context: Activity) : BasePopupWindow(context) {

    /**
     * The layout is set before bindEvent because the click handlers look up views inside it; back
     * press and outside touches are off, so only the two buttons close the popup.
     */
    init {
        setContentView(onCreateContentView())
        setBackPressEnable(false)
        setAllowDismissWhenTouchOutside(false)
        bindEvent()
    }

    fun onCreateContentView(): View {
        return createPopupById(com.imin.sport.R.layout.layout_gps_dialog)
    }

    private fun bindEvent() {
        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tvSet).setOnClickListener {
            // If no activity handles the settings intent, startActivity throws; a toast is shown
            // instead and the popup still closes.
            try {
                context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }catch (e: Exception) {
                Toast.makeText(context, "GPS打开错误，请手动去设置", Toast.LENGTH_LONG).show()
            }
            dismiss()
        }
    }

    override fun onCreateShowAnimation(): Animation {
        return razerdp.util.animation.AnimationHelper.asAnimation().withScale(razerdp.util.animation.ScaleConfig.CENTER).toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return razerdp.util.animation.AnimationHelper.asAnimation().withScale(razerdp.util.animation.ScaleConfig.CENTER).toDismiss()
    }
}
