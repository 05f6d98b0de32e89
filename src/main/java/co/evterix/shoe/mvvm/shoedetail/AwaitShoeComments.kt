/*
 * Suspends until the deferred shoe comments finish, then returns them or rethrows the failure.
 */
package co.evterix.shoe.mvvm.shoedetail

import co.evterix.shoe.bean.ShoeCommentInfo
import kotlinx.coroutines.Deferred

suspend fun awaitShoeComments(shoeCommentsDeferred: Deferred<List<ShoeCommentInfo>>): List<ShoeCommentInfo> =
    shoeCommentsDeferred.await()
