package app.feed.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.feed.bean.feed.Comment;
import co.evterix.feed.bean.feed.Reply;

import java.util.List;

import p.b0.c_2;
import p.b0.f_2;
import p.b0.o;

import app.net.api.http.annotation.ImAuthHeader;

import rx.Observable;

/**
 * Uses the post host; the delete and like calls carry ImAuthHeader, while the post and list calls
 * do not.
 */
@PriradexHost(PriradexHost.Host.post)
public interface CommentApi {

    /**
     * status is a plain int sent alongside the feed and comment ids.
     */
    @o("/feed/comment/godComment")
    Observable<String> setGodComment(@c_2("fid") long feedId,
                                     @c_2("commentId") long commentId,
                                     @c_2("status") int status);

    @ImAuthHeader
    @o("/feed/comment/delete")
    Observable<String> deleteComment(@c_2("commentId") long commentId,
                                     @c_2("fid") long feedId);

    @f_2("feed/comment/post")
    Observable<Comment> postComment(@c_2("fid") long feedId, @c_2("content") String content);

    /**
     * isCancel is an int flag, so liking and cancelling a like share one endpoint.
     */
    @ImAuthHeader
    @o("/feed/reply/like")
    Observable<String> likeReply(@c_2("commentId") long commentId,
                                 @c_2("replyId") long replyId,
                                 @c_2("fid") long feedId,
                                 @c_2("isCancel") int isCancel);

    /**
     * Pages by lastLikeCount together with lastReplyId, under the chosen sortType and pageSize.
     */
    @f_2("/feed/reply/list")
    Observable<List<Reply>> getReplyList(@c_2("fid") long feedId,
                                         @c_2("commentId") long commentId,
                                         @c_2("lastLikeCount") int lastLikeCount,
                                         @c_2("lastReplyId") long lastReplyId,
                                         @c_2("pageSize") int pageSize,
                                         @c_2("sortType") int sortType);

    @ImAuthHeader
    @o("/feed/comment/like")
    Observable<String> likeComment(@c_2("commentId") long commentId,
                                   @c_2("fid") long feedId,
                                   @c_2("isCancel") int isCancel);

    /**
     * A reply is named by all three ids: comment, feed and reply.
     */
    @ImAuthHeader
    @o("/feed/reply/delete")
    Observable<String> deleteReply(@c_2("commentId") long commentId,
                                   @c_2("fid") long feedId,
                                   @c_2("replyId") long replyId);

    /**
     * The Java parameter commentId is sent as lastCommentId and paired with lastLikeCount to page
     * the list.
     */
    @o("/feed/comment/list")
    Observable<List<Comment>> getCommentList(@c_2("fid") long feedId,
                                             @c_2("lastCommentId") long commentId,
                                             @c_2("lastLikeCount") int lastLikeCount,
                                             @c_2("pageSize") int pageSize,
                                             @c_2("sortType") int sortType);

    @o("/feed/comment/info")
    Observable<Comment> getCommentInfo(@c_2("commentId") long commentId,
                                       @c_2("fid") long feedId);

    /**
     * toUid names the user the reply is addressed to.
     */
    @o("/feed/reply/post")
    Observable<Reply> postReply(@c_2("commentId") long commentId,
                                @c_2("fid") long feedId,
                                @c_2("content") String content,
                                @c_2("toUid") int userId);
}
