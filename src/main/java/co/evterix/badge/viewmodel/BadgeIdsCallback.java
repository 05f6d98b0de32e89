/*
 * Observer for the badge-by-id request: it hands the fetched badges to the view model's badgeWall
 * live data and drops them if that field is null.
 */
package co.evterix.badge.viewmodel;

import co.evterix.app.viewmodel.RxViewModel;
import co.evterix.badge.bean.BadgeV2;

import java.util.List;

public class BadgeIdsCallback extends RxViewModel.RxObserver<List<BadgeV2>> {
    private final BadgeViewModel badgeViewModel;

    public BadgeIdsCallback( BadgeViewModel badgeViewModel) {
        badgeViewModel.super();
        this.badgeViewModel = badgeViewModel;
    }

    @Override
    public void onNext(List<BadgeV2> list) {
        if(badgeViewModel.badgeWall != null){
            // loadBadgesByIds observes on the Android main thread before subscribing this
            // callback, and here the value is set directly rather than posted.
            badgeViewModel.badgeWall.setValue(list);
        }
    }
}
