/*
 * Success handler for the class-detail load; it stores the received BetClassDetailInfo in
 * detailResult as Success, passing a null body through unchanged.
 */
package co.evterix.bet.viewmodel

import app.net.result.Result2
import co.evterix.bet.bean.BetClassDetailInfo

class BetClassDetailSuccess(
        private val viewModel: BetClassDetailViewModel
) : (BetClassDetailInfo?) -> Unit {

    override fun invoke(data: BetClassDetailInfo?) {
        viewModel.detailResult.value = Result2.Success(data)
    }
}
