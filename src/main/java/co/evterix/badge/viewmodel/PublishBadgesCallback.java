/*
 * Observer for the recently-published-badges request: it saves the list to the cache under the uid
 * captured at subscription, then posts it to publishBadges.
 */
package co.evterix.badge.viewmodel;

import co.evterix.app.bean.PublishBadge;
import co.evterix.app.viewmodel.RxViewModel;

import java.util.List;

public class PublishBadgesCallback extends RxViewModel.RxObserver<List<PublishBadge>> {

    private final BadgeViewModel badgeViewModel;

    /**
     * The uid comes from loadPublishBadges rather than the response, and keys the cache entry.
     */
    private final int uid;


    public PublishBadgesCallback(BadgeViewModel badgeViewModel, int uid) {
        badgeViewModel.super();
        this.badgeViewModel = badgeViewModel;
        this.uid = uid;
    }

    @Override
    public void onNext(List<PublishBadge> publishBadges) {
        BadgeViewModel.getBadgeCache(badgeViewModel).savePublishBadges(uid, publishBadges);
        badgeViewModel.publishBadges.postValue(publishBadges);
    }
}
