/*
 * Retrofit declarations for creating, fetching and deleting feeds, all returning RxJava 1
 * Observables. Five methods post to the same po.aspx path and differ only in which form fields
 * they fill, each also sending a type int and returning a Long. postRun goes to a separate path
 * and returns a PostRunResult. The friend-feed reads page with a last fid.
 */
package app.feed.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.app.bean.ImgTextPost;
import co.evterix.app.domain.Feed;
import co.evterix.feed.bean.api.PostRunResult;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import app.net.api.ImAuthHeader;

import rx.Observable;

@PriradexHost(PriradexHost.Host.api)
public interface FeedApi {

    /**
     * Interface fields are implicitly public static final constants visible to every caller.
     */
    int PAGE_SIZE = 5;
    int MAX_IMAGES = 8;

    /**
     * 获取朋友的新鲜事
     * @param touid  用户id
     */
    @ImAuthHeader("datas")
    @FormUrlEncoded
    @POST("feed/getFriendFeedImgs")
    Observable<List<Feed>> getFriendFeeds(@Field("touid") int touid);

	/**
	 * Smallest po.aspx variant, sending only type, memo, guid and visibleType; guid is filled from
	 * the subjuid parameter.
	 */
	@ImAuthHeader("fid")
	@FormUrlEncoded
	@POST("po.aspx")
	Observable<Long> postFeed(@Field("type") int type,
                           @Field("memo") String content,
                           @Field("guid") int subjuid,
                           @Field("visibleType") int visibilityType);
    @ImAuthHeader("fid")
    @FormUrlEncoded
    @POST("po.aspx")
    Observable<Long> postTopicFeed(@Field("type") int type,
                              @Field("postTitle") String description,
                              @Field("memo") String content,
                              @Field("country") String country,
                              @Field("province") String province,
                              @Field("city") String city,
                              @Field("visibleType") int visibilityType,
                              @Field("topics") List<String> topicIds,
                              @Field("topicVersion") int topicVersion,
                              @Field("feedUuid") String uuid,
                              @Field("brandUid") Integer brandId,
                              @Field("brandFid") Long brandFid);
	@ImAuthHeader("fid")
	@FormUrlEncoded
	@POST("po.aspx")
	Observable<Long> postArticle(
			@Field("type") int type,
			@Field("thumb") String thumb,
			@Field("postTitle") String description,
			@Field("title") String title,
			@Field("content") String content,
			@Field("memo") String subject,
			@Field("url") String url,
			@Field("source") String author,
			@Field("country") String country,
			@Field("province") String province,
			@Field("city") String city,
            @Field("visibleType") int visibleType,
			@Field("topicVersion") int version,
			@Field("topics") List<String> topicIds);

    /**
     * Same endpoint as getFriendFeeds with an extra lastfid int cursor for later pages.
     */
    @ImAuthHeader("datas")
    @FormUrlEncoded
    @POST("feed/getFriendFeedImgs")
    Observable<List<Feed>> getFriendFeedsFrom(@Field("touid") int touid, @Field("lastfid") int lastFid);

    /**
     * Unlike the po.aspx calls, this one has no ImAuthHeader. Each ImgTextPost in imgs becomes a
     * separate imgs field through Retrofit's string conversion.
     */
    @FormUrlEncoded
    @POST("feed/post/run")
    Observable<PostRunResult> postRun(@Field("postRunId") int postRunId,
                                        @Field("postTitle") String description,
                                        @Field("memo") String content,
                                        @Field("imgs") List<ImgTextPost> imgs,
                                        @Field("video") String video,
                                        @Field("videoImage") String videoImage,
                                        @Field("country") String country,
                                        @Field("province") String province,
                                        @Field("city") String city,
                                        @Field("domainId") String domainId,
                                        @Field("visibleType") int visibilityType,
                                        @Field("topics") List<String> topicIds,
                                        @Field("topicVersion") int topicVersion,
                                        @Field("feedUuid") String uuid,
                                        @Field("brandUid") Integer brandId,
                                        @Field("brandFid") Long brandFid);
    /**
     * Same fields as postTopicFeed plus imgs, video and videoImage; passing null for the video
     * fields makes Retrofit omit them.
     */
    @ImAuthHeader("fid")
    @FormUrlEncoded
    @POST("po.aspx")
    Observable<Long> postWithImages(
            @Field("type") int type,
            @Field("postTitle") String description,
            @Field("memo") String content,
            @Field("imgs") List<ImgTextPost> imgList,
            @Field("video") String video,
            @Field("videoImage") String videoImage,
            @Field("country") String country,
            @Field("province") String province,
            @Field("city") String city,
            @Field("visibleType") int visibilityType,
            @Field("topics") List<String> topicIds,
            @Field("topicVersion") int topicVersion,
            @Field("feedUuid") String uuid,
            @Field("brandUid") Integer brandId,
            @Field("brandFid") Long brandFid);

    /**
     * Crew-node posts send crewid and nodeid instead of topics, location or media.
     */
    @ImAuthHeader("fid")
    @FormUrlEncoded
    @POST("po.aspx")
    Observable<Long> postCrewNode(
            @Field("type") int type,
            @Field("crewid") int crewId,
            @Field("nodeid") int nodeId,
            @Field("memo") String content,
            @Field("visibleType") int visibilityType
    );

    /**
     * The leading slash makes Retrofit resolve the path against the host root instead of appending
     * it to the base URL's path.
     */
    @GET("/feed/info")
    Observable<Feed> getFeedInfo(@Query("fid") long feedId, @Query("topicVersion") int topicVersion);

    @ImAuthHeader
    @FormUrlEncoded
    @POST("/feed/delete")
    Observable<String> deleteFeed(@Field("fid") long feedId);

}
