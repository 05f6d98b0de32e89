/*
 * Hands the categories and badges that BadgeWallPresenter.loadBadges read from the local cache to
 * the view's onBadgesLoaded.
 */
package app.badge.share;

import app.pay.presenter.RxPresenter;
import app.progress.ProgressToastView;

public class BadgeLoadSubscriber extends RxPresenter.ToastSubscriber<BadgeWallPresenter.TypesAndBadges> {
    public final BadgeWallPresenter presenter;

    public BadgeLoadSubscriber(final BadgeWallPresenter presenter, ProgressToastView progressToastView, boolean isToastOnError) {
        // The presenter-qualified super call is required because ToastSubscriber is an inner class
        // of RxPresenter; loadBadges passes false for the toast flag.
        presenter.super(progressToastView, isToastOnError);
        this.presenter = presenter;
    }

    @Override
    public void onNext(BadgeWallPresenter.TypesAndBadges typesAndBadges) {
        presenter.badgeView.onBadgesLoaded(typesAndBadges.types, typesAndBadges.badges);
    }
}
