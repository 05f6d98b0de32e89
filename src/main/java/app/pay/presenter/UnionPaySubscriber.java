/*
 * Delivers parsed UnionPay parameters to the pay callback, choosing the call by the seType given
 * to EcPayPresenter.payWithUnionPay: empty or null calls payUnion, any other value calls
 * confirmUnionPay.
 */
package app.pay.presenter;

import android.text.TextUtils;

import app.progress.ProgressToastView;

import co.evterix.app.bean.UnionPayParams;

public class UnionPaySubscriber extends RxPresenter.ToastSubscriber<UnionPayParams> {
    private final EcPayPresenter presenter;
    private final String seType;

    public UnionPaySubscriber(EcPayPresenter presenter, ProgressToastView view, String seType) {
        presenter.super(view);
        this.presenter = presenter;
        this.seType = seType;
    }

    @Override
    public void onNext(UnionPayParams upPayParams) {
        if (TextUtils.isEmpty(this.seType)) {
            this.presenter.ecPayView.payUnion(upPayParams);
        } else {
            this.presenter.ecPayView.confirmUnionPay(upPayParams);
        }
    }
}
