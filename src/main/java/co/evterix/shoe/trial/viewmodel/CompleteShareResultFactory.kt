/*
 * Supplies a new, empty LiveData for share-completion results, with no initial value, so observers
 * get nothing until a result is set.
 */
package co.evterix.shoe.trial.viewmodel

import androidx.lifecycle.MutableLiveData
import app.net.result.Result2
import co.evterix.shoe.bean.CompleteShareInfo

object CompleteShareResultFactory : (() -> MutableLiveData<Result2<CompleteShareInfo>>) {
    override fun invoke(): MutableLiveData<Result2<CompleteShareInfo>> {
        return MutableLiveData()
    }
}
