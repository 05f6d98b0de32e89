/*
 * Publishes the lucky list, which may be null, to luckyLiveData as a Result2 success.
 */
package co.evterix.shoe.trial.model

import app.net.result.Result2 as RequestResult
import co.evterix.shoe.trial.bean.TrialLucky

class LuckySuccess(val block: LuckyBlock) : (List<TrialLucky>?) -> Unit {

    override fun invoke(result: List<TrialLucky>?) {
        block.viewModel.luckyLiveData.value = RequestResult.Success(result)
    }
}
