package app.base.feed.event;

/**
 * A comment of feed feedId was liked (liked true) or its like taken back.
 */
public class LikeCommentEvent {
    private final long feedId;
    private final long commentId;
    private final boolean liked;

    public LikeCommentEvent(long feedId, long commentId, boolean liked) {
        this.feedId = feedId;
        this.commentId = commentId;
        this.liked = liked;
    }

    public long getFeedId() {
        return feedId;
    }

    public long getCommentId() {
        return commentId;
    }

    public boolean isLiked() {
        return liked;
    }
}
