/*
 * Logs a commodity share event from the recommend collection list, with the product's id, name and
 * price, the share channel given, and a fixed position label.
 */
package co.evterix.equipment.mvvm.view.fragment.recommend

import co.evterix.app.util.analytics.AnalyticsManager
import co.evterix.equipment.bean.CommodityInfo

class CommodityShareListener(
    private val commodityInfo: CommodityInfo
) : (String?) -> Unit {

    override fun invoke(shareWay: String?) {
        AnalyticsManager.Builder()
            .property("commodity_id", "${commodityInfo.pid}")
            .property("commodity_name", commodityInfo.name)
            .property("present_price", "${commodityInfo.price}")
            .property("share_way", shareWay)
            .property("share_position", "装备-推荐-收藏")
            .buildTrackV2("CommodityShare")
    }
}
