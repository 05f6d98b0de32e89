package co.evterix.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * A list whose rows open to the left: a left swipe on a row shows the row's last child (its menu,
 * e.g. a delete button, gone while closed), and a touch on another row, or a right swipe, closes it
 * again. The state callback hears STATE_OPEN and STATE_CLOSED.
 */
class SwipeRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    companion object {
        const val STATE_CLOSED = 0
        const val STATE_OPEN = 1
    }

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var stateCallback: ((Int) -> Unit)? = null
    private var downX = 0f
    private var downY = 0f
    private var touchedRow: View? = null
    private var openMenu: View? = null

    fun setStateCallback(callback: (Int) -> Unit) {
        stateCallback = callback
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                downY = e.y
                touchedRow = findChildViewUnder(e.x, e.y)
                if (openMenu != null && openMenu?.parent != touchedRow) {
                    setMenu(null)
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = e.x - downX
                if (abs(dx) > touchSlop * 2 && abs(dx) > abs(e.y - downY) * 2) {
                    val row = touchedRow as? ViewGroup
                    // Only item rows open (header, empty, footer and load-more rows have negative types).
                    if (row != null && row.childCount > 1 && getChildViewHolder(row).itemViewType >= 0) {
                        setMenu(if (dx < 0) row.getChildAt(row.childCount - 1) else null)
                        return true
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        // A swipe that opened or closed a menu ends here, without scrolling or clicking a row.
        if (touchedRow != null && e.actionMasked != MotionEvent.ACTION_DOWN && isSwiping(e)) {
            return true
        }
        return super.onTouchEvent(e)
    }

    private fun isSwiping(e: MotionEvent) = abs(e.x - downX) > touchSlop * 2 && abs(e.x - downX) > abs(e.y - downY) * 2

    private fun setMenu(menu: View?) {
        if (menu == openMenu) return
        openMenu?.visibility = View.GONE
        openMenu = menu
        menu?.visibility = View.VISIBLE
        stateCallback?.invoke(if (menu == null) STATE_CLOSED else STATE_OPEN)
    }
}
