/*
 * Error handler for feed loading; it tags the Error result with the requestType captured at
 * registration, so observers can tell which kind of load failed.
 */
package co.evterix.topic.viewmodel

import app.net.result.RequestError
import app.net.result.Result2
import co.evterix.app.bean.RequestType

/**
 * 动态数据请求失败
 */
internal class TopicFeedsError(
    private val viewModel: TopicViewModelV2,
    private val requestType: RequestType,
) {

    operator fun invoke(it: RequestError) = with(viewModel) {
        topicFeedsLiveData.value = Result2.Error(it, requestType)
    }
}
