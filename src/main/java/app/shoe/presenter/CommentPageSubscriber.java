/*
 * Delivers one page of a shoe's comments to the presenter's list view. It passes back the page
 * number and page size that the request used. Errors go only to the base handler.
 */
package app.shoe.presenter;

import co.evterix.shoe.bean.ShoeComment;

import app.pay.presenter.RxPresenter;

import java.util.List;

public class CommentPageSubscriber extends RxPresenter.ToastSubscriber<List<ShoeComment>> {

    private final ShoeCommentPresenter presenter;
    private final int page;
    private final int pageSize;

    public CommentPageSubscriber(ShoeCommentPresenter presenter, int page, int pageSize) {
        presenter.super();
        this.presenter = presenter;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public void onNext(List<ShoeComment> shoeComments) {
        presenter.commentListView.showCommentPage(page, pageSize, shoeComments);
    }
}
