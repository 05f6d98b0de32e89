/*
 * Retrofit declarations for comment and reply calls on a feed, each returning an RxJava 1
 * Observable that sends nothing until subscribed. Writes send form-encoded fields. Most reads, and
 * postComment, put their parameters in the URL query. Feeds are keyed by a long fid and comments
 * by a long commentId throughout.
 */
package app.feed.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.feed.bean.feed.Comment;
import co.evterix.feed.bean.feed.Reply;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import app.net.api.ImAuthHeader;

import rx.Observable;

/**
 * The whole interface carries the post value of PriradexHost, as FeedTimelineApi does, while
 * FeedApi and FeedLikeApi use the api value.
 */
@PriradexHost(PriradexHost.Host.post)
public interface CommentApi {

    @FormUrlEncoded
    @POST("/feed/comment/godComment")
    Observable<String> setGodComment(@Field("fid") long feedId,
                                     @Field("commentId") long commentId,
                                     @Field("status") int status);

    @ImAuthHeader
    @FormUrlEncoded
    @POST("/feed/comment/delete")
    Observable<String> deleteComment(@Field("commentId") long commentId,
                                     @Field("fid") long feedId);

    /**
     * The comment text goes in the query string, so Retrofit URL-encodes it into the request URL
     * rather than a form body as postReply does.
     */
    @GET("feed/comment/post")
    Observable<Comment> postComment(@Query("fid") long feedId, @Query("content") String content);

    /**
     * One endpoint both adds and removes a like, and the caller's isCancel int picks which;
     * likeComment follows the same pattern.
     */
    @ImAuthHeader
    @FormUrlEncoded
    @POST("/feed/reply/like")
    Observable<String> likeReply(@Field("commentId") long commentId,
                                 @Field("replyId") long replyId,
                                 @Field("fid") long feedId,
                                 @Field("isCancel") int isCancel);

    /**
     * Paging is by cursor, not page number: the caller passes a last like count and last reply id
     * along with pageSize and sortType.
     */
    @GET("/feed/reply/list")
    Observable<List<Reply>> getReplyList(@Query("fid") long feedId,
                                         @Query("commentId") long commentId,
                                         @Query("lastLikeCount") int lastLikeCount,
                                         @Query("lastReplyId") long lastReplyId,
                                         @Query("pageSize") int pageSize,
                                         @Query("sortType") int sortType);

    @ImAuthHeader
    @FormUrlEncoded
    @POST("/feed/comment/like")
    Observable<String> likeComment(@Field("commentId") long commentId,
                                   @Field("fid") long feedId,
                                   @Field("isCancel") int isCancel);

    @ImAuthHeader
    @FormUrlEncoded
    @POST("/feed/reply/delete")
    Observable<String> deleteReply(@Field("commentId") long commentId,
                                   @Field("fid") long feedId,
                                   @Field("replyId") long replyId);

    /**
     * A read sent as a form POST; the Java parameter commentId fills the lastCommentId field, a
     * cursor paired with lastLikeCount.
     */
    @FormUrlEncoded
    @POST("/feed/comment/list")
    Observable<List<Comment>> getCommentList(@Field("fid") long feedId,
                                             @Field("lastCommentId") long commentId,
                                             @Field("lastLikeCount") int lastLikeCount,
                                             @Field("pageSize") int pageSize,
                                             @Field("sortType") int sortType);

    @FormUrlEncoded
    @POST("/feed/comment/info")
    Observable<Comment> getCommentInfo(@Field("commentId") long commentId,
                                       @Field("fid") long feedId);

    /**
     * toUid is an int, while the other ids here are longs.
     */
    @FormUrlEncoded
    @POST("/feed/reply/post")
    Observable<Reply> postReply(@Field("commentId") long commentId,
                                @Field("fid") long feedId,
                                @Field("content") String content,
                                @Field("toUid") int userId);
}
