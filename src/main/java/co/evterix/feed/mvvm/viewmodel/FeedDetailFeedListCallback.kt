/*
 * Fetches one page of recommended feeds using the paging values fixed at construction. On success
 * it caches the feeds in the view model's feed cache and then sets them as a success result on the
 * feed-detail live data; a failure is set there as an error result.
 */
package co.evterix.feed.mvvm.viewmodel

import app.net.result.RequestCallbacks
import app.net.result.Result2
import co.evterix.app.domain.Feed

/**
 * The paging arguments are immutable, so each further page needs a new callback instance carrying
 * the next request time and sort number.
 */
class FeedDetailFeedListCallback(private val viewModel: RecommendViewModel,
                                 private val lastRequestTime: Long,
                                 private val lastSortNumber: Int,
                                 private val type: Int,
                                 private val size: Int
) : (RequestCallbacks<List<Feed>>) -> Unit {

    override fun invoke(callbacks: RequestCallbacks<List<Feed>>) {
        callbacks.onRequest {
            viewModel.getRepository().getRecommendFeedList(lastRequestTime, lastSortNumber, type, size)
        }.onSuccess { feeds ->
            viewModel.getFeedCache().cacheFeeds(feeds)
            viewModel.getFeedDetailLiveData().setValue(Result2.Success(feeds))
        }.onError { error ->
            viewModel.getFeedDetailLiveData().setValue(Result2.Error(error))
        }
    }
}
