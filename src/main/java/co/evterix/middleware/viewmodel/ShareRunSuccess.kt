/*
 * Publishes the run share info as Result2.Success on the model's share LiveData; a null value
 * passes through.
 */
package co.evterix.middleware.viewmodel

import app.net.result.Result2
import co.evterix.talk.bean.MatchShareInfo

class ShareRunSuccess(val request: ShareRunRequest): (MatchShareInfo?) -> Unit {

    override fun invoke(result: MatchShareInfo?) {
        MatchViewModel.getShareLiveData(request.model).value = Result2.Success(result)
    }

}
