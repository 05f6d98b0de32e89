package co.evterix.user.bean.follow;

/**
 * How many people liked, commented on, or did both on the user's posts, for the friend filter.
 */
public class ImportTotal {
    private int likeCount;
    private int commentCount;
    private int likeCommentCount;

    public int getLikeCount() {
        return likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getLikeCommentCount() {
        return likeCommentCount;
    }
}
