/*
 * Turns a failed goods-list request into Result2.Error on the view model's goodsListResult.
 */
package co.evterix.member.mvvm.viewmodel

import app.net.result.RequestError
import app.net.result.Result2

class GoodsListError(private val viewModel: SendVipViewModel) : (RequestError) -> Unit {
    override fun invoke(it: RequestError) {
        viewModel.goodsListResult.value = Result2.Error(it)
    }
}
