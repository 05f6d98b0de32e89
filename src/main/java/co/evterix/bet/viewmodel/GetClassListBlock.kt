/*
 * Fetches a filtered, paged class list through the view model's repository and publishes the
 * outcome. When invoked with a callbacks receiver, it registers a request lambda that passes the
 * type, the page number and the nullable range bounds unchanged. It then writes success or error
 * into betClassListResult.
 */
package co.evterix.bet.viewmodel

import app.net.result.ResponseCallbacks
import app.net.result.Result2
import co.evterix.app.bean.RequestType
import co.evterix.bet.bean.BetClassListBean

class GetClassListBlock(
    private val viewModel: BetRunIndexViewModel,
    private val dataType: Int,
    private val pageNum: Int,
    private val checkinTimesFrom: Int?,
    private val checkinTimesTo: Int?,
    private val dayRunMeterFrom: Int?,
    private val dayRunMeterTo: Int?,
    private val everyRunPointsFrom: Int?,
    private val everyRunPointsTo: Int?,
    private val startRunTimeFrom: Int?,
    private val startRunTimeTo: Int?,
    private val requestType: RequestType
) : (ResponseCallbacks<List<BetClassListBean>>) -> Unit {
    override fun invoke(receiver: ResponseCallbacks<List<BetClassListBean>>) {
        receiver.onRequest({
            viewModel.repository.getClassList(
                dataType,
                pageNum,
                checkinTimesFrom,
                checkinTimesTo,
                dayRunMeterFrom,
                dayRunMeterTo,
                everyRunPointsFrom,
                everyRunPointsTo,
                startRunTimeFrom,
                startRunTimeTo
            )
        }).onSuccess {
            viewModel.betClassListResult.value = Result2.Success(it)
        }.onError {
            // Only the error keeps requestType, which is never sent to the repository, so
            // observers can tell which kind of request failed.
            viewModel.betClassListResult.value = Result2.Error(it, requestType)
        }
    }
}
