/*
 * Sends cmptId, roadId and markTime through raceApi2.saveRaceScore and publishes the outcome to
 * saveRaceScoreLiveData.
 */
package co.evterix.middleware.viewmodel

import app.base.flow.net.result.ResponseReceiver
import app.net.result.Result2

class SaveRaceScoreBlock(
        private val viewModel: MatchViewModel,
        private val cmptId: Int,
        private val roadId: Int,
        private val markTime: String
) : (ResponseReceiver<Void>) -> Unit {

    override fun invoke(receiver: ResponseReceiver<Void>) {
        receiver.onRequest { viewModel.raceApi2.saveRaceScore(cmptId, roadId, markTime) }
        // Success and error share one live data, so observers distinguish them by the Result2
        // subtype.
        receiver.onSuccess { viewModel.saveRaceScoreLiveData.setValue(Result2.Success(it)) }
        receiver.onError { viewModel.saveRaceScoreLiveData.setValue(Result2.Error(it)) }

    }
}
