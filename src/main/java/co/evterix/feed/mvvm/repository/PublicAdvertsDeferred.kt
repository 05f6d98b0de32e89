/*
 * Suspends while the repository fetches public adverts, then returns the list itself.
 */
package co.evterix.feed.mvvm.repository

import co.evterix.app.bean.PublicAdvert

suspend fun publicAdvertsDeferred(repository: RecommendRepository): List<PublicAdvert> {
    return repository.getPublicAdvert()
}
