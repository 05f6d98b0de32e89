/*
 * Refreshes the cached real-name status. For a user who is not a guest, it requests the status
 * from RealNameApi, writes it into RealNameCache and then hands it to a RealNameSubscriber on the
 * main thread.
 */
package app.social.ui;

import app.api.misc.ApiFactory;
import app.pay.presenter.RxPresenter;
import app.progress.ProgressToastView;
import app.recommend.api.RealNameApi;
import app.user.cache.RealNameCache;
import app.core.LoginUserHolder;

import rx.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import rx.schedulers.Schedulers;

public class RealNamePresenter extends RxPresenter implements Refreshable {

    public ProgressToastView progressView;

    public RealNameCache realNameDao;

    public RealNameApi userApi;


    /**
     * Chains to the no-argument constructor for the API and cache, then adds the progress view.
     */
    public RealNamePresenter(ProgressToastView progressView){
        this();
        this.progressView= progressView;
    }

    public RealNamePresenter() {
        this.userApi = ApiFactory.create(RealNameApi.class);
        this.realNameDao = new RealNameCache();
    }

    /**
     * Leaves progressView null, which refresh tolerates by skipping the progress text.
     */
    public RealNamePresenter(RealNameApi userApi, RealNameCache realNameDao){
        this.userApi= userApi;
        this.realNameDao= realNameDao;
    }

    /**
     * 刷新数据
     */
    @Override
    public void refresh() {

        if (LoginUserHolder.isGuest()) {
            return;
        }

        if (LoginUserHolder.isGuest()) {
            return;
        }

        if (progressView != null) {
            progressView.updateProgressText("");
        }

        userApi.getUserRealName()
                .doOnNext(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer status) {
                        // Runs before observeOn, on the io scheduler, so the status is cached
                        // before the subscriber sees it.
                        realNameDao.saveRealNameStatus(status);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RealNameSubscriber(this,progressView));

    }
}
