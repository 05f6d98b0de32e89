package co.evterix.shoe.trial.model

import app.net.result.Result2 as RequestResult
import co.evterix.shoe.trial.bean.TrialAppInfo

/** The trial's app info replaces any earlier result. */
class AppInfoSuccess(val block: AppInfoBlock) : (TrialAppInfo?) -> Unit {

    override fun invoke(result: TrialAppInfo?) {
        block.viewModel.appInfoLiveData.value = RequestResult.Success(result)
    }
}
