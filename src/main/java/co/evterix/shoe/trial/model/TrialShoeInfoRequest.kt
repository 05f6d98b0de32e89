/*
 * Loads the trial shoe list, choosing the repository call by login state, and stores the result in
 * the view model's trialShoeInfoResult.
 */
package co.evterix.shoe.trial.model

import app.core.LoginUserHolder
import app.net.result.ResponseCallbacks
import app.net.result.Result2
import co.evterix.shoe.trial.bean.TrialShoe

/**
 * 试穿鞋列表请求
 */
internal class TrialShoeInfoRequest(
    private val model: TrialShoeViewModel
) : (ResponseCallbacks<List<TrialShoe>>) -> Unit {
    override fun invoke(callbacks: ResponseCallbacks<List<TrialShoe>>) {
        callbacks.onRequest {
            // Guests get the list from fetchTrialShoeList, and signed-in users from
            // fetchOpenTrialShoes. The check runs inside the request block, so it is made each
            // time the request runs.
            if (LoginUserHolder.isGuest()) {
                model.repository.fetchTrialShoeList()
            } else {
                model.repository.fetchOpenTrialShoes()
            }
        }.onSuccess {
            model.trialShoeInfoResult.postValue(Result2.Success(it))
        }.onError {
            model.trialShoeInfoResult.value = Result2.Error(it)
        }
    }
}
