/*
 * Turns a successful phone-binding response into an onBind call with the cell type on the
 * presenter's view.
 */
package app.social.ui;

import app.pay.presenter.RxPresenter;

import app.progress.ProgressToastView;

public class BindCellSubscriber extends RxPresenter.ToastSubscriber<String> {
    public final BindPresenter presenter;

    public BindCellSubscriber(BindPresenter presenter, ProgressToastView progressToastView) {
        // Qualified super call: the presenter becomes the enclosing RxPresenter instance of this
        // inner ToastSubscriber.
        presenter.super(progressToastView);
        this.presenter= presenter;
    }

    @Override
    public void onNext(String result) {
        presenter.bindView.onBind(BindContract.CELL_TYPE);
    }
}
