/*
 * On a failed deletion, wraps the RequestError in Result2.Error and sets it as deleteFeedResult on
 * the view model.
 */
package co.evterix.feed.viewmodel

import app.net.result.RequestError
import app.net.result.Result2

class FeedViewModelV2DeleteFeedError(
    private val outer: FeedViewModelV2DeleteFeed
) : Function1<RequestError, Unit> {
    override fun invoke(p1: RequestError): Unit {
        outer.viewModel.deleteFeedResult.value = Result2.Error(p1)
    }
}
