/*
 * Given a callbacks holder, supplies a request for feeds of user uid after lastFid. Success or
 * error goes into userFeedsLiveData, tagged with requestType.
 */
package co.evterix.feed.viewmodel

import app.net.result.RequestCallbacks
import app.net.result.Result2
import co.evterix.app.bean.RequestType
import co.evterix.app.domain.Feed

class UserFeedsBlock(
    private val viewModel: FeedViewModelV2,
    private val uid: Int,
    private val lastFid: Long,
    private val requestType: RequestType
) : (RequestCallbacks<List<Feed>>) -> Unit {
    override fun invoke(callbacks: RequestCallbacks<List<Feed>>) {
        callbacks.onRequest { viewModel.feedRepository.getUserFeedList(uid, lastFid) }
        callbacks.onSuccess {
            // requestType is passed by position here, as the second argument of both Success and
            // Error.
            viewModel.userFeedsLiveData.value = Result2.Success(it, requestType)
        }
        callbacks.onError {
            viewModel.userFeedsLiveData.value = Result2.Error(it, requestType)
        }
    }

}
