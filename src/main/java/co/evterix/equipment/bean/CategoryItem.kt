package co.evterix.equipment.bean

/**
 * A category of the left navigation.
 */
data class CategoryItem(val categoryName: String? = null)
