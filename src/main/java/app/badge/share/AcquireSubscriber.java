/*
 * Receives the completion of BadgeWallPresenter.acquireBadge; onNext does nothing because the read
 * mark is already written in an earlier doOnNext.
 */
package app.badge.share;

import app.pay.presenter.RxPresenter;

public class AcquireSubscriber extends RxPresenter.ToastSubscriber<Integer> {

    public final BadgeWallPresenter presenter;

    public AcquireSubscriber(final BadgeWallPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onNext(Integer type) {
    }
}
