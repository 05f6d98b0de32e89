package co.evterix.topic.viewmodel

import app.net.result.ResponseCallbacks

class ShareTopicRankBlock(private val viewModel: TopicViewModelV2) :
    ((ResponseCallbacks<Any>) -> Unit) {

    override fun invoke(receiver: ResponseCallbacks<Any>) {
        // No success handler is registered, so the fetched summary goes unused here.
        receiver.onRequest {
            viewModel.topicRepository.getTopicSummary()
        }
        // Failures of the share request are ignored
        receiver.onError { }
    }
}
