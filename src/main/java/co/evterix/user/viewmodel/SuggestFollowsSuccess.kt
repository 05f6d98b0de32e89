/*
 * Publishes successful follow suggestions to followsLiveData; a null result is stored as null, not
 * as an empty list.
 */
package co.evterix.user.viewmodel

import co.evterix.user.bean.SuggestFollows

internal class SuggestFollowsSuccess(private val model: RegisterProgressModel) : (List<SuggestFollows>?) -> Unit {

    override fun invoke(result: List<SuggestFollows>?) {
        model.followsLiveData.value = result
    }

}
