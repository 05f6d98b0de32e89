/*
 * Finishes a comment post. On both success and error it cancels the progress shown by
 * CommentPresenter.postComment. On success it gives the view the shoe id, the client-made comment
 * id, the text and the score, so the view can replace its entry without refetching.
 */
package app.shoe.presenter;

import app.pay.presenter.RxPresenter;

public class PostCommentSubscriber extends RxPresenter.ToastSubscriber<String> {

    private final CommentPresenter presenter;
    private final int shoe_id;
    private final String comment_id;
    private final String content;
    private final int score;

    public PostCommentSubscriber(CommentPresenter presenter, int shoe_id, String comment_id, String content, int score) {
        presenter.super();
        this.presenter = presenter;
        this.shoe_id = shoe_id;
        this.comment_id = comment_id;
        this.content = content;
        this.score = score;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        presenter.progressToastView.cancel();
    }

    @Override
    public void onNext(String s) {
        presenter.progressToastView.cancel();
        presenter.commentView.onReplace(shoe_id, comment_id, content, score);
    }
}
