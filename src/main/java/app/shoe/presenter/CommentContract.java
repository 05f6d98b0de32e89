/*
 * Comment actions on one shoe: check, post with a star rating, and vote a comment up or down.
 */
package app.shoe.presenter;

import app.pay.presenter.Unsubscribable;

public interface CommentContract extends Unsubscribable {
    void checkComment(int shoe_id);

    void postComment(int shoe_id, String content, int star);

    void voteComment(int shoe_id, String comment_id, boolean up);
}
