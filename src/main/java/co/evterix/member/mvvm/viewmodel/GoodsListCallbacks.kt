/*
 * Wires the goods-list fetch into a ResponseCallbacks receiver. goodsListRequest supplies the
 * call, and the success and error handlers both publish to the same view model's goodsListResult.
 */
package co.evterix.member.mvvm.viewmodel

import app.net.result.ResponseCallbacks
import co.evterix.member.bean.VipSendGoods

class GoodsListCallbacks(private val viewModel: SendVipViewModel) : (ResponseCallbacks<List<VipSendGoods>>) -> Unit {
    override fun invoke(receiver: ResponseCallbacks<List<VipSendGoods>>) {
        receiver.apply {
            onRequest { goodsListRequest(viewModel) }
                    .onSuccess(GoodsListSuccess(viewModel))
                    .onError(GoodsListError(viewModel))
        }
    }

}
