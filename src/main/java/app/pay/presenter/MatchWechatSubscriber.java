/*
 * Converts the WeChat part of a match-order payment result into WechatPayParams and hands it to
 * the pay callback, so the callback gets the same type as the signed-order WeChat path. A result
 * without a WeChat part is ignored.
 */
package app.pay.presenter;

import co.evterix.app.bean.MatchPayBean;
import co.evterix.app.bean.WechatPayParams;
import co.evterix.app.exception.MyException;

import app.progress.ProgressToastView;

public class MatchWechatSubscriber extends RxPresenter.ToastSubscriber<MatchPayBean> {
    private final EcPayPresenter presenter;

    public MatchWechatSubscriber(EcPayPresenter presenter, ProgressToastView view) {
        presenter.super(view);
        this.presenter = presenter;
    }

    @Override
    public void onNext(MatchPayBean result) {
        if (result.getWechatPay() != null) {
            MatchPayBean.WechatPayBean wechatPay = result.getWechatPay();
            // Field-by-field copy of the seven values the callback receives; a field added to
            // either bean has to be copied here too.
            WechatPayParams payParams = new WechatPayParams();
            payParams.setAppid(wechatPay.getAppid());
            payParams.setNonceStr(wechatPay.getNonceStr());
            payParams.setPackageValue(wechatPay.getPackageValue());
            payParams.setPartnerId(wechatPay.getPartnerId());
            payParams.setPrepayId(wechatPay.getPrepayId());
            payParams.setSign(wechatPay.getSign());
            payParams.setTimeStamp(wechatPay.getTimeStamp());

            this.presenter.ecPayView.payWechat(payParams);
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // Only a MyException with status code 600010 calls onPayCancel; other errors stop at the
        // base handling.
        if (e instanceof MyException) {
            int code = ((MyException) e).getStatusCode();
            if (code == 600010) {
                this.presenter.ecPayView.onPayCancel();
            }
        }
    }
}
