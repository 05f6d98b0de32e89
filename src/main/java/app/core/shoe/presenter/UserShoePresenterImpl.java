/*
 * Presenter that runs UserShoeApi calls for one shoe and routes each answer to ShoeEditView. Each
 * request goes through send, which moves delivery to the Android main thread, subscribes an
 * Answer, and hands the Subscription to RxPresenter's attach. Answer is a ProgressSubscriber bound
 * to progressView, and its onError also passes the failure to the view. Retire and delete show a
 * loading text before their request; load shows none.
 */
package app.core.shoe.presenter;

import app.api.misc.ApiFactory;
import app.pay.presenter.RxPresenter;
import app.progress.ProgressToastView;
import app.shoe.api.UserShoeApi;
import app.shoe.view.ShoeEditView;
import app.subscriber.ProgressSubscriber;
import co.evterix.shoe.R;
import co.evterix.shoe.bean.UserShoe;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The loaded shoe goes to showEditedShoe, a retired one to showDeleteSuccess, a deleted one to
 * showLoading; a failure to showError.
 */
public class UserShoePresenterImpl extends RxPresenter implements UserShoePresenter {
    private final ShoeEditView view;
    private final ProgressToastView progressView;
    /**
     * Built once per presenter through ApiFactory.
     */
    private final UserShoeApi userShoeApi = ApiFactory.create(UserShoeApi.class);

    public UserShoePresenterImpl(ShoeEditView view, ProgressToastView progressView) {
        this.view = view;
        this.progressView = progressView;
    }

    @Override
    public void loadUserShoe(int userShoeId) {
        send(userShoeApi.getUserShoeDetail(userShoeId), new Answer<UserShoe>() {
            @Override
            public void onNext(UserShoe userShoe) {
                view.showEditedShoe(userShoe);
            }
        });
    }

    @Override
    public void retireUserShoe(final int userShoeId) {
        progressView.showProgressRes(R.string.loading);
        send(userShoeApi.retireUserShoe(userShoeId), new Answer<String>() {
            @Override
            public void onNext(String s) {
                // The server's String answer is ignored. The view gets the id that was passed in,
                // which is final so the inner class can capture it.
                view.showDeleteSuccess(userShoeId);
            }
        });
    }

    @Override
    public void deleteUserShoe(final int userShoeId) {
        progressView.showProgressRes(R.string.loading);
        send(userShoeApi.deleteUserShoe(userShoeId), new Answer<String>() {
            @Override
            public void onNext(String s) {
                // Same flow as retireUserShoe; only the view callback differs.
                view.showLoading(userShoeId);
            }
        });
    }

    private <T> void send(Observable<T> request, Answer<T> answer) {
        // observeOn makes every view callback run on the main thread, whatever scheduler the
        // request itself uses.
        attach(this, request.observeOn(AndroidSchedulers.mainThread()).subscribe(answer));
    }

    private abstract class Answer<T> extends ProgressSubscriber<T> {
        Answer() {
            super(UserShoePresenterImpl.this.progressView, true);
        }

        @Override
        public void onError(Throwable e) {
            // The superclass handling runs first, then the view hears the same throwable.
            super.onError(e);
            view.showError(e);
        }
    }
}
