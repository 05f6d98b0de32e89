/*
 * Stores the received count as Result2.Success in feedCountResult; a null result or null count
 * becomes 0, so observers always get a number.
 */
package co.evterix.feed.viewmodel

import co.evterix.feed.bean.FeedCountResult
import app.net.result.Result2

class FeedViewModelV2GetFeedCountSuccess(
    private val outer: FeedViewModelV2GetFeedCount
) : Function1<FeedCountResult?, Unit> {
    override fun invoke(p1: FeedCountResult?): Unit {
        outer.viewModel.feedCountResult.value = Result2.Success(p1?.count ?: 0)
    }
}
