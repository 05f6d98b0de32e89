/*
 * Each call returns a new live data, initially without a value, for a result holding a list of
 * HistoryClassBean.
 */
package co.evterix.bet.viewmodel

import androidx.lifecycle.MutableLiveData
import co.evterix.bet.bean.HistoryClassBean
import app.net.result.Result2

internal object UserHistoryClassResultProvider :
    () -> MutableLiveData<Result2<List<HistoryClassBean>>> {
    override fun invoke(): MutableLiveData<Result2<List<HistoryClassBean>>> {
        return MutableLiveData()
    }

}
