/*
 * Loads a shoe's comments for the comment list and caches them through ShoeCommentDao. Each load
 * saves in doOnNext, before observeOn, so the cache is written off the main thread and before the
 * view gets the data. A subscriber on the main thread then passes the list to commentListView. The
 * clear flag is true for hot comments and false for paged ones.
 */
package app.shoe.presenter;

import co.evterix.shoe.bean.ShoeComment;

import app.api.misc.ApiFactory;
import app.pay.presenter.RxPresenter;
import app.progress.ProgressToastView;
import app.shoe.api.ShoeCommentApi;
import app.shoe.view.ShoeCommentListView;

import app.shoe.dao.ShoeCommentDao;

import rx.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

public class ShoeCommentPresenter extends RxPresenter implements CommentListContract {
    public ShoeCommentApi shoeCommentApi;
    public ProgressToastView progressToastView;
    public ShoeCommentListView commentListView;
    public ShoeCommentDao shoeCommentDao;

    public ShoeCommentPresenter(ShoeCommentListView shoeView, ProgressToastView progressToastView) {
        this.commentListView = shoeView;
        this.progressToastView = progressToastView;
        this.shoeCommentApi = ApiFactory.create(ShoeCommentApi.class);
        this.shoeCommentDao = new ShoeCommentDao();
    }

    public ShoeCommentPresenter(ShoeCommentListView view, ProgressToastView progressToastView, ShoeCommentApi shoeCommentApi, ShoeCommentDao shoeCommentDAO) {
        this.commentListView = view;
        this.progressToastView = progressToastView;
        this.shoeCommentApi = shoeCommentApi;
        this.shoeCommentDao = shoeCommentDAO;
    }


    @Override
    public void loadComments(final int shoe_id, final int page, final int pagesize) {
        shoeCommentApi.commentList(shoe_id, page, pagesize).doOnNext(new Consumer<List<ShoeComment>>() {
            @Override
            public void accept(List<ShoeComment> shoeComments) {
                // Page 0 or 1 counts as a first page, so the shoe's stored comments are cleared
                // before saving. For example, loading page 1 replaces the cached comments, while
                // loading page 2 or later only adds to them.
                if (page == 0 || page == 1) {
                    shoeCommentDao.clearComments(shoe_id, false);
                }
                shoeCommentDao.saveComments(shoeComments);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommentPageSubscriber(this, page, pagesize));
    }

    @Override
    public void loadHotComments(final int shoe_id) {
        shoeCommentApi.hotCommentList(shoe_id).doOnNext(new Consumer<List<ShoeComment>>() {
            @Override
            public void accept(List<ShoeComment> shoeComments) {
                // Hot comments are replaced as a whole: the old ones are cleared, each new one is
                // marked hot, and then all are saved. The flag is set before saving so that the
                // stored rows carry it.
                shoeCommentDao.clearComments(shoe_id, true);
                for (ShoeComment shoeComment : shoeComments) {
                    shoeComment.setHot(true);
                }
                shoeCommentDao.saveComments(shoeComments);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new HotCommentSubscriber(this));
    }
}
