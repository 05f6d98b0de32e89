package app.base.util.density

import android.content.Context

/**
 * dp to whole pixels for this context's screen density.
 */
fun dpToPx(context: Context, dp: Float): Int {
    return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
