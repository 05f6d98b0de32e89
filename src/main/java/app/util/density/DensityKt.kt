/*
 * Converts dp to whole pixels with half-up rounding, so 10 dp at density 2.75 gives 28.
 */
package app.util.density

import android.content.Context

fun dpToPx(context: Context, dp: Float): Int {
    return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
