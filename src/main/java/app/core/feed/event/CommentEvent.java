package app.core.feed.event;

/**
 * A comment was posted on feed fid; the comment bar counts it.
 */
public class CommentEvent {
    private final long fid;

    public CommentEvent(long fid) {
        this.fid = fid;
    }

    public long getFid() {
        return fid;
    }
}
