/*
 * Success handler for topic details; a null info is still published as Success, so observers must
 * handle a null payload.
 */
package co.evterix.topic.viewmodel

import app.net.result.Result2
import co.evterix.topic.bean.TopicDetailInfo

/**
 * 话题详情数据请求成功
 */
internal class TopicInfoSuccess(private val viewModel: TopicViewModelV2) {

    operator fun invoke(info: TopicDetailInfo?) = with(viewModel) {
        topicInfoLiveData.value = Result2.Success(info)
    }
}
