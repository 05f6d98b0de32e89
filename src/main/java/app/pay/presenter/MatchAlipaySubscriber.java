/*
 * Takes the match-order payment result for Alipay and, when it carries an Alipay part, passes that
 * part's sign string to the pay callback; a result without one is ignored here.
 */
package app.pay.presenter;

import co.evterix.app.bean.MatchPayBean;

import app.progress.ProgressToastView;

public class MatchAlipaySubscriber extends RxPresenter.ToastSubscriber<MatchPayBean> {
    private final EcPayPresenter presenter;

    public MatchAlipaySubscriber(EcPayPresenter presenter, ProgressToastView view) {
        presenter.super(view);
        this.presenter = presenter;
    }

    @Override
    public void onNext(MatchPayBean orderString) {
        if (orderString.getAliPay() != null) {
            this.presenter.ecPayView.onPayError(orderString.getAliPay().getSignString());
        }
    }
}
