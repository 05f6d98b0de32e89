/*
 * Each call returns a new live data, initially without a value, for a result holding a list of
 * UserJoinClassBean.
 */
package co.evterix.bet.viewmodel

import androidx.lifecycle.MutableLiveData
import co.evterix.bet.bean.UserJoinClassBean
import app.net.result.Result2

internal object UserCurrentClassResultProvider :
    () -> MutableLiveData<Result2<List<UserJoinClassBean>>> {
    override fun invoke(): MutableLiveData<Result2<List<UserJoinClassBean>>> {
        return MutableLiveData()
    }

}
