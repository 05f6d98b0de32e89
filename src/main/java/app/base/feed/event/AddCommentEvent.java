package app.base.feed.event;

import co.evterix.feed.bean.feed.Comment;

/**
 * A comment was posted on feed fid; the detail list puts it first.
 */
public class AddCommentEvent {
    private final long fid;
    private final Comment comment;

    public AddCommentEvent(long fid, Comment comment) {
        this.fid = fid;
        this.comment = comment;
    }

    public long getFid() {
        return fid;
    }

    public Comment getComment() {
        return comment;
    }
}
