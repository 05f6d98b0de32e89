/*
 * voteFeedListBlock fetches both sides of a vote topic's page at once, each side turning the
 * returned feed ids into feeds through TopicRepository.getFeedsWithFollowStatus; searchTopicBlock
 * runs a topic search synchronously.
 */
package co.evterix.topic.viewmodel

import app.api.misc.ApiFactory
import co.evterix.base.utils.getFidsStr
import co.evterix.topic.bean.SearchedTopic
import co.evterix.topic.bean.TopicPkList
import feed.topic.api.TopicApi
import feed.topic.api.TopicApi2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * The red and the blue side's feeds of one page, asked for side by side.
 */
suspend fun CoroutineScope.voteFeedListBlock(
    repository: TopicRepository, topicId: Int, topicName: String, redId: Int, page: Int, limit: Int, blueId: Int
): TopicPkList {
    // Both requests start before either is awaited, so the page takes about as long as the slower
    // side; a failure on either side is rethrown by its await.
    val red = async { sideFeeds(repository, topicId, topicName, redId, page, limit) }
    val blue = async { sideFeeds(repository, topicId, topicName, blueId, page, limit) }
    return TopicPkList(red.await(), blue.await())
}

/**
 * No data or an empty id list gives an empty list without calling the repository; otherwise each
 * id becomes a Long before getFidsStr joins them.
 */
private suspend fun sideFeeds(repository: TopicRepository, topicId: Int, topicName: String, optionId: Int, page: Int, limit: Int) =
    ApiFactory.create(TopicApi2::class.java).getTopicVoteFeedList(topicId, topicName, optionId, page, limit).data
        ?.map { it.toLong() }?.takeIf { it.isNotEmpty() }
        ?.let { repository.getFeedsWithFollowStatus(it.getFidsStr()) } ?: emptyList()

/**
 * Blocks the calling thread: TopicRepository.searchTopic runs it on the IO dispatcher.
 */
fun searchTopicBlock(keyword: String): List<SearchedTopic> =
    ApiFactory.create(TopicApi::class.java).searchTopics(keyword, 20).toBlocking().first()
