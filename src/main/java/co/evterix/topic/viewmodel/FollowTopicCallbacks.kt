/*
 * Wires a follow request into ResponseCallbacks: the repository call runs as the request, and the
 * success and error handlers set followUpdate.
 */
package co.evterix.topic.viewmodel

import app.net.result.ResponseCallbacks

class FollowTopicCallbacks(
    val viewModel: TopicViewModelV2,
    val followType: Int,
    val topicId: Int
) : (ResponseCallbacks<Int>) -> Unit {

    override fun invoke(callbacks: ResponseCallbacks<Int>) {
        callbacks.onRequest {
            viewModel.repository.followTopic(followType, topicId)
        }
        callbacks.onSuccess(FollowTopicSuccess(this))
        callbacks.onError(FollowTopicError(this))

    }


}
