/*
 * Calls getManualUserFeedList with lastSortNumberB, which RecommendResultLoader sets from feedB's
 * last item.
 */
package co.evterix.feed.mvvm.repository

class ManualUserFeedLoader(private val repository: RecommendRepository) {
    suspend operator fun invoke() = repository.getManualUserFeedList(repository.lastSortNumberB,100)
}
