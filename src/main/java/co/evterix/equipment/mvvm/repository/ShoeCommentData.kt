/*
 * Waits for a started comment request and extracts its paged comment payload.
 */
package co.evterix.equipment.mvvm.repository

import co.evterix.app.api.PriradexResponse
import co.evterix.shoe.bean.BasePageShoeComment
import kotlinx.coroutines.Deferred

suspend fun shoeCommentData(
    shoeCommentDeferred: Deferred<PriradexResponse<BasePageShoeComment>>
): BasePageShoeComment? {
    // await rethrows the job's failure.
    return shoeCommentDeferred.await().data
}
