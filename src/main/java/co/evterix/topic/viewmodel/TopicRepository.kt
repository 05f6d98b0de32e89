/*
 * Suspending data access for topic screens, layered over FeedRepository: most methods forward
 * their arguments to the inherited topicApi or to a lazily built TopicRankApi and return the raw
 * PriradexResponse. A few add logic of their own. The follower list is merged with a follow-status
 * lookup, feed paging chooses which id and dateline to send, and topic listing branches on the
 * topic type and on whether the current user is a guest. Vote feeds and keyword search delegate to
 * voteFeedListBlock and searchTopicBlock, and search is moved onto the IO dispatcher.
 */
package co.evterix.topic.viewmodel

import app.api.misc.ApiFactory
import app.core.LoginUserHolder
import app.util2.ListUtils
import co.evterix.app.api.PriradexResponse
import co.evterix.app.bean.User
import co.evterix.feed.mvvm.repository.FeedRepository
import co.evterix.topic.bean.FeedsBean
import co.evterix.topic.bean.SearchedTopic
import co.evterix.topic.bean.TopicContribution
import co.evterix.topic.bean.TopicPkList
import co.evterix.topic.bean.TopicRankResult
import co.evterix.topic.bean.TopicType
import co.evterix.topic.bean.TopicVotes
import co.evterix.topic.bean.UserLabel
import feed.topic.api.TopicRankApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

open class TopicRepository : FeedRepository() {

    /**
     * Built by ApiFactory on first use, then reused for every rank, statistics, label and share
     * call below.
     */
    private val topickolApi by lazy {
        ApiFactory.create(TopicRankApi::class.java)
    }

    suspend fun followTopic(followType: Int, topicId: Int): PriradexResponse<Int> =
        topicApi.follow(followType, topicId)

    /**
     * Collects the followers' uids, removes duplicates through a HashSet, and strips the brackets
     * from the set's toString to get a comma-separated string; for example, a set of 3 and 7
     * becomes "3, 7". Guests skip the status request and pass a null status. A null user list
     * yields an empty mutable list, but uid extraction and the status request still run before
     * that check.
     */
    suspend fun getFollowList(topicId: Int): List<User> {
        val userList = topicApi.getFollowList(topicId).data
        val uids =
            ListUtils.extractField(userList, "uid", Int::class.java)
        val set: MutableSet<Int> = HashSet(uids)
        val followUidStr =
            set.toString().replace("[", "").replace("]", "")
        val status =
            if (LoginUserHolder.isGuest()) null
            else feedFollowApiV2.getFollowStatus(followUidStr).data

        return if (userList == null) mutableListOf() else applyFollowStatusToUsers(
            userList,
            status
        )
    }

    suspend fun getTopicTypes(): PriradexResponse<List<TopicType>> {
        return topicApi.getMediaTypeList("5120")
    }


    suspend fun getTopicRank(weekTime: Long): PriradexResponse<TopicRankResult> {
        return topickolApi.getRank(weekTime)
    }

    suspend fun getRecommendedTopics(): PriradexResponse<List<SearchedTopic>> {
        // Always requests the first page of 50 from ranking list 0, with no cursor.
        return topicApi.getRankingTopicList(0, 1, 50)
    }

    suspend fun getTopTopics(): PriradexResponse<List<SearchedTopic>> {
        return topicApi.getRankingTopicListForTourist(0, 1, 50)
    }

    suspend fun getHotTopics(): PriradexResponse<List<SearchedTopic>> {
        return topicApi.getTopicRecommend(4, 1)
    }

    suspend fun getTopicContribution(): PriradexResponse<TopicContribution> {
        return topickolApi.getUserStatistics()
    }


    suspend fun getTopicFeeds(
        topicId: Int,
        topicName: String,
        type: Int,
        page: Int,
        firstFeedDateline: Int
    ): List<FeedsBean>? {
        // A positive topicId is sent as the id; otherwise null is sent and the topic is looked up
        // by name alone. Type 1 with a positive id omits the dateline, while every other case
        // passes firstFeedDateline. The result is null when the response carries no data.
        return if (topicId > 0) {
            if (type == 1) {
                // type 1 is requested without a dateline
                topicApi.getTopicDetail(topicId, topicName, type, page, null).data?.feeds
            } else {
                topicApi.getTopicDetail(topicId, topicName, type, page, firstFeedDateline).data?.feeds
            }
        } else {
            topicApi.getTopicDetail(null, topicName, type, page, firstFeedDateline).data?.feeds
        }
    }

    suspend fun getTopicDetail(topicId: Int, topicName: String) =
        topicApi.getTopicInfo(topicId, topicName)

    suspend fun getTopicVote(topicId: Int, topicOptionId: Int): PriradexResponse<TopicVotes> =
        topicApi.vote(topicId, topicOptionId)

    suspend fun getTopics(
        topicType: TopicType,
        lastTopicId: Int,
        page: Int,
        limit: Int
    ): PriradexResponse<List<SearchedTopic>> {
        // Types 2 and 4 page through the follow and hot lists with the given cursor. Type 3
        // ignores lastTopicId, page and limit and returns the fixed 50-topic ranking, using the
        // tourist list for guests. Any other type queries by topicTypeId.
        return when (topicType.topicType) {
            2 -> topicApi.getMediaTypeFollowTopicList(lastTopicId, page, limit)
            3 -> if (LoginUserHolder.isGuest()) {
                getTopTopics()
            } else {
                getRecommendedTopics()
            }
            4 -> topicApi.getMediaTypeHotTopicList(lastTopicId, page, limit)
            else -> topicApi.getMediaTypeTopicList(topicType.topicTypeId, lastTopicId, page, limit)
        }
    }

    suspend fun getUserLabel(uid: Int): PriradexResponse<UserLabel> {
        return topickolApi.getUserLabel(uid)
    }

    suspend fun getVoteFeedList(
        topicId: Int,
        topicName: String,
        redId: Int,
        blueId: Int,
        page: Int,
        limit: Int
    ): TopicPkList = coroutineScope {

        // The repository is passed explicitly because inside coroutineScope, this refers to the
        // scope. blueId comes last in the argument order, after limit.
        voteFeedListBlock(
            this@TopicRepository,
            topicId,
            topicName,
            redId,
            page,
            limit,
            blueId
        )
    }

    suspend fun searchTopic(keyword: String): List<SearchedTopic> =
        withContext(Dispatchers.IO) {
            // withContext runs the search on the IO dispatcher and resumes the caller with the
            // resulting list.
            searchTopicBlock(keyword)
        }

    suspend fun getTopicStatus(topicId: Int): PriradexResponse<Nothing> =
        topickolApi.shareTopicMission(topicId)


    suspend fun getTopicSummary(): PriradexResponse<Nothing> = topickolApi.getShareRank()


    suspend fun getTopicShareKey(topicName: String) =
        topicApi.getTopicShareKey(topicName)

}
