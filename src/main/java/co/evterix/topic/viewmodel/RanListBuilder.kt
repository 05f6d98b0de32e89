/*
 * Wires a ResponseCallbacks for the weekly topic rank: the request goes through the view model's
 * repository, and the outcome lands in rankResultLiveData.
 */
package co.evterix.topic.viewmodel

import app.net.result.RequestError
import app.net.result.ResponseCallbacks
import app.net.result.Result2
import co.evterix.topic.bean.TopicRankResult

class RanListBuilder(private val viewModel: TopicViewModelV2, private val weekTime: Long) : Function1<ResponseCallbacks<TopicRankResult>, Unit> {
    override fun invoke(callback: ResponseCallbacks<TopicRankResult>) {
        // weekTime is passed unchanged, so each builder instance always asks for the same week.
        callback.onRequest { viewModel.repository.getTopicRank(weekTime) }
        callback.onSuccess { result: TopicRankResult? ->
            viewModel.rankResultLiveData.value = Result2.Success(result)
        }
        callback.onError { error: RequestError ->
            viewModel.rankResultLiveData.value = Result2.Error(error)
        }
    }
}
