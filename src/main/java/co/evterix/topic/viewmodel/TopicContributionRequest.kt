/*
 * Request step for contribution data; the suspend invoke delegates to the view model's repository,
 * which is resolved lazily on first use.
 */
package co.evterix.topic.viewmodel

/**
 * 参与贡献数据请求
 */
internal class TopicContributionRequest(private val viewModel: TopicViewModelV2) {

    private val topicRepository by lazy { viewModel.repository }

    suspend operator fun invoke() = topicRepository.getTopicContribution()
}
