/*
 * Formats a weight to exactly one decimal place, so 72.46f becomes "72.5".
 */
package app.device.store

import java.text.DecimalFormat

object WeightFormatter2 {
    /**
     * 格式化体重显示
     */
    fun formatWeight(weight: Float): String {
        var format = DecimalFormat("0.0")
        return format.format(weight.toDouble())
    }
}
