/*
 * Wires the topic-type list request into ResponseCallbacks: getTopicTypes runs as the request, and
 * the handlers set mediaTypeTopicLive; no topic id is needed.
 */
package co.evterix.topic.viewmodel

import app.net.result.ResponseCallbacks
import co.evterix.topic.bean.TopicType

class GetMediaTypeListCallbacks(
    val viewModel: TopicViewModelV2
) : (ResponseCallbacks<List<TopicType>>) -> Unit {

    override fun invoke(callbacks: ResponseCallbacks<List<TopicType>>) {
        callbacks.onRequest {
            viewModel.repository.getTopicTypes()
        }
        callbacks.onSuccess(GetMediaTypeListSuccess(this))
        callbacks.onError(GetMediaTypeListError(this))
    }


}
