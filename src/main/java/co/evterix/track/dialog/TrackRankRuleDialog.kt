/*
 * Shows the ranking rule text in a centered, full-width dialog over a background dimmed by 0.7,
 * with the rule text given the shared blue gradient style.
 */
package co.evterix.track.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import co.evterix.track.ui.TextGradients
import co.evterix.track.R

/**
 * 排名规则说明弹框
 */
class TrackRankRuleDialog(context: Context) : AlertDialog(context, R.style.dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.track_rank_rule_dialog)

        window?.setGravity(Gravity.CENTER)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window?.setDimAmount(0.7f)

        TextGradients.applyBlueStyle(findViewById<View>(R.id.tv_track_rule) as TextView)


        // The close icon dismisses the dialog. The !! requires the layout to contain iv_close.
        findViewById<ImageView>(R.id.iv_close)!!.setOnClickListener {
            dismiss()
        }

    }



}
