package lib.base.bet.presenter;

import co.evterix.bet.bean.BetUserStat;

import app.api.misc.ApiFactory;
import app.bet.callback.BetEventListener;
import app.pay.presenter.RxPresenter;
import app.progress.ProgressToastView;
import bet.api.BetApi;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The user's bet totals (stat/user/total: the deposit held and the shares won), handed to the
 * view's onUserStat; and whether the user's bets are being loaded now, one flag for the app.
 */
public class BetStatPresenter extends RxPresenter {
    private static volatile boolean loading;

    private final BetEventListener view;
    private final ProgressToastView progressView;

    public BetStatPresenter(BetEventListener view, ProgressToastView progressView) {
        this.view = view;
        this.progressView = progressView;
    }

    public void loadStat() {
        ApiFactory.create(BetApi.class).getUserStat()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastSubscriber<BetUserStat>(progressView, false) {
                    @Override
                    public void onNext(BetUserStat stat) {
                        view.onUserStat(stat);
                    }
                });
    }

    public void setLoading(boolean loading) {
        BetStatPresenter.loading = loading;
    }

    public boolean isLoading() {
        return loading;
    }
}
