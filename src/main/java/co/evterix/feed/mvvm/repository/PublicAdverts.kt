/*
 * Awaits the Deferred public advert list, rethrowing the exception if it failed.
 */
package co.evterix.feed.mvvm.repository

import co.evterix.app.bean.PublicAdvert
import kotlinx.coroutines.Deferred

suspend fun publicAdverts(publicAdvertsDeferred: Deferred<List<PublicAdvert>>): List<PublicAdvert> {
    return publicAdvertsDeferred.await()
}
