/*
 * Reports the outcome of a comment vote. On success the view toggles the like state of that
 * comment. On error the base handler runs first. Then the status code is extracted through
 * MyException and passed with the attempted vote to onUpdate, so the view can respond to that
 * code.
 */
package app.shoe.presenter;

import co.evterix.app.exception.MyException;

import app.pay.presenter.RxPresenter;

public class VoteCommentSubscriber extends RxPresenter.ToastSubscriber<String> {
    private final CommentPresenter presenter;
    private final int shoe_id;
    private final String comment_id;
    private final boolean isLike;

    public VoteCommentSubscriber(CommentPresenter presenter, int shoe_id, String comment_id, boolean isLike) {
        presenter.super();
        this.presenter = presenter;
        this.shoe_id = shoe_id;
        this.comment_id = comment_id;
        this.isLike = isLike;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        int code = MyException.getException(e).getStatusCode();
        presenter.commentView.onUpdate(shoe_id, comment_id, isLike, code);
    }

    @Override
    public void onNext(String s) {
        presenter.commentView.onToggle(shoe_id, comment_id, isLike);
    }
}
