/*
 * Error handler for the wait-to-pay count: posts the failure to payCountLiveData with no
 * requestType.
 */
package co.evterix.middleware.viewmodel

import app.net.result.RequestError
import app.net.result.Result2

class MatchViewModelGetWait2PayCountError(private val model: MatchViewModel) : (RequestError) -> Unit {
    override fun invoke(it: RequestError) {
        model.payCountLiveData.value = Result2.Error(it)
    }
}
