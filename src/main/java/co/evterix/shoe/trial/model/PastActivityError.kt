/*
 * Posts a failed past-activity request to pastActivityLiveData as a Result2 error, passing along
 * the block's requestType with the RequestError.
 */
package co.evterix.shoe.trial.model

import app.net.result.RequestError
import app.net.result.Result2 as RequestResult

class PastActivityError(val block: PastActivityBlock) : (RequestError) -> Unit {

    override fun invoke(error: RequestError) {
        block.viewModel.pastActivityLiveData.value = RequestResult.Error(error, block.requestType)
    }

}
