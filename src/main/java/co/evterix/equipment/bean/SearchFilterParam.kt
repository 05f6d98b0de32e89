package co.evterix.equipment.bean

/**
 * The product search's filter: the sort type, the price range and the label, each empty when unset.
 */
data class SearchFilterParam(var sortType: Int, var begPrice: String, var endPrice: String, var label: String)
