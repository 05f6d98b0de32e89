/*
 * Fetches article info for one product id, suspending until the API call returns.
 */
package co.evterix.equipment.mvvm.repository

import app.equipment.api.ArticleApi
import co.evterix.app.api.PriradexResponse
import co.evterix.equipment.bean.ShoeArticleInfo

suspend fun shoeArticleInfoDeferred(
    articleApi: ArticleApi,
    productId: Int
): PriradexResponse<ShoeArticleInfo> {
    // Returns the whole response, not a Deferred.
    return articleApi.getShoeArticleInfo(productId)
}
