/*
 * Creates a bet class through the view model's repository and publishes the outcome. When invoked
 * with a callbacks receiver, it registers a request lambda that passes all eleven stored fields to
 * createClass in order. It then writes success or error into the view model's
 * createBetClassResult.
 */
package co.evterix.bet.viewmodel

import app.net.result.ResponseCallbacks
import app.net.result.Result2
import co.evterix.bet.bean.result.BetClassCreated

class CreateJoyvalueClassBlock(
    private val viewModel: BetRunIndexViewModel,
    private val title: String,
    private val coverImgUrl: String,
    private val startRunTime: Int,
    private val endRunTime: Int,
    private val introInfo: String,
    private val checkinTimes: Int,
    private val dayRunMeter: Int,
    private val everyRunPoints: Int,
    private val isPrivate: Int,
    private val maxNum: Int,
    private val returnMode: Int
) :
    (ResponseCallbacks<BetClassCreated>) -> Unit {
    override fun invoke(receiver: ResponseCallbacks<BetClassCreated>) {
        receiver.onRequest({
            viewModel.repository.createClass(
                title,
                coverImgUrl,
                startRunTime,
                endRunTime,
                introInfo,
                checkinTimes,
                dayRunMeter,
                everyRunPoints,
                isPrivate,
                maxNum,
                returnMode
            )
        }).onSuccess {
            // LiveData only allows its value to be set directly, rather than posted, from the main
            // thread.
            viewModel.createBetClassResult.value = Result2.Success(it)
        }.onError {
            viewModel.createBetClassResult.value = Result2.Error(it)
        }
    }

}
