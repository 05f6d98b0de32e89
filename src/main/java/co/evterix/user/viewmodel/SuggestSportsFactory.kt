/*
 * Returns a new MutableLiveData on each call, with no initial value, so its value stays null until
 * set.
 */
package co.evterix.user.viewmodel

import androidx.lifecycle.MutableLiveData
import co.evterix.user.bean.SuggestSports

internal object SuggestSportsFactory : () -> MutableLiveData<List<SuggestSports>> {

    override fun invoke(): MutableLiveData<List<SuggestSports>> = MutableLiveData()

}
