/*
 * Observer for the update-time badge request: it posts an EmptyBadgeMarker on the view model's
 * EventBus, then delivers the list to acquiredBadges. Caching already happened upstream in
 * loadUpdatedBadges.
 */
package co.evterix.badge.viewmodel;

import co.evterix.app.viewmodel.RxViewModel;
import co.evterix.badge.bean.BadgeV2;

import badge.model.EmptyBadgeMarker;

import java.util.List;

public class UpdatedBadgesCallback extends RxViewModel.RxObserver<List<BadgeV2>>{
    private final BadgeViewModel badgeViewModel;

    public UpdatedBadgesCallback( BadgeViewModel badgeViewModel) {
        badgeViewModel.super();
        this.badgeViewModel = badgeViewModel;
    }

    @Override
    public void onNext(List<BadgeV2> list) {
        badgeViewModel.eventBus.post(new EmptyBadgeMarker());
        badgeViewModel.acquiredBadges.postValue(list);
    }
}
