/*
 * Wires request, success and error handlers for a JoyRank list call onto the callback holder; each
 * handler gets this block so it can reach the view model.
 */
package co.evterix.equipment.mvvm.viewmodel

import app.net.result.ResponseCallbacks
import co.evterix.equipment.bean.JoyRank

class JoyRankListBlock(val viewModel: ProductsSearchViewModel) : Function1<ResponseCallbacks<List<JoyRank>>, Unit> {
    override fun invoke(holder: ResponseCallbacks<List<JoyRank>>) {
        holder
                .onRequest(JoyRankListRequest(this))
                .onSuccess(JoyRankListSuccess(this))
                .onError(JoyRankListError(this))
    }
}
