/*
 * No-op CommentCallback, usable where no reaction is needed or as a base class that overrides only
 * the events of interest.
 */
package app.talk.callback;

import co.evterix.talk.bean.TalkComment;

import java.util.List;

public class EmptyCommentCallback implements CommentCallback {
    @Override
    public void onCommentsLoaded(int articleId, List<TalkComment> comments, int page) {

    }

    @Override
    public void onCommentsRefreshed(int articleId, List<TalkComment> comments) {

    }

    @Override
    public void onCommentReplied(String commentId, String parentId, int articleId, TalkComment comment) {

    }

    @Override
    public void onCommentRemoved(int articleId, String commentId) {

    }
}
