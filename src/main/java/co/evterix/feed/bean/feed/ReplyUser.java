package co.evterix.feed.bean.feed;

import co.evterix.app.bean.User;

/**
 * The writer of a comment or reply: a user, and whether that user wrote the feed (isAuthor 1).
 */
public class ReplyUser extends User {
    private int isAuthor;

    public int isAuthor() {
        return isAuthor;
    }
}
