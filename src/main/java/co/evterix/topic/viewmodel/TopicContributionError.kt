/*
 * Error handler for the contribution fetch; it replaces contributionLiveData's value with an Error
 * result wrapping the RequestError.
 */
package co.evterix.topic.viewmodel

import app.net.result.RequestError
import app.net.result.Result2

/**
 * 参与贡献数据请求失败
 */
internal class TopicContributionError(private val viewModel: TopicViewModelV2) {

    operator fun invoke(it: RequestError) = with(viewModel) {
        contributionLiveData.value = Result2.Error(it)
    }
}
