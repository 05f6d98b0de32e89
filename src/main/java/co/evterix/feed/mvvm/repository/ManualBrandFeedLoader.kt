/*
 * Calls getManualBrandFeedList with lastSortNumberC, which RecommendResultLoader sets from feedC's
 * last item.
 */
package co.evterix.feed.mvvm.repository

class ManualBrandFeedLoader(private val repository: RecommendRepository) {
    suspend operator fun invoke() = repository.getManualBrandFeedList(repository.lastSortNumberC,100)
}
