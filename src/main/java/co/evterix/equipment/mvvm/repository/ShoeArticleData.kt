/*
 * Suspends until an already started request finishes, then unwraps its article info.
 */
package co.evterix.equipment.mvvm.repository

import co.evterix.app.api.PriradexResponse
import co.evterix.equipment.bean.ShoeArticleInfo
import kotlinx.coroutines.Deferred

suspend fun shoeArticleData(
    shoeArticleInfoDeferred: Deferred<PriradexResponse<ShoeArticleInfo>>
): ShoeArticleInfo? {
    // await rethrows any exception the job failed with.
    val shoeArticleInfo: ShoeArticleInfo? =
        shoeArticleInfoDeferred.await().getData()
    return shoeArticleInfo
}
