/*
 * Delivers the result of BadgeWallPresenter.refreshBadges to the view as refreshed categories and
 * badges, then posts an EmptyBadgeMarker on the presenter's event bus.
 */
package app.badge.share;

import app.pay.presenter.RxPresenter;
import app.progress.ProgressToastView;
import badge.model.EmptyBadgeMarker;

public class AcquiredBadgesSubscriber extends RxPresenter.ToastSubscriber<BadgeWallPresenter.TypesAndBadges> {

    public final BadgeWallPresenter presenter;

    public AcquiredBadgesSubscriber(final BadgeWallPresenter presenter, ProgressToastView progressToastView) {
        // ToastSubscriber is an inner class of RxPresenter, so the qualified super call binds it
        // to this presenter instance.
        presenter.super(progressToastView);
        this.presenter = presenter;
    }

    @Override
    public void onNext(BadgeWallPresenter.TypesAndBadges typesAndBadges) {
        presenter.badgeView.onBadgesRefreshed(typesAndBadges.types, typesAndBadges.badges);
        presenter.eventBus.post(new EmptyBadgeMarker());
    }
}
