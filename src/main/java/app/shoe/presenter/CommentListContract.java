/*
 * Loads a shoe's hot comments, or one page of its comments by page number and size.
 */
package app.shoe.presenter;

import app.pay.presenter.Unsubscribable;

public interface CommentListContract extends Unsubscribable {
    void loadHotComments(int shoe_id);

    void loadComments(int shoe_id, int page, int pagesize);
}
