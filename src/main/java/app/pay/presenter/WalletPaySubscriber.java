/*
 * Handles the signed-order wallet payment: any emitted string counts as success and, without being
 * read, leads to the wallet success message and onPayDismiss, while errors get the base handling
 * followed by onPayFailed.
 */
package app.pay.presenter;

import co.evterix.wallet.R;

import app.progress.ProgressToastView;

public class WalletPaySubscriber extends RxPresenter.ToastSubscriber<String>{
    private final EcPayPresenter presenter;

    public WalletPaySubscriber(EcPayPresenter presenter, ProgressToastView view) {
        presenter.super(view);
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        this.presenter.ecPayView.onPayFailed();
    }

    @Override
    public void onNext(String order) {
        presenter.progressView.showMessageRes(R.string.wallet_pay_success);
        this.presenter.ecPayView.onPayDismiss();
    }
}
