/*
 * Wires a ResponseCallbacks that fetches hot topics from the view model's repository and stores
 * the result in recommendTopicListLiveData.
 */
package co.evterix.topic.viewmodel

import app.net.result.RequestError
import app.net.result.ResponseCallbacks
import app.net.result.Result2
import co.evterix.topic.bean.SearchedTopic

class RecommendTopicListBuilder(private val viewModel: TopicViewModelV2) : Function1<ResponseCallbacks<List<SearchedTopic>>, Unit> {
    override fun invoke(callback: ResponseCallbacks<List<SearchedTopic>>) {
        callback.onRequest {
            viewModel.repository.getHotTopics()
        }
        // A null list still becomes Result2.Success, so observers must handle a success with no
        // data.
        callback.onSuccess { list: List<SearchedTopic>? ->
            viewModel.recommendTopicListLiveData.value = Result2.Success(list)
        }
        callback.onError { error: RequestError ->
            viewModel.recommendTopicListLiveData.value = Result2.Error(error)
        }
    }
}
