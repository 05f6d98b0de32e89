/*
 * Loads class feeds in two steps: a class API lists entries for classId starting from fid, then
 * their ids, joined as a comma string, go to getFeedsWithFollowStatus inherited from
 * TopicRepository. The two methods differ only in which lazily created API they call.
 */
package co.evterix.bet.viewmodel

import app.api.misc.ApiFactory
import app.util2.ListUtils
import bet.api.BetClassApi
import app.base.bet.api.BetClassApiV2
import co.evterix.app.domain.Feed
import co.evterix.topic.viewmodel.TopicRepository

/**
 * @description 跑班相关仓库
 */
class BetClassRepository: TopicRepository() {

    /**
     * 跑班话题feed相关API
     */
    private val betClassApiV2 by lazy { ApiFactory.createForEnv(BetClassApiV2::class.java) }

    /**
     * 跑班打卡详情相关API
     */
    private val betClassApiV3 by lazy { ApiFactory.createForEnv(BetClassApi::class.java) }

    /**
     * 获取跑班打卡列表
     */
    suspend fun getPointTopicFeeds(classId: Int, fid: Long): List<Feed> {
        val listBetClassFeedResult = betClassApiV3.listClassFeed(classId, fid)
        // Collects each entry's fid; the LinkedHashSet drops duplicates while keeping order, and
        // stripping brackets and spaces turns "[12, 34]" into "12,34".
        val ids = ListUtils.getFieldValues(listBetClassFeedResult.data, "fid", Long::class.java)
        val s = LinkedHashSet(ids).toString()
        val paramOfFIds =  s.replace("[","").replace("]","").replace(" ","")
        // With no ids the set prints "[]", which becomes blank, so an empty list is returned
        // without a second request.
        if (paramOfFIds.isBlank()) return mutableListOf()
        return getFeedsWithFollowStatus(paramOfFIds)
    }
    /**
     * 获取话题列表
     */
    suspend fun getTopicFeeds(classId: Int, fid: Long): List<Feed> {
        // Same steps as above, but the list comes from BetClassApiV2.
        val listBetClassFeedResult = betClassApiV2.listClassFeed(classId, fid)
        val ids = ListUtils.getFieldValues(listBetClassFeedResult.data, "fid", Long::class.java)
        val s = LinkedHashSet(ids).toString()
        val paramOfFIds =  s.replace("[","").replace("]","").replace(" ","")
        if (paramOfFIds.isBlank()) return mutableListOf()
        return getFeedsWithFollowStatus(paramOfFIds)
    }
}
