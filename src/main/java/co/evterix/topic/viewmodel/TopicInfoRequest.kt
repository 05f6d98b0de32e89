/*
 * Request step for topic details; invoke suspends on the repository's getTopicDetail with the id
 * and name captured at construction.
 */
package co.evterix.topic.viewmodel

/**
 * 话题详情数据请求
 */
internal class TopicInfoRequest(
    private val viewModel: TopicViewModelV2,
    private val topicId: Int,
    private val topicName: String,
) {

    private val topicRepository by lazy { viewModel.repository }

    suspend operator fun invoke() = topicRepository.getTopicDetail(topicId, topicName)
}
