/*
 * Publishes the quit reply, which may be null, to quitClassLiveData as a Result2.Success.
 */
package co.evterix.bet.viewmodel

import app.net.result.Result2

class QuitBetRunClassSuccess(private val model: BetClassDetailViewModel) : (String?) -> Unit {
    override fun invoke(p1: String?) {
        model.quitClassLiveData.value = Result2.Success(p1)
    }
}
