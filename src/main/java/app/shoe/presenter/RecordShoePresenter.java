/*
 * Links recorded runs with the user's shoes. Each call shows a progress message, calls the user
 * shoe API, moves delivery to the main thread, and reports success to the view through an
 * anonymous ProgressSubscriber. That subscriber is built on the same progress view. Nothing in
 * this class hides the progress message itself; the view is handed to ProgressSubscriber.
 */
package app.shoe.presenter;

import co.evterix.shoe.R;
import co.evterix.shoe.bean.UserShoeMark;

import app.api.misc.ApiFactory;
import app.progress.ProgressToastView;
import app.shoe.api.UserShoeApi;
import app.shoe.view.ShoeOperationListener;

import app.pay.presenter.RxPresenter;

import app.subscriber.ProgressSubscriber;

import rx.android.schedulers.AndroidSchedulers;

public class RecordShoePresenter extends RxPresenter implements RecordShoeContract {

    public ShoeOperationListener recordShoeView;
    public UserShoeApi userShoeApi;
    public ProgressToastView progressView;

    public RecordShoePresenter(ShoeOperationListener recordShoeView, ProgressToastView progressView) {
        this.recordShoeView = recordShoeView;
        this.progressView = progressView;
        userShoeApi = ApiFactory.create(UserShoeApi.class);
    }

    public RecordShoePresenter(ShoeOperationListener recordShoeView, UserShoeApi userShoeApi, ProgressToastView progressView) {
        this.userShoeApi = userShoeApi;
        this.progressView = progressView;
        this.recordShoeView = recordShoeView;
    }

    @Override
    public void markShoe(final int position, int postRunId, final int meters) {
        progressView.showProgressRes(R.string.mark_ing);
        userShoeApi.markUserShoeMeters(postRunId, meters).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressSubscriber<String>(progressView) {
            @Override
            public void onNext(String s) {
                recordShoeView.onItemAction(position, meters);
            }
        });
    }

    @Override
    public void loadUserShoeMark(int recordFid) {
        progressView.showProgressRes(R.string.loading);
        userShoeApi.getUserShoeMarkInfo(recordFid).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressSubscriber<UserShoeMark>(progressView) {
            @Override
            public void onNext(UserShoeMark userShoeMark) {
                // Only four fields of the mark are passed on: the user shoe id, the shoe id, the
                // name and the cover image.
                recordShoeView.onItemResult(userShoeMark.getUserShoeId(), userShoeMark.getShoeId(),
                        userShoeMark.getShoeName(), userShoeMark.getCoverImg());
            }
        });
    }
}
