/*
 * Forwards the recommended-badge list read by BadgeWallPresenter.loadRecommendBadges to the view's
 * onRecommendLoaded, on the Android main thread where the presenter observes.
 */
package app.badge.share;

import co.evterix.badge.bean.RecommendBadge;

import java.util.List;

import app.pay.presenter.RxPresenter;

public class RecommendBadgesSubscriber extends RxPresenter.ToastSubscriber<List<RecommendBadge>> {

    public final BadgeWallPresenter presenter;

    public RecommendBadgesSubscriber(final BadgeWallPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onNext(List<RecommendBadge> recommendBadgeList) {
        presenter.badgeView.onRecommendLoaded(recommendBadgeList);
    }
}
