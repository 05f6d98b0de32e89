/*
 * On a failed category product load, posts a success result carrying a null list and the block's
 * request type.
 */
package co.evterix.equipment.mvvm.viewmodel

import app.net.result.RequestError
import app.net.result.Result2

class NavSiteCommodityError(val block: NavSiteCommodityBlock) : Function1<RequestError, Unit> {
    override fun invoke(it: RequestError) {
        block.viewModel.navSiteCommodities().value = Result2.Success(null, block.requestType)
    }
}
