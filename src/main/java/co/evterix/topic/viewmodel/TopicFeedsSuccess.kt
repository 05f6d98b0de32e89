/*
 * Success handler for feed loading; it publishes the list tagged with the captured requestType so
 * observers can tell which kind of load produced it.
 */
package co.evterix.topic.viewmodel

import app.net.result.Result2
import co.evterix.app.bean.RequestType
import co.evterix.app.domain.Feed

/**
 * 动态数据请求成功
 */
internal class TopicFeedsSuccess(
    private val viewModel: TopicViewModelV2,
    private val requestType: RequestType,
) {

    operator fun invoke(it: List<Feed>) = with(viewModel) {
        topicFeedsLiveData.value = Result2.Success(it, requestType)
    }
}
