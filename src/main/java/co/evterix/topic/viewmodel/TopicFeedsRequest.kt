/*
 * Loads one page of topic feeds in two steps: the topic listing supplies fids, then the feeds are
 * fetched again with follow status by those ids.
 */
package co.evterix.topic.viewmodel

import app.util2.ListUtils
import co.evterix.app.domain.Feed

/**
 * 动态数据请求
 */
internal class TopicFeedsRequest(
    private val viewModel: TopicViewModelV2,
    private val topicId: Int,
    private val topicName: String,
    private val type: Int,
    private val page: Int,
    private val firstFeedDateline: Int,
) {

    private val topicRepository by lazy { viewModel.repository }

    /**
     * Resolves to the same repository object as topicRepository.
     */
    private val feedRepository by lazy { viewModel.repository }

    suspend operator fun invoke(): List<Feed> {
        val feeds = topicRepository.getTopicFeeds(
            topicId = topicId,
            topicName = topicName,
            type = type,
            page = page,
            firstFeedDateline = firstFeedDateline,
        )
        // 去重后的 fid 以逗号拼接
        val fids =
            LinkedHashSet(ListUtils.pluck(feeds, "fid", Long::class.java)).toString()
                .replace("[", "").replace("]", "").replace(" ", "")
        // Example: fids 3, 5, 3 become a set printed as "[3, 5]" and stripped to "3,5"; an empty
        // page prints "[]" and strips to blank, so an empty list is returned without a second
        // call.
        if (fids.isBlank()) return mutableListOf()
        // 按 fid 重新获取动态
        return feedRepository.getFeedsWithFollowStatus(fids)
    }
}
