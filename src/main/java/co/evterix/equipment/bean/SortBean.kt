package co.evterix.equipment.bean

/**
 * A sort option of the product lists; isChoose marks the one in use.
 */
data class SortBean(val name: String, var isChoose: Boolean)
