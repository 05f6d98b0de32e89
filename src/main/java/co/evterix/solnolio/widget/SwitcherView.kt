package co.evterix.solnolio.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import co.evterix.solnolio.R

/**
 * The switch over an open check-in place: the map (radio_btn_left) or the detail (radio_btn_right).
 * One is checked at a time; a tap on the other checks it and tells the listener (this view, the
 * checked one).
 */
class SwitcherView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private var listener: ((View, View) -> Unit)? = null
    private val left: View
    private val right: View

    init {
        orientation = HORIZONTAL
        LayoutInflater.from(context).inflate(R.layout.view_solnolio_switcher, this, true)
        left = findViewById(R.id.radio_btn_left)
        right = findViewById(R.id.radio_btn_right)
        left.isSelected = true
        left.setOnClickListener { check(it) }
        right.setOnClickListener { check(it) }
    }

    fun setOnCheckedChangeListener(listener: (View, View) -> Unit) {
        this.listener = listener
    }

    private fun check(view: View) {
        if (view.isSelected) return
        left.isSelected = view === left
        right.isSelected = view === right
        listener?.invoke(this, view)
    }
}
