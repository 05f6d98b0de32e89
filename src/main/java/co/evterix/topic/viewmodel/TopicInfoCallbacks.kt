package co.evterix.topic.viewmodel

import app.net.result.ResponseCallbacks
import co.evterix.topic.bean.TopicDetailInfo

/**
 * Topic id and name are fixed into the request when these handlers are wired.
 */
internal operator fun TopicViewModelV2.invoke(
    topicId: Int,
    topicName: String,
    receiver: ResponseCallbacks<TopicDetailInfo>,
) {
    receiver.onRequest(TopicInfoRequest(this, topicId, topicName)::invoke)
    receiver.onSuccess(TopicInfoSuccess(this)::invoke)
    receiver.onError(TopicInfoError(this)::invoke)
}
