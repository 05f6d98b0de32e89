/*
 * Plain bean filled from JSON: the getters read what the server sent, and the setters let the like
 * state, like count, god-comment mark, feed owner and reply count be changed in place. The replies
 * list starts empty, so a comment built with no replies reads as an empty list rather than null.
 */
package co.evterix.feed.bean.feed;

import java.util.ArrayList;
import java.util.List;

import co.evterix.app.bean.User;

/**
 * A comment on a feed, with its likes, its god-comment marks and the first replies under it.
 * liked is 1 when the signed-in user likes it.
 */
public class Comment {
    private long commentId;
    private ReplyUser user;
    private User toUser;
    private String content;
    private int commentTime;
    private int liked;
    private int likeCount;
    private int isGodComment;
    private int isSendGodComment;
    private int feedUid;
    private int replyCount;
    private List<Reply> replys = new ArrayList<>();

    public long getCommentId() {
        return commentId;
    }

    public ReplyUser getUser() {
        return user;
    }

    public User getToUser() {
        return toUser;
    }

    public String getContent() {
        return content;
    }

    public int getCommentTime() {
        return commentTime;
    }

    /**
     * Only the value 1 counts as liked; 0 or any other number reads as not liked.
     */
    public boolean isLikedComment() {
        return liked == 1;
    }

    public void setLiked(int liked) {
        this.liked = liked;
    }

    public int getLikeCount() {
        return likeCount;
    }

    /**
     * Nothing ties this to liked, so a caller that flips one must change the other to keep them in
     * step.
     */
    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    /**
     * Returns the raw number rather than a boolean; callers compare it themselves.
     */
    public int isGodComment() {
        return isGodComment;
    }

    public int isSendGodComment() {
        return isSendGodComment;
    }

    public void setSendGodComment(int isSendGodComment) {
        this.isSendGodComment = isSendGodComment;
    }

    public int getFeedUid() {
        return feedUid;
    }

    public void setFeedUid(int feedUid) {
        this.feedUid = feedUid;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public List<Reply> getReplys() {
        return replys;
    }
}
