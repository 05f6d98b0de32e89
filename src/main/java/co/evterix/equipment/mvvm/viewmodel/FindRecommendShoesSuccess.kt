/*
 * Success callback for the recommend-shoes request: stores the returned list, which may be null,
 * as Result2.Success in findRecommendShoesResult.
 */
package co.evterix.equipment.mvvm.viewmodel

import app.net.result.Result2
import co.evterix.equipment.bean.RecommendShoe

/**
 * onSuccess {}
 *
 */
class FindRecommendShoesSuccess(
    private val model: ContrastViewModel
) : (List<RecommendShoe>?) -> Unit {
    override fun invoke(result: List<RecommendShoe>?) {
        model.findRecommendShoesResult.value = Result2.Success(result)
    }
}
