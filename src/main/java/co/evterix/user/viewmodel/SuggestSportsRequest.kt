/*
 * Suspending request for sports suggestions, whose PriradexResponse goes back to the
 * ResponseCallbacks chain that SuggestSportsBlock builds with this request.
 */
package co.evterix.user.viewmodel

import co.evterix.app.api.PriradexResponse
import co.evterix.user.bean.SuggestSports

internal class SuggestSportsRequest(private val model: RegisterProgressModel, private val formType: Int) :
    suspend () -> PriradexResponse<List<SuggestSports>> {

    /**
     * Suspending request; formType is forwarded unchanged to repository.loadSportsSuggestions.
     */
    override suspend fun invoke(): PriradexResponse<List<SuggestSports>> = model.repository.loadSportsSuggestions(formType)


}
