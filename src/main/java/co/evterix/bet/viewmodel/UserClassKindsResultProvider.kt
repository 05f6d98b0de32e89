/*
 * Each call returns a new, value-less live data for a result holding a list of integers.
 */
package co.evterix.bet.viewmodel

import androidx.lifecycle.MutableLiveData
import app.net.result.Result2

object UserClassKindsResultProvider :
    () -> MutableLiveData<Result2<List<Int>>> {

    override fun invoke(): MutableLiveData<Result2<List<Int>>> {
        return MutableLiveData()
    }
}
