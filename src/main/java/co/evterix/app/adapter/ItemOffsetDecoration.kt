package co.evterix.app.adapter

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util2.ScreenUtils

/**
 * Spaces a list's rows 10dp apart: side by side when horizontal, else one under another.
 */
class ItemOffsetDecoration(context: Context, private val horizontal: Boolean) : RecyclerView.ItemDecoration() {
    private val offset = ScreenUtils.dpToPx(10f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) == 0) return
        if (horizontal) outRect.left = offset else outRect.top = offset
    }
}
