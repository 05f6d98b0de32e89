package feed.topic.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.topic.bean.BannerTopic;
import co.evterix.topic.bean.FeedsBean;
import co.evterix.topic.bean.HotTopicEntity;
import co.evterix.topic.bean.SearchedTopic;
import co.evterix.topic.bean.SimpleTopic;
import co.evterix.topic.bean.TopicInfo;
import co.evterix.topic.bean.TopicType;

import app.net.api.ImAuthHeader;
import app.net.api.ResponsePath;

import java.util.List;

import p.b0.c_2;
import p.b0.f_2;

import rx.Observable;

/**
 * The whole interface is deprecated. Its paths share the /newTopic prefix and are resolved against
 * the topic host.
 */
@Deprecated
@PriradexHost(PriradexHost.Host.topic)
public interface TopicApi {
    /**
     * Returns a bare String, read from the data/shareKey path of the response rather than from a
     * bean.
     */
    @ResponsePath("data/shareKey")
    @f_2("/newTopic/topicShareKey")
    Observable<String> getShareKey(@c_2("topicName") String topicName);

    /**
     * Paged by both lastTopicId and page, so callers keep both cursors in step.
     */
    @f_2("/newTopic/getMediaTypeHotTopicList")
    Observable<List<SearchedTopic>> getMediaTypeHotTopics(@c_2("lastTopicId") int lastTopicId, @c_2("page") int page, @c_2("limit") int limit);

    @f_2("/newTopic/getTopicBannerList")
    Observable<List<BannerTopic>> getBannerTopics();

    @f_2("/newTopic/search")
    Observable<List<SearchedTopic>> searchTopics(@c_2("searchWords") String searchWords, @c_2("recordSize") int recordSize);

    /**
     * Same paging as getMediaTypeHotTopics, filtered by topicTypeId.
     */
    @f_2("/newTopic/getMediaTypeTopicList")
    Observable<List<SearchedTopic>> getMediaTypeTopics(@c_2("topicTypeId") int topicTypeId, @c_2("lastTopicId") int lastTopicId, @c_2("page") int page, @c_2("limit") int limit);

    /**
     * Returns the raw String, not a bean, so callers parse it themselves.
     */
    @ImAuthHeader("data")
    @f_2("/newTopic/getSquareAndRunDynamicTopic")
    Observable<String> getSquareDynamicTopic();

    @f_2("/newTopic/getTopicList")
    Observable<List<TopicInfo>> getTopics();

    @f_2("/newTopic/getMediaTypeList")
    Observable<List<TopicType>> getMediaTypes();

    /**
     * 帖子聚合
     */
    @Deprecated
    @f_2("/newTopic/getHotsFeedList")
    Observable<List<FeedsBean>> getHotFeeds(@c_2("page") int page,
                                            @c_2("limit") int limit,
                                            @c_2("lastFeedId") Long lastFeedId);

    /**
     * 热门话题列表
     */
    @f_2("/newTopic/getHotsTopicList")
    Observable<List<SimpleTopic>> getHotTopics();

    /**
     * topicId and firstFeedDateline are boxed, so either may be null. type and page are primitives
     * and are always sent.
     */
    @f_2("/newTopic/topicDetail")
    Observable<HotTopicEntity> getTopicDetail(@c_2("topicId") Integer topicId,
                                              @c_2("topicName") String topicName,
                                              @c_2("type") int type,
                                              @c_2("page") int page,
                                              @c_2("firstFeedDateline") Integer firstFeedDateline);

    /**
     * Returns a raw String, like getSquareDynamicTopic.
     */
    @ImAuthHeader("data")
    @f_2("/newTopic/getRunTopicConfigList")
    Observable<String> getRunTopicConfigs();

    /**
     * 获取四个话题
     */
    @f_2("/newTopic/getFourTopicList")
    Observable<List<HotTopicEntity>> getFourTopics();

}
