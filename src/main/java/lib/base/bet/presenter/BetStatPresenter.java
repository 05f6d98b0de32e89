package lib.base.bet.presenter;

import app.api.misc.ApiFactory;
import app.bet.callback.BetEventListener;
import app.progress.ProgressToastView;
import bet.api.BetApi;
import co.evterix.bet.bean.BetUserStat;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The user's bet totals (/stat/user/total: amount frozen in classes, amount won), and whether the
 * bet runs are being loaded, one flag for the whole app.
 */
public class BetStatPresenter {
    private static volatile boolean loading;

    public final BetEventListener view;
    public final ProgressToastView progressView;

    public BetStatPresenter(BetEventListener view, ProgressToastView progressView) {
        this.view = view;
        this.progressView = progressView;
    }

    /** Errors are left to the caller's progress view; the listener hears only a loaded total. */
    public void loadStat() {
        ApiFactory.create(BetApi.class).getUserStat()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BetUserStat>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressView.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(BetUserStat stat) {
                        view.onUserStat(stat);
                    }
                });
    }

    public void setLoading(boolean isLoading) {
        loading = isLoading;
    }

    public boolean isLoading() {
        return loading;
    }
}
