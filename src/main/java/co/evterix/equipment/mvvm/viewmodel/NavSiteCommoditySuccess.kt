/*
 * Posts the loaded product list, which may be null, as a success result tagged with the block's
 * request type.
 */
package co.evterix.equipment.mvvm.viewmodel

import app.net.result.Result2
import co.evterix.equipment.bean.CommodityInfo

class NavSiteCommoditySuccess(val block: NavSiteCommodityBlock) : Function1<List<CommodityInfo>?, Unit> {
    override fun invoke(t: List<CommodityInfo>?) {
        block.viewModel.navSiteCommodities().value = Result2.Success(t, block.requestType)
    }
}
