package co.evterix.equipment.mvvm.viewmodel

import app.net.result.ResponseCallbacks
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
        // The request is built with the same model, so both success and error land in that view
        // model's findRecommendShoesResult.
        responses.onRequest(FindRecommendShoesRequest(model))
            .onSuccess(FindRecommendShoesSuccess(model))
            .onError(FindRecommendShoesError(model))
    }
}
