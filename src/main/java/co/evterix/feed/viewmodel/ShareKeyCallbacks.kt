/*
 * Requests a share result for one feed and posts it, or the error, to shareKeyLiveData.
 */
package co.evterix.feed.viewmodel

import app.net.result.ResponseCallbacks
import app.net.result.Result2
import co.evterix.app.domain.Feed
import co.evterix.feed.bean.FeedShareResult

internal class ShareKeyCallbacks(
    private val viewModel: FeedViewModelV2,
    private val feed: Feed
) : (ResponseCallbacks<FeedShareResult>) -> Unit {
    override fun invoke(callbacks: ResponseCallbacks<FeedShareResult>) {
        callbacks.onRequest {
            viewModel.feedRepository.shareFeed(feed.fid)
        }
        callbacks.onSuccess {
            // The success value may be null; when present the shared feed is attached so observers
            // know which feed the result belongs to.
            it?.feed = feed
            viewModel.shareKeyLiveData.value = Result2.Success(it)
        }
        callbacks.onError {
            viewModel.shareKeyLiveData.value = Result2.Error(it)
        }
    }
}
