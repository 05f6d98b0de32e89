package co.evterix.ppscale.bean

/**
 * One average figure of a trend period (a card below the trend chart): its name, value and unit,
 * how it changed (itemCompareExplain) and the arrow: rose (0), held (1) or fell (2).
 */
class AveValueListBean(
    val aveValue: Float,
    val aveItemName: String?,
    val itemIndex: String?,
    val itemType: Int,
    val itemArrowPoint: Int,
    val itemUnit: String?,
    val itemCompareExplain: String?,
    val createTime: Long,
    val showTime: String?
)
