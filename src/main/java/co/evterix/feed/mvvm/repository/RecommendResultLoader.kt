/*
 * Starts seven repository fetches concurrently in the caller's scope, then awaits them in a fixed
 * order. The feedA list is the base of the result, while the other six are stored on the
 * repository as pools and, for some, as cursors that the other loaders read. Feeds B to G are
 * awaited through repository.tryCatch, so a null from it skips that feed; feedA is awaited
 * unwrapped.
 */
package co.evterix.feed.mvvm.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class RecommendResultLoader(private val repository: RecommendRepository) {
    suspend operator fun invoke(scope: CoroutineScope): MutableList<Any> {
        val result = arrayListOf<Any>()
        // All seven async calls start before any await, so the fetches overlap.
        val feedADeferred = scope.async { repository.feedA() }
        val feedBDeferred = scope.async { repository.feedB() }
        val feedCDeferred = scope.async { repository.feedC() }
        val starsDeferred = scope.async { repository.feedD() }
        val publicAdvertsDeferred = scope.async { repository.feedE() }
        val articleDeferred = scope.async { repository.feedF() }
        val feedGDeferred = scope.async { repository.feedG() }

        // Without the first feed there is nothing to merge the other sources into
        val listA = feedADeferred.await().takeIf { it.isNotEmpty() } ?: return result
        result.addAll(listA)

        // An empty list keeps the previous pool and cursor; otherwise the cursor is the last
        // item's sortNumber, e.g. items sorted 30, 20, 10 store 10.
        repository.tryCatch { feedBDeferred.await() }?.also {
            if (it.isNotEmpty()) {
                repository.feedBResult = it.toMutableList()
                repository.lastSortNumberB = it.last().sortNumber
            }
        }

        repository.tryCatch { feedCDeferred.await() }?.also {
            if (it.isNotEmpty()) {
                repository.feedCResult = it.toMutableList()
                repository.lastSortNumberC = it.last().sortNumber
            }
        }

        // Star and advert results replace their pools only and set no cursor.
        repository.tryCatch { starsDeferred.await() }?.also {
            if (it.isNotEmpty()) {
                repository.priradexStarResult = it.toMutableList()
            }
        }

        repository.tryCatch { publicAdvertsDeferred.await() }?.also {
            if (it.isNotEmpty()) {
                repository.advertResult = it.toMutableList()
            }
        }

        repository.tryCatch { articleDeferred.await() }?.also {
            if (it.isNotEmpty()) {
                repository.articleResult = it.toMutableList()
                // Articles are tracked by weight, not sort number.
                repository.articleLastWeight = it.last().weight
            }
        }

        repository.tryCatch { feedGDeferred.await() }?.also {
            if (it.isNotEmpty()) {
                repository.feedGResult = it.toMutableList()
                repository.lastSortNumberG = it.last().sortNumber
            }
        }

        // result still holds only listA; this runs after every pool is set, so the stored
        // secondary results are in place first.
        return repository.insertRecommendationsFor(result)
    }
}
