/*
 * Builds a callback configuration whose request fetches the topic summary through the view model's
 * repository, and registers no success handler.
 */
package co.evterix.topic.viewmodel

import app.net.result.ResponseCallbacks

class ShareTopicRankBlock(private val viewModel: TopicViewModelV2) :
    ((ResponseCallbacks<Nothing>) -> Unit) {

    override fun invoke(receiver: ResponseCallbacks<Nothing>) {
        receiver.onRequest {
            viewModel.repository.getTopicSummary()
        }
        // Failures of the share request are ignored
        receiver.onError { }
    }
}
