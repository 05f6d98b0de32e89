/*
 * Deprecated Retrofit interface for topic data on the topic host, each call returning an RxJava 1
 * Observable. Paged lists take a lastTopicId cursor together with page and limit. Three methods
 * return a plain String instead of a bean and carry an ImAuthHeader value naming a path such as
 * data or data/shareKey. Other calls return topic, banner, type, feed or detail beans.
 */
package feed.topic.api;

import app.net.api.ImAuthHeader;
import co.evterix.app.api.PriradexHost;
import co.evterix.topic.bean.BannerTopic;
import co.evterix.topic.bean.FeedsBean;
import co.evterix.topic.bean.HotTopicEntity;
import co.evterix.topic.bean.SearchedTopic;
import co.evterix.topic.bean.SimpleTopic;
import co.evterix.topic.bean.TopicInfo;
import co.evterix.topic.bean.TopicType;


import java.util.List;

import app.net.api.ImAuthHeader;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

@Deprecated
@PriradexHost(PriradexHost.Host.topic)
public interface TopicApi {
    /**
     * Returns a raw String; the annotation value data/shareKey goes to the ImAuthHeader handling.
     */
    @ImAuthHeader("data/shareKey")
    @GET("/newTopic/topicShareKey")
    Observable<String> getShareKey(@Query("topicName") String topicName);

    /**
     * Paging uses both a lastTopicId cursor and a page number with limit.
     */
    @GET("/newTopic/getMediaTypeHotTopicList")
    Observable<List<SearchedTopic>> getMediaTypeHotTopics(@Query("lastTopicId") int lastTopicId, @Query("page") int page, @Query("limit") int limit);

    @GET("/newTopic/getTopicBannerList")
    Observable<List<BannerTopic>> getBannerTopics();

    @GET("/newTopic/search")
    Observable<List<SearchedTopic>> searchTopics(@Query("searchWords") String searchWords, @Query("recordSize") int recordSize);

    /**
     * Same paging as the hot list, narrowed to one topicTypeId.
     */
    @GET("/newTopic/getMediaTypeTopicList")
    Observable<List<SearchedTopic>> getMediaTypeTopics(@Query("topicTypeId") int topicTypeId, @Query("lastTopicId") int lastTopicId, @Query("page") int page, @Query("limit") int limit);

    @ImAuthHeader("data")
    @GET("/newTopic/getSquareAndRunDynamicTopic")
    Observable<String> getSquareDynamicTopic();

    @GET("/newTopic/getTopicList")
    Observable<List<TopicInfo>> getTopics();

    @GET("/newTopic/getMediaTypeList")
    Observable<List<TopicType>> getMediaTypes();

    /**
     * 帖子聚合
     */
    @Deprecated
    @GET("/newTopic/getHotsFeedList")
    Observable<List<FeedsBean>> getHotFeeds(@Query("page") int page,
                                            @Query("limit") int limit,
                                            @Query("lastFeedId") Long lastFeedId);

    /**
     * 热门话题列表
     */
    @GET("/newTopic/getHotsTopicList")
    Observable<List<SimpleTopic>> getHotTopics();

    /**
     * topicId and firstFeedDateline are boxed, so null is possible, and Retrofit leaves out a
     * query parameter whose value is null.
     */
    @GET("/newTopic/topicDetail")
    Observable<HotTopicEntity> getTopicDetail(@Query("topicId") Integer topicId,
                                              @Query("topicName") String topicName,
                                              @Query("type") int type,
                                              @Query("page") int page,
                                              @Query("firstFeedDateline") Integer firstFeedDateline);

    /**
     * Another raw String response, with ImAuthHeader value data.
     */
    @ImAuthHeader("data")
    @GET("/newTopic/getRunTopicConfigList")
    Observable<String> getRunTopicConfigs();

    /**
     * 获取四个话题
     */
    @GET("/newTopic/getFourTopicList")
    Observable<List<HotTopicEntity>> getFourTopics();

}
