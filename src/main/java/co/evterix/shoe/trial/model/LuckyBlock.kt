/*
 * Sets up the lucky-list request on a ResponseCallbacks builder. LuckyFetch loads the list, then
 * LuckySuccess or LuckyError publishes the outcome to luckyLiveData.
 */
package co.evterix.shoe.trial.model

import app.net.result.ResponseCallbacks
import co.evterix.shoe.trial.bean.TrialLucky

class LuckyBlock(val viewModel: TrialShoeViewModel) :
    (ResponseCallbacks<List<TrialLucky>>) -> Unit {

    override fun invoke(receiver: ResponseCallbacks<List<TrialLucky>>) {
        receiver.onRequest(LuckyFetch(this)).onSuccess(LuckySuccess(this))
            .onError(LuckyError(this))
    }
}
