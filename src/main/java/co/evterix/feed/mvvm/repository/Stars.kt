/*
 * Awaits the Deferred star list, returning it or rethrowing its failure.
 */
package co.evterix.feed.mvvm.repository

import co.evterix.feed.bean.api.PriradexStar
import kotlinx.coroutines.Deferred

suspend fun stars(starsDeferred: Deferred<List<PriradexStar>>): List<PriradexStar> {
    return starsDeferred.await()
}
