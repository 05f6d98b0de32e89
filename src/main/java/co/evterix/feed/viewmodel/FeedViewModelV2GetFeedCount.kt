/*
 * Registers the feed-count request for uid on ResponseCallbacks; the success handler stores the
 * count and the error handler stores the error, both in the view model's feedCountResult.
 */
package co.evterix.feed.viewmodel

import co.evterix.feed.bean.FeedCountResult
import app.net.result.ResponseCallbacks

class FeedViewModelV2GetFeedCount(
    val viewModel: FeedViewModelV2,
    val uid: Int
) : Function1<ResponseCallbacks<FeedCountResult>, Unit> {
    override fun invoke(p1: ResponseCallbacks<FeedCountResult>): Unit {
        p1.onRequest { getFeedCountRequest() }
        p1.onSuccess(FeedViewModelV2GetFeedCountSuccess(this))
        p1.onError(FeedViewModelV2GetFeedCountError(this))
    }
}
