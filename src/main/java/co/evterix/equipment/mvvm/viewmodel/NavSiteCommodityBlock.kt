/*
 * Holds the site id, page number, sort type and request type for one category product load, and
 * attaches request, success and error handlers that read them back through this block.
 */
package co.evterix.equipment.mvvm.viewmodel

import app.net.result.ResponseCallbacks
import co.evterix.app.bean.RequestType
import co.evterix.equipment.bean.CommodityInfo

class NavSiteCommodityBlock(val viewModel: ProductsSearchViewModel, val navSiteId: Int, val pageNum: Int, val sortType: Int, val requestType: RequestType) : Function1<ResponseCallbacks<List<CommodityInfo>>, Unit> {
    override fun invoke(holder: ResponseCallbacks<List<CommodityInfo>>) {
        holder.onRequest(NavSiteCommodityRequest(this))
        holder.onSuccess(NavSiteCommoditySuccess(this))
        holder.onError(NavSiteCommodityError(this))
    }
}
