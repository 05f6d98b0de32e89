/*
 * Reports a failed diploma fetch by setting diplomaLiveData to a Result2.Error that wraps the
 * RequestError.
 */
package co.evterix.bet.viewmodel

import app.net.result.RequestError
import app.net.result.Result2

class GetDiplomaError(private val model: BetClassDetailViewModel) : (RequestError) -> Unit {
    override fun invoke(p1: RequestError) {
        model.diplomaLiveData.value = Result2.Error(p1)
    }
}
