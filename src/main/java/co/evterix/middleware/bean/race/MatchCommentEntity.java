package co.evterix.middleware.bean.race;

import java.io.Serializable;

/**
 * A comment on a race's event (race/getNewComment, race/getHotComment, user/getUserRaceNewComment):
 * who wrote it, its text, how many found it useful and whether the user did (commentLike, absent
 * when not). The field names are those the comment list reads (made up, to check).
 */
public class MatchCommentEntity implements Serializable {
    private int id;
    private int eventId;
    private int uid;
    private String nick;
    private String content;
    private int useCount;
    private CommentLikeBean commentLike;

    public int getId() {
        return id;
    }

    public int getEventId() {
        return eventId;
    }

    public int getUid() {
        return uid;
    }

    public String getNick() {
        return nick;
    }

    public String getContent() {
        return content;
    }

    public int getUseCount() {
        return useCount;
    }

    public void setUseCount(int useCount) {
        this.useCount = useCount;
    }

    public CommentLikeBean getCommentLike() {
        return commentLike;
    }

    public void setCommentLike(CommentLikeBean commentLike) {
        this.commentLike = commentLike;
    }

    /** The user's like of a comment. */
    public static class CommentLikeBean implements Serializable {
        private int commentId;

        public void setCommentId(int commentId) {
            this.commentId = commentId;
        }
    }
}
