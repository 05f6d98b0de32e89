/*
 * Reports a failed quit request by setting quitClassLiveData to a Result2.Error that wraps the
 * RequestError.
 */
package co.evterix.bet.viewmodel

import app.net.result.RequestError
import app.net.result.Result2

class QuitBetRunClassError(private val model: BetClassDetailViewModel) : (RequestError) -> Unit {
    override fun invoke(p1: RequestError) {
        model.quitClassLiveData.value = Result2.Error(p1)
    }
}
