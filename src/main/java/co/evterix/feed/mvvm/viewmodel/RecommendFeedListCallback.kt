/*
 * Requests the recommendation result from the view model's repository and sets the outcome on the
 * recommend-feed live data, as either a success or an error result.
 */
package co.evterix.feed.mvvm.viewmodel

import app.net.result.RequestCallbacks
import app.net.result.Result2

class RecommendFeedListCallback(private val viewModel: RecommendViewModel) : (RequestCallbacks<MutableList<Any>>) -> Unit {

    override fun invoke(callbacks: RequestCallbacks<MutableList<Any>>) {
        callbacks.onRequest {
            viewModel.getRepository().getRecommendResult()
        }.onSuccess {
            viewModel.getRecommendFeedLiveData().setValue(Result2.Success(it))
        }.onError { error ->
            viewModel.getRecommendFeedLiveData().setValue(Result2.Error(error))
        }
    }

}
