/*
 * Awaits the Deferred, returning its feed list or rethrowing its failure.
 */
package co.evterix.feed.mvvm.repository

import co.evterix.app.domain.Feed
import kotlinx.coroutines.Deferred

suspend fun feedG(feedGDeferred: Deferred<List<Feed>>): List<Feed> {
    return feedGDeferred.await()
}
