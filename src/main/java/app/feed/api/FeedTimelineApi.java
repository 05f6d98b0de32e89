/*
 * Timeline, hot-feed, album and share-key reads; all except getFeedMore are GETs with query
 * parameters. Several page with a boxed Long lastFid, which callers can pass as null for the first
 * page because Retrofit drops null query values.
 */
package app.feed.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.feed.bean.feed.FeedNewest;
import co.evterix.feed.bean.timeline.FeedImg;
import co.evterix.feed.bean.timeline.FeedTimeline;
import co.evterix.topic.bean.FeedsBean;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import app.net.api.ImAuthHeader;

import rx.Observable;

@PriradexHost(PriradexHost.Host.post)
public interface FeedTimelineApi {


    @ImAuthHeader("data/shareKey")
    @GET("/feed/feedShareKey")
    Observable<String> getFeedShareKey(@Query("fid") long fid);

    @GET("/timeline/follow/newest")
    Observable<FeedNewest> getNewestFollowFeed();

    /**
     * Paging mixes a page number and limit with a lastFeedId cursor; lastFeedId is boxed and left
     * out of the URL when null.
     */
    @GET("/Exact/Feed/getHotsFeedList")
    Observable<List<FeedsBean>> getHotFeeds(@Query("enterCount") int enterCount,
                                            @Query("count") int count,
                                            @Query("lastFeedId") Long lastFeedId,
                                            @Query("limit") int limit,
                                            @Query("page") int page);

    @GET("/timeline/follow")
    Observable<List<FeedTimeline>> getFollowTimeline(@Query("lastFid") Long lastFid);

    @GET("/timeline/user")
    Observable<List<FeedTimeline>> getUserTimeline(@Query("targetUid") int targetUid,
                                                   @Query("lastFid") Long lastFid);

    /**
     * longitude and latitude are declared long, so they are sent as whole numbers.
     */
    @FormUrlEncoded
    @POST("/feed/feedMore")
    Observable<String> getFeedMore(@Field("fid") long fid, @Field("longitude") long longitude,
                                   @Field("latitude") long latitude);

    /**
     * Album pages use the same targetUid and nullable lastFid cursor as getUserTimeline.
     */
    @GET("/timeline/albums")
    Observable<List<FeedImg>> getUserAlbums(@Query("targetUid") int targetUid, @Query("lastFid") Long lastFid);
}
