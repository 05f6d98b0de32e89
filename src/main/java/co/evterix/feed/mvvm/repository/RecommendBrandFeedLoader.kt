/*
 * Picks the tourist or regular brand feed call by LoginUserHolder.isGuest(); both get
 * lastRequestTime, lastSortNumberG (set from feedG's last item), 1 and 100.
 */
package co.evterix.feed.mvvm.repository

import app.core.LoginUserHolder

class RecommendBrandFeedLoader(private val repository: RecommendRepository) {
    suspend operator fun invoke() = if (LoginUserHolder.isGuest()) {
        repository.getRecommendBrandFeedListForTourist(repository.lastRequestTime,repository.lastSortNumberG,1,100)
    } else {
        repository.getRecommendBrandFeedList(repository.lastRequestTime,repository.lastSortNumberG,1,100)
    }
}
