/*
 * Supplies a new, empty MutableLiveData for paged contrast results on each call, usable wherever a
 * no-argument factory function is expected.
 */
package co.evterix.equipment.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import app.net.result.Result2
import co.evterix.equipment.bean.MyContrastBean

object MyContrastPageResultFactory : () -> MutableLiveData<Result2<List<MyContrastBean>>> {

    override fun invoke(): MutableLiveData<Result2<List<MyContrastBean>>> {
        return MutableLiveData()
    }
}
