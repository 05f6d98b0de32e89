/*
 * Error handler for the topic-detail fetch; it replaces topicInfoLiveData's value with an Error
 * result wrapping the RequestError.
 */
package co.evterix.topic.viewmodel

import app.net.result.RequestError
import app.net.result.Result2

/**
 * 话题详情数据请求失败
 */
internal class TopicInfoError(private val viewModel: TopicViewModelV2) {

    operator fun invoke(it: RequestError) = with(viewModel) {
        topicInfoLiveData.value = Result2.Error(it)
    }
}
