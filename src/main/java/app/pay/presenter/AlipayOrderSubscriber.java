/*
 * Receives the signed order string from the Alipay signing request in EcPayPresenter and passes
 * it, unchanged, to that presenter's pay callback.
 */
package app.pay.presenter;

import app.progress.ProgressToastView;

public class AlipayOrderSubscriber extends RxPresenter.ToastSubscriber<String> {
    private final EcPayPresenter presenter;

    public AlipayOrderSubscriber(EcPayPresenter presenter, ProgressToastView view) {
        presenter.super(view);
        this.presenter = presenter;
    }

    @Override
    public void onNext(String orderString) {
        this.presenter.ecPayView.onPayError(orderString);
    }
}
