/*
 * Wraps one vote feed request as a function over a RequestCallbacks receiver. It registers the
 * repository call built from the held topic, side ids, page and limit, then writes success or
 * error into voteFeedListLiveData as Result2.
 */
package co.evterix.topic.viewmodel

import app.net.result.RequestCallbacks
import app.net.result.Result2
import co.evterix.topic.bean.TopicPkList

class TopicViewModelV2GetVoteFeedList constructor(
    private val viewModel: TopicViewModelV2,
    private val topicId: Int, private val topicName: String,
    private val redId: Int, private val blueId: Int, private val page: Int,
    private val limit: Int
) : (RequestCallbacks<TopicPkList>) -> Unit {

    override fun invoke(receiver: RequestCallbacks<TopicPkList>) {
        // Each handler is chained on the value the previous registration returns.
        receiver.onRequest {
            viewModel.repository.getVoteFeedList(
                topicId, topicName, redId,
                blueId, page, limit
            )
        }.onSuccess {
            viewModel.voteFeedListLiveData.value = Result2.Success(it)
        }.onError {
            viewModel.voteFeedListLiveData.value = Result2.Error(it)
        }
    }
}
