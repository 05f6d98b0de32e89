/*
 * Registers a feed deletion on ResponseCallbacks; its success and error handlers hold this object
 * so they can reach fid and the view model.
 */
package co.evterix.feed.viewmodel

import app.net.result.ResponseCallbacks

class FeedViewModelV2DeleteFeed(
    val viewModel: FeedViewModelV2,
    val fid: Long
) : Function1<ResponseCallbacks<String>, Unit> {
    override fun invoke(p1: ResponseCallbacks<String>): Unit {
        p1.onRequest { deleteFeedRequest() }
        p1.onSuccess(FeedViewModelV2DeleteFeedSuccess(this))
        p1.onError(FeedViewModelV2DeleteFeedError(this))
    }
}
