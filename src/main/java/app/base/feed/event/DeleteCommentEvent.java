package app.base.feed.event;

/**
 * A comment of feed fid was deleted together with its replyCount replies. The detail list drops
 * its rows and the comment bar takes the comment and its replies off the count.
 */
public class DeleteCommentEvent {
    private final long fid;
    private final long commentId;
    private final int replyCount;

    public DeleteCommentEvent(long fid, long commentId, int replyCount) {
        this.fid = fid;
        this.commentId = commentId;
        this.replyCount = replyCount;
    }

    public long getFid() {
        return fid;
    }

    public long getCommentId() {
        return commentId;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public int getCount() {
        return replyCount;
    }
}
