/*
 * Sets up the diploma fetch for one class on a ResponseCallbacks chain. The request reads from the
 * view model's repository, and success or error is written to diplomaLiveData.
 */
package co.evterix.bet.viewmodel

import app.net.result.ResponseCallbacks
import co.evterix.bet.bean.BetClassDiploma

class GetDiploma(private val model: BetClassDetailViewModel, private val classId: Int) :
        (ResponseCallbacks<BetClassDiploma>) -> Unit {
    override fun invoke(p1: ResponseCallbacks<BetClassDiploma>) {
        p1.onRequest(GetDiplomaRequest(model, classId)).onSuccess(GetDiplomaSuccess(model))
                .onError(GetDiplomaError(model))
    }
}
