/*
 * Publishes a failed lucky-list request to luckyLiveData as a Result2 error wrapping the
 * RequestError.
 */
package co.evterix.shoe.trial.model

import app.net.result.RequestError
import app.net.result.Result2 as RequestResult

class LuckyError(val block: LuckyBlock) : (RequestError) -> Unit {

    override fun invoke(error: RequestError) {
        block.viewModel.luckyLiveData.value = RequestResult.Error(error)
    }
}
