/*
 * Sets up the request to quit a class on a ResponseCallbacks chain. The server's String reply or
 * the error ends up in quitClassLiveData.
 */
package co.evterix.bet.viewmodel

import app.net.result.ResponseCallbacks

class QuitBetRunClass(private val model: BetClassDetailViewModel, private val classId: Int) :
        (ResponseCallbacks<String>) -> Unit {
    override fun invoke(p1: ResponseCallbacks<String>) {
        p1.onRequest(QuitBetRunClassRequest(model, classId)).onSuccess(QuitBetRunClassSuccess(model))
                .onError(QuitBetRunClassError(model))
    }
}
