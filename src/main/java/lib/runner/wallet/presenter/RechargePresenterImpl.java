/*
 * Two calls to the recharge API, each made while a progress indicator shows. getRechargeOrder asks
 * for an order for an amount and channel and passes it to the view's onOrderCreated.
 * getRechargePayResult asks about an order id and passes the answer to onRechargeResult. Each
 * request runs on the io scheduler and its view callback on the main thread. Hiding the progress
 * and handling errors are left to ToastSubscriber, which is given the progress view.
 */
package lib.runner.wallet.presenter;

import app.api.misc.ApiFactory;
import app.pay.presenter.RxPresenter;
import app.progress.ProgressToastView;
import app.wallet.api.RechargeApi;
import co.evterix.wallet.bean.RechargeOrder;
import co.evterix.wallet.bean.RechargeResult;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import wallet.view.RechargeView;

/**
 * Asks RechargeApi for the order of an amount (in fen) and for its pay result, and hands both to
 * the RechargeView.
 */
public class RechargePresenterImpl extends RxPresenter implements RechargePresenter {
    public RechargeView rechargeView;
    public ProgressToastView progressView;
    public RechargeApi rechargeApi;

    public RechargePresenterImpl(RechargeView rechargeView, ProgressToastView progressView) {
        this.rechargeView = rechargeView;
        this.progressView = progressView;
        // The API is made once per presenter, and both requests go through it.
        this.rechargeApi = ApiFactory.create(RechargeApi.class);
    }

    @Override
    public void getRechargeOrder(long amount, int rechargeChannel) {
        // The progress is shown before the request starts, so it is already up while the order is
        // fetched.
        progressView.showProgress("", true);
        rechargeApi.getRechargeOrder(amount, rechargeChannel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastSubscriber<RechargeOrder>(progressView) {
                    @Override
                    public void onNext(RechargeOrder order) {
                        rechargeView.onOrderCreated(order);
                    }
                });
    }

    @Override
    public void getRechargePayResult(int orderId) {
        progressView.showProgress("", true);
        rechargeApi.getRechargePayResult(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastSubscriber<RechargeResult>(progressView) {
                    @Override
                    public void onNext(RechargeResult result) {
                        rechargeView.onRechargeResult(result);
                    }
                });
    }
}
