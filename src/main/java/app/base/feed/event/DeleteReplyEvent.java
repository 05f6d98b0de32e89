/*
 * Immutable EventBus message that names the deleted reply by its feed, its parent comment and its
 * reply id.
 */
package app.base.feed.event;

/**
 * A reply under a comment of feed feedId was deleted.
 */
public class DeleteReplyEvent {
    private final long feedId;
    private final long commentId;
    private final long replyId;

    public DeleteReplyEvent(long feedId, long commentId, long replyId) {
        this.feedId = feedId;
        this.commentId = commentId;
        this.replyId = replyId;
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

    public long getReplyId() {
        return replyId;
    }
}
