/*
 * Acts as a no-argument function that yields a new, empty LiveData holder for class-creation
 * results on each call.
 */
package co.evterix.bet.viewmodel

import androidx.lifecycle.MutableLiveData
import app.net.result.Result2
import co.evterix.bet.bean.result.BetClassCreated

object CreateBetClassResultInit : () -> MutableLiveData<Result2<BetClassCreated>> {
    override fun invoke(): MutableLiveData<Result2<BetClassCreated>> {
        return MutableLiveData()
    }
}
