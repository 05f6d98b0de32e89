/*
 * Posts the wait-to-pay count to payCountLiveData as a success; a null count is posted unchanged.
 */
package co.evterix.middleware.viewmodel

import app.net.result.Result2
import co.evterix.talk.bean.MatchPayCount

class MatchViewModelGetWait2PayCountSuccess(private val model: MatchViewModel) : (MatchPayCount?) -> Unit {
    override fun invoke(count: MatchPayCount?) {
        model.payCountLiveData.value = Result2.Success(count)
    }
}
