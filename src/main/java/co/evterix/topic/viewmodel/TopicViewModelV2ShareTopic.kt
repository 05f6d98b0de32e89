/*
 * Registers a topic status request for topicId on a ResponseCallbacks receiver, with no success
 * handler and an empty error handler, so nothing here updates view model state.
 */
package co.evterix.topic.viewmodel

import app.net.result.ResponseCallbacks

class TopicViewModelV2ShareTopic constructor(
    private val viewModel: TopicViewModelV2,
    private val topicId: Int
): (ResponseCallbacks<Nothing>) -> Unit {

    override fun invoke(receiver: ResponseCallbacks<Nothing>) {
        receiver.onRequest {
            viewModel.repository.getTopicStatus(topicId)
        }
        receiver.onError {
            // share failures are ignored
        }
    }
}
