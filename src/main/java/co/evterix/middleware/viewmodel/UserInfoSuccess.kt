/*
 * Publishes the user's RaceInfo as Result2.Success on the model's user LiveData, passing null
 * through.
 */
package co.evterix.middleware.viewmodel

import app.net.result.Result2
import co.evterix.middleware.bean.race.RaceInfo

class UserInfoSuccess(val request: UserInfoRequest): (RaceInfo?) -> Unit {

    override fun invoke(result: RaceInfo?) {
        MatchViewModel.getUserLiveData(request.model).value = Result2.Success(result)
    }

}
