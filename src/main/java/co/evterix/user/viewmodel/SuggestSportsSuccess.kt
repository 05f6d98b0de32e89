/*
 * Publishes a successful sports list to sportsLiveData; a null result is stored as null, not as an
 * empty list.
 */
package co.evterix.user.viewmodel

import co.evterix.user.bean.SuggestSports

internal class SuggestSportsSuccess(private val model: RegisterProgressModel) : (List<SuggestSports>?) -> Unit {


    override fun invoke(result: List<SuggestSports>?) {
        model.sportsLiveData.value = result
    }


}
