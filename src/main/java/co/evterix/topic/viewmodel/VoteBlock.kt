/*
 * Sends a vote for one topic option through the view model's repository and publishes the result
 * to the view model's voteResult as a Result2 Success or Error.
 */
package co.evterix.topic.viewmodel

import app.net.result.Result2
import app.net.result.ResponseCallbacks
import co.evterix.topic.bean.SearchedTopic
import co.evterix.topic.bean.TopicVotes

class VoteBlock(
    private val viewModel: TopicViewModelV2,
    private val topicId: Int,
    private val topicOptionId: Int,
    private val topicCategory: Int
) : ((ResponseCallbacks<TopicVotes>) -> Unit) {

    override fun invoke(receiver: ResponseCallbacks<TopicVotes>) {
        receiver.onRequest {
            viewModel.repository.getTopicVote(topicId, topicOptionId)
        }
        receiver.onSuccess { votes ->
            viewModel.voteResult.value = Result2.Success(SearchedTopic().apply {
                // The this@VoteBlock qualifier is needed because, inside apply, the bare names
                // refer to SearchedTopic's own properties. The option id is sent with the request
                // but is not copied into the result.
                topicCategory = this@VoteBlock.topicCategory
                topicId = this@VoteBlock.topicId
                topicVotes = votes
            })
        }
        receiver.onError {
            viewModel.voteResult.value = Result2.Error(it)
        }
    }
}
