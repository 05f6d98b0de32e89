package co.evterix.equipment.bean

/**
 * A secondary category of the equipment page: id -1 is "all"; bindType 1 and 2 open bindLink, 3 the
 * category's product list.
 */
data class NavSite(
        val id: Int = 0,
        val name: String? = null,
        val icon: String? = null,
        val bindType: Int = 0,
        val bindLink: String? = null
)
