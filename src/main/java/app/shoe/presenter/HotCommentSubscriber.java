/*
 * Passes the hot comments to the comment list view. By this point ShoeCommentPresenter has already
 * saved them and marked them hot. Errors are left to the base handler.
 */
package app.shoe.presenter;

import co.evterix.shoe.bean.ShoeComment;

import app.pay.presenter.RxPresenter;

import java.util.List;

public class HotCommentSubscriber extends RxPresenter.ToastSubscriber<List<ShoeComment>> {
    private final ShoeCommentPresenter presenter;

    public HotCommentSubscriber(ShoeCommentPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onNext(List<ShoeComment> shoeComments) {
        presenter.commentListView.showComments(shoeComments);
    }
}
