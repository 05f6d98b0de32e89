/*
 * Given a callbacks holder, supplies one request for brand feeds after lastFid, sized by pageSize.
 * Both outcomes are routed into shoeBrandFeedsLiveData.
 */
package co.evterix.feed.viewmodel

import app.net.result.RequestCallbacks
import app.net.result.Result2
import co.evterix.app.bean.RequestType
import co.evterix.app.domain.Feed

class ShoeBrandFeedsBlock(
    private val viewModel: FeedViewModelV2,
    private val lastFid: Long,
    private val pageSize: Int,
    private val requestType: RequestType
) : (RequestCallbacks<List<Feed>>) -> Unit {
    override fun invoke(callbacks: RequestCallbacks<List<Feed>>) {
        callbacks.onRequest {
            viewModel.feedRepository.getBrandFeeds(lastFid, pageSize)
        }
        callbacks.onSuccess {
            // Success and error both carry requestType, so observers of the one LiveData can tell
            // which request produced each result.
            viewModel.shoeBrandFeedsLiveData.value = Result2.Success(it, requestType = requestType)
        }
        callbacks.onError {
            viewModel.shoeBrandFeedsLiveData.value = Result2.Error(it, requestType = requestType)
        }
    }
}
