/*
 * Publishes a failed user limits request as an error result on the view model.
 */
package co.evterix.bet.viewmodel

import app.net.result.RequestError
import app.net.result.Result2

internal class GetUserLimitsErrorBlock(val parent: GetUserLimitsBlock) :
    (RequestError) -> Unit {
    override fun invoke(it: RequestError) {
        parent.viewModel.userLimitsResult
            .value = Result2.Error(it)
    }
}
