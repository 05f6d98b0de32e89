/*
 * Success handler for the contribution fetch; a null contribution is still wrapped as Success, so
 * observers of contributionLiveData must accept a null payload.
 */
package co.evterix.topic.viewmodel

import app.net.result.Result2
import co.evterix.topic.bean.TopicContribution

/**
 * 参与贡献数据请求成功
 */
internal class TopicContributionSuccess(private val viewModel: TopicViewModelV2) {

    operator fun invoke(contribution: TopicContribution?) = with(viewModel) {
        contributionLiveData.value = Result2.Success(contribution)
    }
}
