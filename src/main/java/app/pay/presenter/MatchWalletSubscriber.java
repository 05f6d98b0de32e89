/*
 * Turns the wallet payment result for a match order into a callback. Success shows the wallet
 * success message through the presenter's progress view and calls onPayDismiss; anything else, and
 * any request error after the base handling, calls onPayFailed.
 */
package app.pay.presenter;

import co.evterix.app.bean.MatchPayBean;
import co.evterix.wallet.R;

import app.progress.ProgressToastView;

public class MatchWalletSubscriber extends RxPresenter.ToastSubscriber<MatchPayBean> {

    private final EcPayPresenter presenter;

    public MatchWalletSubscriber(EcPayPresenter presenter, ProgressToastView view) {
        presenter.super(view);
        this.presenter = presenter;
    }

    @Override
    public void onNext(MatchPayBean result) {
        // A missing wallet part counts as failure, as does any status other than 1.
        if (result.getWalletPay() != null && result.getWalletPay().getWalletPayStatus() == 1) { // 钱包支付成功
            presenter.progressView.showMessageRes(R.string.wallet_pay_success);
            this.presenter.ecPayView.onPayDismiss();
        } else { // 钱包支付失败
            this.presenter.ecPayView.onPayFailed();
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        this.presenter.ecPayView.onPayFailed();
    }
}
