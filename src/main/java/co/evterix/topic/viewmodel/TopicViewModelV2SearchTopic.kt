/*
 * Registers a topic search by keyword on a RequestCallbacks receiver, publishing the found list or
 * the error as Result2 into searchLiveData.
 */
package co.evterix.topic.viewmodel

import app.net.result.RequestCallbacks
import app.net.result.Result2
import co.evterix.topic.bean.SearchedTopic

class TopicViewModelV2SearchTopic constructor(
    private val viewModel: TopicViewModelV2,
    private val keyword: String
) : (RequestCallbacks<List<SearchedTopic>>) -> Unit {

    override fun invoke(receiver: RequestCallbacks<List<SearchedTopic>>) {
        // These registrations are separate calls on receiver, not a chain.
        receiver.onRequest { viewModel.repository.searchTopic(keyword) }
        receiver.onSuccess { viewModel.searchLiveData.value = Result2.Success(it) }
        receiver.onError { viewModel.searchLiveData.value = Result2.Error(it) }
    }
}
