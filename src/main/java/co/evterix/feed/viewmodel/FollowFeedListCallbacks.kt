/*
 * Wires a follow feed list request into the view model: the fetch runs through
 * getFollowFeedListRequest, and the outcome is posted to followFeedListLiveData.
 */
package co.evterix.feed.viewmodel

import app.net.result.RequestCallbacks
import app.net.result.Result2
import co.evterix.app.bean.RequestType
import co.evterix.app.domain.Feed

internal class FollowFeedListCallbacks(
    internal val viewModel: FeedViewModelV2,
    internal val requestType: RequestType,
    internal val lastFid: Long
) : (RequestCallbacks<List<Feed>>) -> Unit {
    override fun invoke(callbacks: RequestCallbacks<List<Feed>>) {
        callbacks.onRequest { getFollowFeedListRequest() }
        callbacks.onSuccess {
            // Both outcomes carry requestType so observers can tell which kind of load produced
            // them.
            viewModel.followFeedListLiveData.value = Result2.Success(it, requestType)
        }
        callbacks.onError {
            viewModel.followFeedListLiveData.value = Result2.Error(it, requestType)
        }
    }
}
