/*
 * Wires the follow-list request for one topic into RequestCallbacks: the repository fetch runs as
 * the request, and the success and error handlers set followList.
 */
package co.evterix.topic.viewmodel

import app.net.result.RequestCallbacks
import co.evterix.app.bean.User

class GetFollowListCallbacks(
    val viewModel: TopicViewModelV2,
    val topicId: Int
) : (RequestCallbacks<List<User>>) -> Unit {

    override fun invoke(callbacks: RequestCallbacks<List<User>>) {
        callbacks.onRequest {
            viewModel.repository.getFollowList(topicId)
        }
        callbacks.onSuccess(GetFollowListSuccess(this))
        callbacks.onError(GetFollowListError(this))

    }


}
