package lib.core.talk.loader;

/**
 * An article's comments: the hot ones (refreshComments) and the list a page at a time, after the
 * comment created at lasttime (0: from the newest).
 */
public interface TalkCommentLoader {
    void refreshComments(int articleId, int count);

    void loadComments(int articleId, int page, int pageSize, long lasttime);

    /** Posts content on the article, as a reply to the comment parentId (null: to the article). */
    void replyComment(int articleId, String content, String parentId);
}
