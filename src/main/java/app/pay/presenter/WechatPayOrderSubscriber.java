/*
 * Passes WeChat payment parameters, already parsed from the signed order, to the pay callback.
 * Errors go through the base handling, and a MyException with status code 600010 also calls
 * onPayCancel, as in MatchWechatSubscriber.
 */
package app.pay.presenter;

import co.evterix.app.bean.WechatPayParams;
import co.evterix.app.exception.MyException;

import app.progress.ProgressToastView;

public class WechatPayOrderSubscriber extends RxPresenter.ToastSubscriber<WechatPayParams> {
    private final EcPayPresenter presenter;

    public WechatPayOrderSubscriber(EcPayPresenter presenter, ProgressToastView view) {
        presenter.super(view);
        this.presenter = presenter;
    }

    @Override
    public void onNext(WechatPayParams wechatPayParams) {
        this.presenter.ecPayView.payWechat(wechatPayParams);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (e instanceof MyException) {
            int code = ((MyException) e).getStatusCode();
            if (code == 600010) {
                this.presenter.ecPayView.onPayCancel();
            }
        }
    }
}
