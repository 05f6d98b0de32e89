/*
 * Immutable EventBus message that carries the new reply object, together with the feed and comment
 * ids it belongs under.
 */
package app.base.feed.event;

import co.evterix.feed.bean.feed.Reply;

/**
 * A reply was posted under a comment of feed feedId.
 */
public class ReplyEvent {
    private final long feedId;
    private final long commentId;
    private final Reply reply;

    public ReplyEvent(long feedId, long commentId, Reply reply) {
        this.feedId = feedId;
        this.commentId = commentId;
        this.reply = reply;
    }

    public long getFeedId() {
        return feedId;
    }

    /**
     * Returns the same feedId as getFeedId, for subscribers that read it under the fid name.
     */
    public long getFid() {
        return feedId;
    }

    public long getCommentId() {
        return commentId;
    }

    public Reply getReply() {
        return reply;
    }
}
