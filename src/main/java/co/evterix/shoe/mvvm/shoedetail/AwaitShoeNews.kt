/*
 * Suspends until the deferred news list completes, returning it or rethrowing its failure.
 */
package co.evterix.shoe.mvvm.shoedetail

import co.evterix.shoe.bean.ShoeNews
import kotlinx.coroutines.Deferred

internal suspend fun awaitShoeNews(
    shoeNewsDeferred: Deferred<List<ShoeNews>>,
) = shoeNewsDeferred.await()
