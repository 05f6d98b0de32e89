package co.evterix.middleware.bean.message;

/**
 * How many interaction messages (likes, comments, mentions, new fans) the user has not read.
 */
public class UnreadMsgNum {
    public int count;
}
