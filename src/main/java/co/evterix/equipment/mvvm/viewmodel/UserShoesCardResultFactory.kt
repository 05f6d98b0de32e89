/*
 * Supplies a new, empty MutableLiveData for shoes card results on each call, with no value set
 * yet.
 */
package co.evterix.equipment.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import app.net.result.Result2
import co.evterix.equipment.bean.UserShoesCard

object UserShoesCardResultFactory : () -> MutableLiveData<Result2<UserShoesCard>> {

    override fun invoke(): MutableLiveData<Result2<UserShoesCard>> {
        return MutableLiveData()
    }
}
