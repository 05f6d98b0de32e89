/*
 * Stacks a row of moment marks above a SeekBar with 1000 steps. When the bar moves, the step
 * becomes a fraction of the run and a pixel x for the progress listener. Marks come from a map
 * keyed by waypoint index, so one waypoint holds at most one mark. Every add, edit, remove or
 * clear rebuilds all the marks from that map.
 */
package com.unity3d.player.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import com.unity3d.player.bean.PeriodNode

/**
 * The replay's progress bar: dragging it tells the listener the fraction of the run reached and
 * the thumb's x offset; the moments stand above it as marks at their offsets, keyed by waypoint
 * index, and a tap on one goes to the period listener.
 */
class RecordProgressView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val marks = FrameLayout(context)
    private val seekBar = SeekBar(context)
    /**
     * Adding a node at a waypoint already in the map replaces the older node. In insertion order,
     * a replaced key keeps its first place.
     */
    private val periods = LinkedHashMap<Int, PeriodNode>()
    private var progressListener: ((Float, Int) -> Unit)? = null
    private var periodClickListener: ((PeriodNode) -> Unit)? = null

    init {
        orientation = VERTICAL
        addView(marks, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(seekBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        seekBar.max = MAX
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Runs for programmatic progress changes as well as drags, because fromUser is not
            // checked.
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                val width = bar.width - bar.paddingLeft - bar.paddingRight
                // The x is measured inside the padded track, using integer division. With width
                // 600, left and right padding of 30 and progress 250, the listener gets 0.25 and
                // 30 + 540*250/1000 = 165.
                progressListener?.invoke(progress.toFloat() / MAX, bar.paddingLeft + width * progress / MAX)
            }

            override fun onStartTrackingTouch(bar: SeekBar) {}

            override fun onStopTrackingTouch(bar: SeekBar) {}
        })
    }

    fun setOnProgressListener(listener: (Float, Int) -> Unit) {
        progressListener = listener
    }

    fun setOnPeriodClickListener(listener: (PeriodNode) -> Unit) {
        periodClickListener = listener
    }

    fun addPeriod(node: PeriodNode) {
        periods[node.wayPointIndex] = node
        showMarks()
    }

    /**
     * Editing works the same as adding, because a node at the same waypoint index replaces the old
     * one.
     */
    fun editPeriod(node: PeriodNode) = addPeriod(node)

    fun removePeriod(wayPointIndex: Int) {
        periods.remove(wayPointIndex)
        showMarks()
    }

    fun clearPeriod() {
        periods.clear()
        showMarks()
    }

    private fun showMarks() {
        marks.removeAllViews()
        periods.values.forEach { node ->
            val mark = TextView(context)
            // Shows the emoji title when there is one; otherwise it shows the distance text.
            mark.text = node.emojiInfo?.title ?: node.kmNode
            // Each mark is shifted right by the node's stored offset, in pixels, inside the marks
            // row.
            mark.translationX = node.offset.toFloat()
            mark.setOnClickListener { periodClickListener?.invoke(node) }
            marks.addView(mark)
        }
    }

    companion object {
        private const val MAX = 1000
    }
}
