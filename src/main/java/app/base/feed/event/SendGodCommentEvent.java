package app.base.feed.event;

/**
 * A comment of feed feedId was given (sendStatus 1) or taken back as a top ("god") comment.
 */
public class SendGodCommentEvent {
    private final long feedId;
    private final long commentId;
    private final int sendStatus;

    public SendGodCommentEvent(long feedId, long commentId, int sendStatus) {
        this.feedId = feedId;
        this.commentId = commentId;
        this.sendStatus = sendStatus;
    }

    public long getFeedId() {
        return feedId;
    }

    public long getCommentId() {
        return commentId;
    }

    public int getSendStatus() {
        return sendStatus;
    }
}
