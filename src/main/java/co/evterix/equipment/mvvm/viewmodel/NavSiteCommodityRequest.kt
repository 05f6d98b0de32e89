/*
 * Performs the category product call with the block's site id, page number and sort type, always
 * asking for pages of 20 items.
 */
package co.evterix.equipment.mvvm.viewmodel

import co.evterix.app.api.PriradexResponse
import co.evterix.equipment.bean.CommodityInfo

class NavSiteCommodityRequest(val block: NavSiteCommodityBlock) : suspend () -> PriradexResponse<List<CommodityInfo>> {
    override suspend fun invoke(): PriradexResponse<List<CommodityInfo>> {
        return block.viewModel.api().listCategoryProducts(block.navSiteId, block.pageNum, 20, block.sortType)
    }
}
