/*
 * Error callback for the match-info request: wraps the RequestError in Result2.Error and stores it
 * in the view model's getMatchInfoResult.
 */
package co.evterix.equipment.mvvm.viewmodel

import app.net.result.RequestError
import app.net.result.Result2

/**
 * onError {}
 *
 */
class GetMatchInfoError(
    private val model: ContrastViewModel
) : (RequestError) -> Unit {
    override fun invoke(error: RequestError) {
        model.getMatchInfoResult.value = Result2.Error(error)
    }
}
