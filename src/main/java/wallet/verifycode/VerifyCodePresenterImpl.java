/*
 * Asks the server to send a verification code, either to the account's own number or to a given
 * phone number. Once a request emits, it starts the send view's countdown. Progress and error
 * output go to optional views chosen by the constructor, and a CodeVerifyView, when given, serves
 * as both. Each request's result is delivered on the Android main thread to a new
 * SendCodeObserver.
 */
package wallet.verifycode;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.api.misc.ApiFactory;
import app.pay.presenter.RxPresenter;
import app.progress.ProgressToastView;
import com.sport.wallet.api.verifycode.WalletVerifyCodeApi;
import app.wallet.ui.code.CodeSendView;
import app.wallet.ui.code.CodeVerifyView;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 发送验证码
 */
public class VerifyCodePresenterImpl extends RxPresenter implements VerifyCodePresenter {
    public CodeSendView verifyCodeView;
    public ProgressToastView progressView;
    public WalletVerifyCodeApi verifyCodeApi;
    public CodeVerifyView errorView;

    public VerifyCodePresenterImpl(CodeSendView verifyCodeView, ProgressToastView progressView) {
        this.verifyCodeView = verifyCodeView;
        this.progressView = progressView;
        this.errorView = null;
        this.verifyCodeApi = ApiFactory.create(WalletVerifyCodeApi.class);
    }

    public VerifyCodePresenterImpl(CodeSendView verifyCodeView, @Nullable CodeVerifyView verifyCodeProgressView) {
        this.verifyCodeView = verifyCodeView;
        this.errorView = verifyCodeProgressView;
        // Assigning the CodeVerifyView to progressView means the same view also receives the
        // progress text updates.
        this.progressView = verifyCodeProgressView;
        this.verifyCodeApi = ApiFactory.create(WalletVerifyCodeApi.class);
    }

    /**
     * Takes the API object from the caller instead of creating it through ApiFactory.
     */
    public VerifyCodePresenterImpl(WalletVerifyCodeApi walletVerifyCodeApi, CodeSendView verifyCodeView, CodeVerifyView verifyCodeProgressView) {
        this.verifyCodeApi = walletVerifyCodeApi;
        this.verifyCodeView = verifyCodeView;
        this.errorView = verifyCodeProgressView;
        this.progressView = verifyCodeProgressView;
    }

    @Override
    public void sendVerifyCode() {
        if (progressView != null) {
            progressView.updateProgressText("");
        }
        verifyCodeApi.sendVerifyCode(1)
                     .observeOn(AndroidSchedulers.mainThread())
                     .subscribe(new SendCodeObserver());
    }

    @Override
    public void sendVerifyCodeToMobile(String phoneNum) {
        // An empty or null number stops here with no request; the message is shown only when an
        // error view exists.
        if (TextUtils.isEmpty(phoneNum)) {
            if (errorView != null) {
                errorView.showPhoneError("请输入手机号码");
            }
            return;
        }
        if (errorView != null) {
            errorView.hideLoading();
        }
        if (progressView != null) {
            progressView.updateProgressText("");
        }
        verifyCodeApi.sendVerifyCode(phoneNum, 1)
                     .observeOn(AndroidSchedulers.mainThread())
                     .subscribe(new SendCodeObserver());
    }

    public class SendCodeObserver extends ToastSubscriber<String> {

        public SendCodeObserver() {
            // The second argument is true when errorView is null, as with the first constructor or
            // a null second argument.
            super(VerifyCodePresenterImpl.this.progressView, (errorView == null));
        }

        @Override
        public void onError(Throwable e) {
            // The base handler runs first, and then the error text also goes to the error view
            // when one exists.
            super.onError(e);
            if (errorView != null) {
                errorView.showPhoneError(e.getMessage());
            }
        }

        @Override
        public void onNext(String msg) {
            verifyCodeView.startCountdown();
        }
    }
}
