/*
 * Wires a ResponseCallbacks that loads a topic list whose source depends on login state, then
 * stores success or failure as a Result2 in rankingTopicListLiveData.
 */
package co.evterix.topic.viewmodel

import app.core.LoginUserHolder
import app.net.result.RequestError
import app.net.result.ResponseCallbacks
import app.net.result.Result2
import co.evterix.topic.bean.SearchedTopic

class RankingTopicListBuilder(private val viewModel: TopicViewModelV2) : Function1<ResponseCallbacks<List<SearchedTopic>>, Unit> {
    override fun invoke(callback: ResponseCallbacks<List<SearchedTopic>>) {
        callback.onRequest {
            // Checked inside the request lambda, so login state is read when the request runs, not
            // at construction.
            if (LoginUserHolder.isGuest()) viewModel.repository.getTopTopics()
            else viewModel.repository.getRecommendedTopics()
        }
        callback.onSuccess { list: List<SearchedTopic>? ->
            viewModel.rankingTopicListLiveData.value = Result2.Success(list)
        }
        callback.onError { error: RequestError ->
            viewModel.rankingTopicListLiveData.value = Result2.Error(error)
        }
    }
}
