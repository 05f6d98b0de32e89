/*
 * Wraps the fetched goods list in Result2.Success on the view model's goodsListResult.
 */
package co.evterix.member.mvvm.viewmodel

import app.net.result.Result2
import co.evterix.member.bean.VipSendGoods

class GoodsListSuccess(private val viewModel: SendVipViewModel) : (List<VipSendGoods>?) -> Unit {
    override fun invoke(goodsList: List<VipSendGoods>?) {
        // A null list is wrapped as it is, so observers may receive a Success with no data.
        viewModel.goodsListResult.value = Result2.Success(goodsList)
    }

}
