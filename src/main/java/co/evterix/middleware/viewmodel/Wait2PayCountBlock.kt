/*
 * Calls raceApi2.wait2PayCount with no arguments and publishes the result to wait2PayCountLiveData
 * as Result2.Success or Result2.Error.
 */
package co.evterix.middleware.viewmodel

import app.base.flow.net.result.ResponseReceiver
import app.net.result.Result2
import co.evterix.talk.bean.MatchPayCount

class Wait2PayCountBlock(
    private val viewModel: MatchViewModel
) : (ResponseReceiver<MatchPayCount>) -> Unit {

    override fun invoke(receiver: ResponseReceiver<MatchPayCount>) {
        receiver.onRequest { viewModel.raceApi2.wait2PayCount() }
        receiver.onSuccess { viewModel.wait2PayCountLiveData.setValue(Result2.Success(it)) }
        // Errors land in the same live data as successes.
        receiver.onError { viewModel.wait2PayCountLiveData.setValue(Result2.Error(it)) }
    }
}
