/*
 * Loads the next page of the recommendation feed. It fetches the main feed and, at the same time,
 * each side list whose cached result is empty. Every fetch runs as its own async child of a
 * supervisorScope, so one failing child does not cancel its siblings. Each non-empty side result
 * replaces its cache and moves its cursor. The main items then go through
 * insertRecommendationsFor.
 */
package co.evterix.feed.mvvm.repository

import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope

suspend fun RecommendRepository.loadMore(): MutableList<Any> {
    return supervisorScope {
        val resultFeeds = arrayListOf<Any>()
        val deferFeeds = async {
            getRecommendFeedList(
                lastRequestTime = lastRequestTime,
                lastSortNumber = lastSortNumber,
                type = 1,
                size = 16
            )
        }
        // A side loader starts only when its cache is empty; otherwise the deferred is null, the
        // await below yields null and the cache stays as it is.
        val deferFeedBList = if (feedBResult.isEmpty()) async { ManualUserFeedLoader(this@loadMore)() } else null
        val deferList = if (feedCResult.isEmpty()) async { ManualBrandFeedLoader(this@loadMore)() } else null
        val deferArticle = if (articleResult.isEmpty()) async { RecommendArticleLoader(this@loadMore)() } else null
        val deferFeedGList = if (feedGResult.isEmpty()) async { RecommendBrandFeedLoader(this@loadMore)() } else null
        val instantFeeds = deferFeeds.await()
        // With no main feed, an empty list is returned; supervisorScope still waits for the side
        // fetches, but their results are dropped and the cursors stay unchanged.
        if (instantFeeds.isEmpty()) return@supervisorScope resultFeeds
        resultFeeds.addAll(instantFeeds)

        tryCatch { deferFeedBList?.await() }?.let {
            if (it.isNotEmpty()) {
                feedBResult = it.toMutableList()
                // The cursor comes from the last element, so sortNumbers 5, 9 set lastSortNumberB
                // to 9.
                lastSortNumberB = it.last().sortNumber
            }
        }
        tryCatch { deferList?.await() }?.let {
            if (it.isNotEmpty()) {
                feedCResult = it.toMutableList()
                lastSortNumberC = it.last().sortNumber
            }
        }
        tryCatch { deferArticle?.await() }?.let {
            if (it.isNotEmpty()) {
                articleResult = it.toMutableList()
                articleLastWeight = it.last().weight
            }
        }
        tryCatch { deferFeedGList?.await() }?.let {
            if (it.isNotEmpty()) {
                feedGResult = it.toMutableList()
                lastSortNumberG = it.last().sortNumber
            }
        }

        // This runs only after every side cache has been updated.
        return@supervisorScope insertRecommendationsFor(resultFeeds)
    }
}
