package app.feed.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.app.bean.ImgTextPost;
import co.evterix.app.domain.Feed;
import co.evterix.feed.bean.api.PostRunResult;

import java.util.List;

import p.b0.c_2;
import p.b0.f_2;
import p.b0.o;

import app.net.api.http.annotation.ImAuthHeader;
import app.net.api.http.annotation.ResponseKey;

import rx.Observable;

@PriradexHost(PriradexHost.Host.api)
public interface FeedApi {

    /**
     * Interface fields are implicitly public, static and final, so these are shared constants.
     */
    int PAGE_SIZE = 5;
    int MAX_IMAGES = 8;

    /**
     * 获取朋友的新鲜事
     * @param touid  用户id
     */
    @ResponseKey("datas")
    @o("feed/getFriendFeedImgs")
    Observable<List<Feed>> getFriendFeeds(@c_2("touid") int touid);

	/**
	 * All five posting methods share the po.aspx path and differ only in the fields sent, chiefly
	 * type; each returns the new feed's fid.
	 */
	@ResponseKey("fid")
	@o("po.aspx")
	Observable<Long> postFeed(@c_2("type") int type,
                           @c_2("memo") String content,
                           @c_2("guid") int subjuid,
                           @c_2("visibleType") int visibilityType);
    /**
     * brandUid and brandFid are boxed, so null can be passed for them while the primitive fields
     * always need a value.
     */
    @ResponseKey("fid")
    @o("po.aspx")
    Observable<Long> postTopicFeed(@c_2("type") int type,
                              @c_2("postTitle") String description,
                              @c_2("memo") String content,
                              @c_2("country") String country,
                              @c_2("province") String province,
                              @c_2("city") String city,
                              @c_2("visibleType") int visibilityType,
                              @c_2("topics") List<String> topicIds,
                              @c_2("topicVersion") int topicVersion,
                              @c_2("feedUuid") String uuid,
                              @c_2("brandUid") Integer brandId,
                              @c_2("brandFid") Long brandFid);
	@ResponseKey("fid")
	@o("po.aspx")
	Observable<Long> postArticle(
			@c_2("type") int type,
			@c_2("thumb") String thumb,
			@c_2("postTitle") String description,
			@c_2("title") String title,
			@c_2("content") String content,
			@c_2("memo") String subject,
			@c_2("url") String url,
			@c_2("source") String author,
			@c_2("country") String country,
			@c_2("province") String province,
			@c_2("city") String city,
            @c_2("visibleType") int visibleType,
			@c_2("topicVersion") int version,
			@c_2("topics") List<String> topicIds);

    /**
     * Same path as getFriendFeeds, plus lastfid to continue from a given feed.
     */
    @ResponseKey("datas")
    @o("feed/getFriendFeedImgs")
    Observable<List<Feed>> getFriendFeedsFrom(@c_2("touid") int touid, @c_2("lastfid") int lastFid);

    /**
     * This is the one posting method without a ResponseKey, so the whole response maps onto
     * PostRunResult rather than a bare fid.
     */
    @o("feed/post/run")
    Observable<PostRunResult> postRun(@c_2("postRunId") int postRunId,
                                        @c_2("postTitle") String description,
                                        @c_2("memo") String content,
                                        @c_2("imgs") List<ImgTextPost> imgs,
                                        @c_2("video") String video,
                                        @c_2("videoImage") String videoImage,
                                        @c_2("country") String country,
                                        @c_2("province") String province,
                                        @c_2("city") String city,
                                        @c_2("domainId") String domainId,
                                        @c_2("visibleType") int visibilityType,
                                        @c_2("topics") List<String> topicIds,
                                        @c_2("topicVersion") int topicVersion,
                                        @c_2("feedUuid") String uuid,
                                        @c_2("brandUid") Integer brandId,
                                        @c_2("brandFid") Long brandFid);
    @ResponseKey("fid")
    @o("po.aspx")
    Observable<Long> postWithImages(
            @c_2("type") int type,
            @c_2("postTitle") String description,
            @c_2("memo") String content,
            @c_2("imgs") List<ImgTextPost> imgList,
            @c_2("video") String video,
            @c_2("videoImage") String videoImage,
            @c_2("country") String country,
            @c_2("province") String province,
            @c_2("city") String city,
            @c_2("visibleType") int visibilityType,
            @c_2("topics") List<String> topicIds,
            @c_2("topicVersion") int topicVersion,
            @c_2("feedUuid") String uuid,
            @c_2("brandUid") Integer brandId,
            @c_2("brandFid") Long brandFid);

    /**
     * Posts against a crew and node id pair, not the location and topic fields used by the other
     * posting methods.
     */
    @ResponseKey("fid")
    @o("po.aspx")
    Observable<Long> postCrewNode(
            @c_2("type") int type,
            @c_2("crewid") int crewId,
            @c_2("nodeid") int nodeId,
            @c_2("memo") String content,
            @c_2("visibleType") int visibilityType
    );

    @f_2("/feed/info")
    Observable<Feed> getFeedInfo(@c_2("fid") long feedId, @c_2("topicVersion") int topicVersion);

    /**
     * Carries the ImAuthHeader annotation, which the posting methods here do not.
     */
    @ImAuthHeader
    @o("/feed/delete")
    Observable<String> deleteFeed(@c_2("fid") long feedId);

}
