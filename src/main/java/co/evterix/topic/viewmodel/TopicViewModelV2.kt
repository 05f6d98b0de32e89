/*
 * Each public action builds a request object holding this view model and its arguments, or a
 * lambda, and hands it to launchMainPriradex or launchMainOther; which launcher is used is fixed
 * per action. Results travel as Result2 values in the MutableLiveData fields, so one observer
 * handles success and error alike. TopicDetailActivityV3, for example, observes topicInfoLiveData
 * and toasts the message of a Result2.Error.
 */
package co.evterix.topic.viewmodel

import androidx.lifecycle.MutableLiveData
import app.net.result.Result2
import co.evterix.app.bean.RequestType
import co.evterix.app.bean.User
import co.evterix.app.domain.Feed
import co.evterix.base.coroutine.base.BaseViewModel
import co.evterix.topic.bean.SearchedTopic
import co.evterix.topic.bean.TopicContribution
import co.evterix.topic.bean.TopicDetailInfo
import co.evterix.topic.bean.TopicPkList
import co.evterix.topic.bean.TopicRankResult
import co.evterix.topic.bean.TopicShareKey
import co.evterix.topic.bean.TopicType
import co.evterix.topic.bean.TopicVotes
import co.evterix.topic.bean.UserLabel

/**
 * The topic pages' requests: each load* starts one of the callbacks of this package, which posts
 * its result to the LiveData named after it.
 */
class TopicViewModelV2 : BaseViewModel() {

    /**
     * The first read runs TopicRepositoryInitializer and later reads get the same instance; under
     * Kotlin's default synchronized lazy, concurrent first reads still build only one.
     */
    val repository: TopicRepository by lazy(TopicRepositoryInitializer)

    /**
     * A new result replaces the previous one, and LiveData hands the latest value to an observer
     * that attaches later, such as one attached again after a screen rotation.
     */
    val topicFeedsLiveData = MutableLiveData<Result2<List<Feed>>>()
    val topicInfoLiveData = MutableLiveData<Result2<TopicDetailInfo>>()
    val contributionLiveData = MutableLiveData<Result2<TopicContribution>>()
    val followList = MutableLiveData<Result2<List<User>>>()
    val followUpdate = MutableLiveData<Result2<Int>>()
    val mediaTypeTopicLive = MutableLiveData<Result2<List<TopicType>>>()
    val rankResultLiveData = MutableLiveData<Result2<TopicRankResult>>()
    val rankingTopicListLiveData = MutableLiveData<Result2<List<SearchedTopic>>>()
    val recommendTopicListLiveData = MutableLiveData<Result2<List<SearchedTopic>>>()
    val topicsResult = MutableLiveData<Result2<List<SearchedTopic>>>()
    val searchLiveData = MutableLiveData<Result2<List<SearchedTopic>>>()
    val shareKeyResult = MutableLiveData<Result2<TopicShareKey>>()
    val userLabelData = MutableLiveData<Result2<UserLabel>>()
    val voteResult = MutableLiveData<Result2<SearchedTopic>>()
    val voteFeedListLiveData = MutableLiveData<Result2<TopicPkList>>()

    /**
     * Four actions, loadTopicFeeds, loadFollowList, searchTopic and loadVoteFeedList, go through
     * launchMainOther; every other one uses launchMainPriradex. This one and loadTopicInfo pass a
     * lambda that forwards their arguments plus the launcher's value to its receiver.
     */
    fun loadTopicFeeds(topicId: Int, topicName: String, type: Int, page: Int, firstFeedDateline: Int, requestType: RequestType) =
        launchMainOther<List<Feed>> { this(topicId, topicName, type, page, firstFeedDateline, requestType, it) }

    fun loadTopicInfo(topicId: Int, topicName: String) = launchMainPriradex<TopicDetailInfo> { this(topicId, topicName, it) }

    fun loadContribution() = launchMainPriradex<TopicContribution> { this(it) }

    fun loadFollowList(topicId: Int) = launchMainOther(GetFollowListCallbacks(this, topicId))

    fun followTopic(followType: Int, topicId: Int) = launchMainPriradex(FollowTopicCallbacks(this, followType, topicId))

    fun loadMediaTypes() = launchMainPriradex(GetMediaTypeListCallbacks(this))

    fun loadTopicRank(weekTime: Long) = launchMainPriradex(RanListBuilder(this, weekTime))

    fun loadRankingTopics() = launchMainPriradex(RankingTopicListBuilder(this))

    fun loadRecommendTopics() = launchMainPriradex(RecommendTopicListBuilder(this))

    fun loadTopics(topicType: TopicType, lastTopicId: Int, page: Int, limit: Int, requestType: RequestType) =
        launchMainPriradex(TopicsCallbacks(this, topicType, lastTopicId, page, limit, requestType))

    fun searchTopic(keyword: String) = launchMainOther(TopicViewModelV2SearchTopic(this, keyword))

    fun loadShareKey(topicName: String) = launchMainPriradex(ShareKeyCallbacks(this, topicName))

    fun shareTopic(topicId: Int) = launchMainPriradex(TopicViewModelV2ShareTopic(this, topicId))

    fun shareTopicRank() = launchMainPriradex(ShareTopicRankBlock(this))

    fun loadUserLabel(uid: Int) = launchMainPriradex(TopicViewModelV2GetUserLabel(this, uid))

    /** The row's position goes with the votes, in VoteBlock's last slot. */
    fun vote(position: Int, topicId: Int, topicOptionId: Int) =
        launchMainPriradex(VoteBlock(this, topicId, topicOptionId, position))

    /**
     * Mind the order: this method takes redId, blueId, page, limit and passes them on in that
     * order, while voteFeedListBlock takes redId, page, limit, blueId; a swap at either step would
     * send a page number as an option id.
     */
    fun loadVoteFeedList(topicId: Int, topicName: String, redId: Int, blueId: Int, page: Int, limit: Int) =
        launchMainOther(TopicViewModelV2GetVoteFeedList(this, topicId, topicName, redId, blueId, page, limit))
}
