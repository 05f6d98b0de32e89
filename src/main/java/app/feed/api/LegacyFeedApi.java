/*
 * Older feed list and bulk-fetch calls against the api host, marked deprecated. Several paths
 * already carry fixed query parameters, and Retrofit adds the form fields in the body. Lists page
 * with a boxed Integer lastfid, which is omitted when null.
 */
package app.feed.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.app.domain.Feed;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import app.net.api.ImAuthHeader;

import rx.Observable;

@Deprecated
@PriradexHost(PriradexHost.Host.api)
public interface LegacyFeedApi {

    @ImAuthHeader("data/count")
    @GET("feed/count")
    Observable<Integer> getFeedCount(@Query("uid") int uid);


    /**
     * 朋友的新鲜事
     * @param touid 对方uid
     */
    @ImAuthHeader("datas")
    @GET("friendFeedListv5.aspx")
    Observable<List<Feed>> getFriendFeedList(@Query("touid") int touid, @Query("lastfid") Integer lastfid);

    /**
     * fids is a single pre-joined string; topicVersion and option are fixed in the path, so
     * callers cannot change them.
     */
    @ImAuthHeader("datas")
    @FormUrlEncoded
    @POST("feed.aspx?topicVersion=530&option=getbulk")
    Observable<List<Feed>> getFeedsByIds(@Field("fids") String fids);

    @ImAuthHeader("datas")
    @FormUrlEncoded
    @POST("feedListv5.aspx")
    Observable<List<Feed>> getFeedList(@Field("lastfid") Integer lastfid);

    /**
     * hasBlackStatus is an int flag sent with the same fixed query as getFeedsByIds.
     */
    @ImAuthHeader("datas")
    @FormUrlEncoded
    @POST("feed/feedListBasicBulk?topicVersion=530&option=getbulk")
    Observable<List<Feed>> getFeedsBasicBulk(@Field("fids") String fids, @Field("hasBlackStatus") int hasBlackStatus);

    @ImAuthHeader("datas")
    @FormUrlEncoded
    @POST("feed.aspx?topicVersion=530&option=tourist")
    Observable<List<Feed>> getTouristFeeds(@Field("fids") String fids);

    @ImAuthHeader("datas")
    @GET("feed/friendFeedListAll")
    Observable<List<Feed>> getAllFriendFeeds(@Query("touid") int touid, @Query("lastfid") Integer lastfid);
}
