/*
 * On a failed count request, wraps the RequestError in Result2.Error and sets it as
 * feedCountResult on the view model.
 */
package co.evterix.feed.viewmodel

import app.net.result.RequestError
import app.net.result.Result2

class FeedViewModelV2GetFeedCountError(
    private val outer: FeedViewModelV2GetFeedCount
) : Function1<RequestError, Unit> {
    override fun invoke(p1: RequestError): Unit {
        outer.viewModel.feedCountResult.value = Result2.Error(p1)
    }
}
