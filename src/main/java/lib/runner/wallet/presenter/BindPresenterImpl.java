/*
 * Binds the wallet to a phone through WalletApi. The verify-code view shows progress first; a
 * success makes the alert view show the bound phone, and a failure shows the error message on the
 * verify-code view.
 */
package lib.runner.wallet.presenter;

import app.api.misc.ApiFactory;
import app.pay.presenter.RxPresenter;
import app.wallet.api.WalletApi;
import rx.android.schedulers.AndroidSchedulers;
import wallet.view.WalletAlertView;
import wallet.view.WalletVerifyCodeView;

/**
 * Binds the wallet's phone (/wallet/bind); once bound, the alert view gets the phone, and a
 * failure is shown as the verify-code view's message.
 */
public class BindPresenterImpl extends RxPresenter implements BindPresenter {
    public WalletAlertView alertView;
    public WalletVerifyCodeView progressView;
    public WalletApi walletApi;

    public BindPresenterImpl(WalletAlertView alertView, WalletVerifyCodeView progressView) {
        this.alertView = alertView;
        this.progressView = progressView;
        this.walletApi = ApiFactory.create(WalletApi.class);
    }

    @Override
    public void bindMobile(final String phone, String verifyCode) {
        progressView.updateProgressText("");
        walletApi.bindWallet(phone, verifyCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastSubscriber<String>(progressView, false) {
                    @Override
                    public void onError(Throwable e) {
                        // The inherited handling runs before the message is shown on the
                        // verify-code view.
                        super.onError(e);
                        BindPresenterImpl.this.progressView.showMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(String msg) {
                        alertView.showAlert(phone);
                    }
                });
    }
}
