/*
 * Observer for a badge list request: for each emitted list it empties the view model's badge
 * cache, refills it with that list, and posts the same list to acquiredBadges.
 */
package co.evterix.badge.viewmodel;

import co.evterix.app.viewmodel.RxViewModel;
import co.evterix.badge.bean.BadgeV2;

import java.util.List;

public class AcquiredBadgesCallback extends RxViewModel.RxObserver<List<BadgeV2>> {
    private final BadgeViewModel badgeViewModel;

    public AcquiredBadgesCallback( BadgeViewModel badgeViewModel) {
        // RxObserver is an inner class of RxViewModel, so this qualified super call makes the
        // passed view model its enclosing instance.
        badgeViewModel.super();
        this.badgeViewModel = badgeViewModel;
    }

    @Override
    public void onNext(List<BadgeV2> list) {
        // Clearing before replacing leaves only this response's badges in the cache.
        BadgeViewModel.getBadgeCache(badgeViewModel).clearAllBadges();
        BadgeViewModel.getBadgeCache(badgeViewModel).replaceBadges(list);
        badgeViewModel.acquiredBadges.postValue(list);
    }
}
