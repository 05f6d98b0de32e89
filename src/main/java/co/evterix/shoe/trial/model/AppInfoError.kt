/*
 * Posts a failed app-info request's error to the view model's appInfoLiveData, wrapped as a
 * Result2 error.
 */
package co.evterix.shoe.trial.model

import app.net.result.RequestError
import app.net.result.Result2 as RequestResult

class AppInfoError(val block: AppInfoBlock) : (RequestError) -> Unit {

    override fun invoke(error: RequestError) {
        block.viewModel.appInfoLiveData.value = RequestResult.Error(error)
    }
}
