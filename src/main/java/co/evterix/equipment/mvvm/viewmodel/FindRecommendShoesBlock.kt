/*
 * Connects the recommended-shoes request to ResponseCallbacks. The request step asks the
 * repository for recommendations for the current account uid, and separate
 * FindRecommendShoesSuccess and FindRecommendShoesError objects handle the outcomes.
 */
package co.evterix.equipment.mvvm.viewmodel

import app.core.common.AccountConfig
import app.net.result.ResponseCallbacks
import co.evterix.app.api.PriradexResponse
import co.evterix.equipment.bean.RecommendShoe

/**
 * Request, success and error callbacks of findRecommendShoes.
 */
class FindRecommendShoesBlock(
    private val model: ContrastViewModel
) : (ResponseCallbacks<List<RecommendShoe>>) -> Unit {
    override fun invoke(
        responses: ResponseCallbacks<List<RecommendShoe>>
    ) {
        // New request, success and error objects are built on each invocation, and all three
        // receive the same model.
        responses.onRequest(FindRecommendShoesRequest(model))
            .onSuccess(FindRecommendShoesSuccess(model))
            .onError(FindRecommendShoesError(model))
    }
}

/**
 * As a suspend function type, this can only be run from a coroutine, and it looks up the uid on
 * each call.
 */
private class FindRecommendShoesRequest(
    private val viewModel: ContrastViewModel
) : suspend () -> PriradexResponse<List<RecommendShoe>> {
    override suspend fun invoke(): PriradexResponse<List<RecommendShoe>> =
        viewModel.contrastRepository.getRecommendShoes(AccountConfig.getInstance().uid)
}
