/*
 * Supplies the holder for recommended-shoe results as a list wrapped in Result2.
 */
package co.evterix.equipment.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import app.net.result.Result2
import co.evterix.equipment.bean.RecommendShoe

/**
 * Creates the live data behind findRecommendShoesResult.
 */
object FindRecommendShoesResultInit :
    () -> MutableLiveData<Result2<List<RecommendShoe>>> {

    /**
     * Each call returns a new holder with no value, so observers get nothing until a success or
     * error callback sets one.
     */
    override fun invoke() = MutableLiveData<Result2<List<RecommendShoe>>>()
}
