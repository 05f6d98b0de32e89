/*
 * Publishes a failed user info request as Result2.Error on the model's user LiveData for
 * observers.
 */
package co.evterix.middleware.viewmodel

import app.net.result.RequestError
import app.net.result.Result2

class UserInfoError(val request: UserInfoRequest): (RequestError) -> Unit {

    override fun invoke(error: RequestError) {
        MatchViewModel.getUserLiveData(request.model).value = Result2.Error(error)
    }

}
