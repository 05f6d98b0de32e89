/*
 * Receives comment results for an article: a loaded page, a refreshed list, a reply under a parent
 * comment, and a removal.
 */
package app.talk.callback;

import co.evterix.talk.bean.TalkComment;

import java.util.List;

public interface CommentCallback {
    void onCommentsLoaded(int articleId, List<TalkComment> comments, int page);
    void onCommentsRefreshed(int articleId, List<TalkComment> comments);
    void onCommentReplied(String commentId, String parentId, int articleId, TalkComment comment);
    void onCommentRemoved(int articleId, String commentId);
}
