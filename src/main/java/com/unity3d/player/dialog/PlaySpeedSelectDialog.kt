/*
 * Builds a vertical list with one row for each speed factor. A tap passes that row's factor to the
 * callback given at construction, then closes the dialog.
 */
package com.unity3d.player.dialog

import android.app.Dialog
import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Picks the replay's speed; 1 is the normal speed.
 */
class PlaySpeedSelectDialog(context: Context, private val onSpeedSelected: (Float) -> Unit) : Dialog(context) {
    init {
        val list = LinearLayout(context)
        list.orientation = LinearLayout.VERTICAL
        SPEEDS.forEach { speed ->
            val option = TextView(context)
            // Only 1 gets a word label. Any other factor is shown as Kotlin prints the float,
            // followed by x, so 2f reads "2.0x" and 0.5f reads "0.5x".
            option.text = if (speed == 1f) "正常" else "${speed}x"
            option.setPadding(48, 24, 48, 24)
            option.setOnClickListener {
                onSpeedSelected(speed)
                dismiss()
            }
            list.addView(option)
        }
        setContentView(list)
    }

    companion object {
        /**
         * Rows appear in this order from top to bottom.
         */
        private val SPEEDS = floatArrayOf(0.5f, 1f, 1.5f, 2f)
    }
}
