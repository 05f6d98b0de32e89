/*
 * Suspending request that asks the model's repository for follow suggestions, passing sportIds
 * through unchanged and returning the PriradexResponse to the callback chain.
 */
package co.evterix.user.viewmodel

import co.evterix.app.api.PriradexResponse
import co.evterix.user.bean.SuggestFollows

internal class SuggestFollowsRequest(private val model: RegisterProgressModel, private val sportIds: String) :
    suspend () -> PriradexResponse<List<SuggestFollows>> {

    override suspend fun invoke(): PriradexResponse<List<SuggestFollows>> = model.repository.loadFollowSuggestions(sportIds)


}
