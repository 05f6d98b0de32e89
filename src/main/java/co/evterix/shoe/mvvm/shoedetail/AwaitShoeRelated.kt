/*
 * Suspends until the deferred related result completes, returning it, possibly null, or rethrowing
 * its failure.
 */
package co.evterix.shoe.mvvm.shoedetail

import co.evterix.shoe.bean.ShoeRelated
import kotlinx.coroutines.Deferred

internal suspend fun awaitShoeRelated(
    shoeRelatedDeferred: Deferred<ShoeRelated?>,
) = shoeRelatedDeferred.await()
