/*
 * Each call returns a new live data holding no value until a UserLimitsBean result is set.
 */
package co.evterix.bet.viewmodel

import androidx.lifecycle.MutableLiveData
import co.evterix.bet.bean.UserLimitsBean
import app.net.result.Result2

internal object UserLimitsResultProvider :
    () -> MutableLiveData<Result2<UserLimitsBean>> {

    override fun invoke(): MutableLiveData<Result2<UserLimitsBean>> {
        return MutableLiveData()
    }
}
