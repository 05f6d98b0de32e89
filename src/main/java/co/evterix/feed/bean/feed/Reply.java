package co.evterix.feed.bean.feed;

import co.evterix.app.bean.User;

/**
 * A reply under a comment of a feed: its writer, the user it answers and its text.
 */
public class Reply {
    private long replyId;
    private ReplyUser user;
    private User toUser;
    private String content;

    public long getReplyId() {
        return replyId;
    }

    public ReplyUser getUser() {
        return user;
    }

    public User getToUser() {
        return toUser;
    }

    public String getContent() {
        return content;
    }
}
