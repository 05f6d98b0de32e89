/*
 * Publishes the fetched past-activity page, which may be null, to pastActivityLiveData as a
 * Result2 success that carries the block's requestType alongside the list.
 */
package co.evterix.shoe.trial.model

import app.net.result.Result2 as RequestResult
import co.evterix.shoe.trial.bean.TrialPastActivityInfo

class PastActivitySuccess(val block: PastActivityBlock) :
    (List<TrialPastActivityInfo>?) -> Unit {

    override fun invoke(result: List<TrialPastActivityInfo>?) {
        block.viewModel.pastActivityLiveData.value = RequestResult.Success(result, block.requestType)
    }
}
