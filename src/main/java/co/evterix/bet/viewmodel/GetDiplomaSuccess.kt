/*
 * Publishes a diploma fetch result, which may be null, to diplomaLiveData as a Result2.Success.
 */
package co.evterix.bet.viewmodel

import app.net.result.Result2
import co.evterix.bet.bean.BetClassDiploma

class GetDiplomaSuccess(private val model: BetClassDetailViewModel) : (BetClassDiploma?) -> Unit {
    override fun invoke(p1: BetClassDiploma?) {
        model.diplomaLiveData.value = Result2.Success(p1)
    }
}
