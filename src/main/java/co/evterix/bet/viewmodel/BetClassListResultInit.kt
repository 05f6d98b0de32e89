/*
 * Acts as a no-argument function that yields a new, empty LiveData holder for class-list results
 * on each call.
 */
package co.evterix.bet.viewmodel

import androidx.lifecycle.MutableLiveData
import app.net.result.Result2
import co.evterix.bet.bean.BetClassListBean

object BetClassListResultInit : () -> MutableLiveData<Result2<List<BetClassListBean>>> {
    override fun invoke(): MutableLiveData<Result2<List<BetClassListBean>>> {
        return MutableLiveData()
    }
}
