/*
 * Supplies a new, empty MutableLiveData for lists of banner adverts on each call, with no initial
 * value set.
 */
package co.evterix.equipment.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import app.net.result.Result2
import co.evterix.app.bean.PublicAdvert

object RecommendTopBannerResultFactory : () -> MutableLiveData<Result2<List<PublicAdvert>>> {

    override fun invoke(): MutableLiveData<Result2<List<PublicAdvert>>> {
        return MutableLiveData()
    }
}
