/*
 * Publishes a failed share request as Result2.Error on the model's share LiveData for observers.
 */
package co.evterix.middleware.viewmodel

import app.net.result.RequestError
import app.net.result.Result2

class ShareRunError(val request: ShareRunRequest): (RequestError) -> Unit {

    override fun invoke(error: RequestError) {
        MatchViewModel.getShareLiveData(request.model).value = Result2.Error(error)
    }

}
