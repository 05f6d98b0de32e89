/*
 * Loads one product's details: invoke starts four repository requests for productId at the same
 * time in the caller's scope, then copies the article, comment and grade results onto the detail
 * response's data before returning that response.
 */
package co.evterix.equipment.mvvm.repository

import co.evterix.app.api.PriradexResponse
import co.evterix.equipment.bean.CommodityDetailInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class CommodityDetailInfoLoader(
    private val repository: DetailRepository,
    private val productId: Int
) {

    /**
     * All four requests start before any await, so they overlap instead of running one after
     * another.
     */
    suspend operator fun invoke(coroutineScope: CoroutineScope): PriradexResponse<CommodityDetailInfo> {
        with(coroutineScope) {
            val commodityDetailInfoDeferred = async { repository.fetchCommodityDetailInfo(productId) }
            val shoeArticleInfoDeferred = async { repository.fetchShoeArticleInfo(productId) }
            val shoeCommentDeferred = async { repository.fetchShoeComment(productId) }
            val shoeGradeInfoDeferred = async { repository.fetchShoeGradeInfo(productId) }

            // The extra parts go through tryCatch; the detail request itself is awaited directly
            val shoeArticleInfo = repository.tryCatch { shoeArticleInfoDeferred.await() }
            val shoeComment = repository.tryCatch { shoeCommentDeferred.await() }
            val shoeGradeInfo = repository.tryCatch { shoeGradeInfoDeferred.await() }

            val response = commodityDetailInfoDeferred.await()
            // When the detail response carries no data, the three extra results are dropped and
            // the response is returned unchanged.
            response.data?.let { data ->
                data.shoeArticleInfo = shoeArticleInfo
                data.shoeComment = shoeComment
                data.shoeGradeInfo = shoeGradeInfo
            }
            return response
        }
    }

}
