/*
 * Suspending request that loads the gift suggestion from the model's repository and returns its
 * PriradexResponse unchanged.
 */
package co.evterix.user.viewmodel

import co.evterix.app.api.PriradexResponse
import co.evterix.user.bean.SuggestGift

internal class SuggestGiftRequest(private val model: RegisterProgressModel) : suspend () -> PriradexResponse<SuggestGift> {
    override suspend fun invoke(): PriradexResponse<SuggestGift> = model.repository.loadGiftSuggestion()
}
