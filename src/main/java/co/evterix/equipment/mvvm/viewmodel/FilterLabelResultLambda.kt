/*
 * Creates a new, empty LiveData holder for label-list results each time it is invoked.
 */
package co.evterix.equipment.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import app.net.result.Result2
import co.evterix.equipment.bean.Label

object FilterLabelResultLambda : () -> MutableLiveData<Result2<List<Label>>> {
    override fun invoke(): MutableLiveData<Result2<List<Label>>> = MutableLiveData<Result2<List<Label>>>()
}
