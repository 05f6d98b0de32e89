/*
 * Drives comment actions on a shoe page. Each method calls the comment API, moves delivery to the
 * Android main thread, and hands the result to its own subscriber. That subscriber reports back by
 * reading the public commentView and progressToastView fields directly, so replacing a field
 * changes where later results go.
 */
package app.shoe.presenter;

import co.evterix.shoe.R;

import app.api.misc.ApiFactory;
import app.pay.presenter.RxPresenter;
import app.progress.ProgressToastView;
import app.shoe.api.ShoeCommentApi;
import app.shoe.view.ShoeActionListener;

import app.core.common.util.UuidUtils;

import rx.android.schedulers.AndroidSchedulers;

public class CommentPresenter extends RxPresenter implements CommentContract {

    public ShoeActionListener commentView;
    public ProgressToastView progressToastView;
    public ShoeCommentApi commentApi;

    /**
     * This constructor builds the comment API from ApiFactory, while the second constructor
     * accepts an API instance instead.
     */
    public CommentPresenter(ShoeActionListener commentView, ProgressToastView progressToastView) {
        this.commentView = commentView;
        this.progressToastView = progressToastView;
        commentApi = ApiFactory.create(ShoeCommentApi.class);
    }

    public CommentPresenter(ShoeActionListener view, ShoeCommentApi commentApi, ProgressToastView progressToastView) {
        this.commentView = view;
        this.commentApi = commentApi;
        this.progressToastView = progressToastView;
    }

    @Override
    public void checkComment(final int shoe_id) {
        commentApi.checkComment(shoe_id).observeOn(AndroidSchedulers.mainThread()).subscribe(new CheckCommentSubscriber(this, shoe_id));
    }

    @Override
    public void postComment(final int shoe_id, final String content, final int score) {
        progressToastView.showProgressResCancelable(R.string.poing, true);
        // The comment id is made on the client and kept by the subscriber. After success the view
        // can replace its entry under the same id without needing one from the server.
        final String comment_id = UuidUtils.createUuid();
        commentApi.comment(shoe_id, comment_id, content, score).observeOn(AndroidSchedulers.mainThread()).subscribe(new PostCommentSubscriber(this, shoe_id, comment_id, content, score));
    }

    @Override
    public void voteComment(final int shoe_id, final String comment_id, final boolean isLike) {
        // The vote is sent as 1 for a like and 0 otherwise.
        commentApi.commentEval(shoe_id, comment_id, isLike ? 1 : 0).observeOn(AndroidSchedulers.mainThread()).subscribe(new VoteCommentSubscriber(this, shoe_id, comment_id, isLike));
    }
}
