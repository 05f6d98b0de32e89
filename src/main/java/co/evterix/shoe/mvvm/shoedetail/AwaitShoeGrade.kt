/*
 * Suspends until the deferred grade completes, returning it, possibly null, or rethrowing its
 * failure.
 */
package co.evterix.shoe.mvvm.shoedetail

import co.evterix.shoe.bean.ShoeGrade
import kotlinx.coroutines.Deferred

internal suspend fun awaitShoeGrade(
    shoeGradeDeferred: Deferred<ShoeGrade?>,
) = shoeGradeDeferred.await()
