/*
 * Checks a bet order's payment on PayResultApi behind a progress view and passes the outcome to
 * BetPayListener on the main thread. The listener gets the server's PayResult on success, or
 * onPayCancel on any failure after ToastSubscriber has handled the error.
 */
package lib.modules.bet.presenter;

import app.api.misc.ApiFactory;
import app.bet.callback.BetPayListener;
import app.pay.presenter.RxPresenter;
import app.progress.ProgressToastView;
import bet.api.PayResultApi;
import co.evterix.bet.bean.result.PayResult;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Reads an order's pay result from PayResultApi: onPayResult with the server's answer, onPayCancel
 * when the request fails.
 */
public class BetOrderPresenterImpl extends RxPresenter implements BetOrderPresenter {
    public final BetPayListener listener;
    public final ProgressToastView progressView;
    public final PayResultApi payResultApi = ApiFactory.create(PayResultApi.class);

    public BetOrderPresenterImpl(BetPayListener listener, ProgressToastView progressView) {
        this.listener = listener;
        this.progressView = progressView;
    }

    @Override
    public void checkPayResult(int orderId) {
        // Shown before the request; ToastSubscriber is given the same view.
        progressView.showProgress("", false);
        payResultApi.getPayResult(orderId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastSubscriber<PayResult>(progressView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Any failure of the check itself is reported as onPayCancel, after the
                        // inherited handling in super.onError.
                        listener.onPayCancel();
                    }

                    @Override
                    public void onNext(PayResult payResult) {
                        listener.onPayResult(payResult);
                    }
                });
    }
}
