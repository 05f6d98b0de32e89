/*
 * Reacts to the server's comment check for one shoe. Any emitted value tells the comment view to
 * start a comment on that shoe, and the value itself is ignored. An error first goes to the base
 * handler and then shows its message as a short toast.
 */
package app.shoe.presenter;

import android.widget.Toast;

import app.pay.presenter.RxPresenter;
import app.util2.AppContext;

public class CheckCommentSubscriber extends RxPresenter.ToastSubscriber<String> {

    private final CommentPresenter presenter;
    private final int shoe_id;

    public CheckCommentSubscriber(CommentPresenter presenter, int shoe_id) {
        // ToastSubscriber is an inner class of RxPresenter, so this qualified super call ties the
        // subscriber to the given presenter instance.
        presenter.super();
        this.presenter = presenter;
        this.shoe_id = shoe_id;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        Toast.makeText(AppContext.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNext(String s) {
        presenter.commentView.onStart(shoe_id);
    }
}
