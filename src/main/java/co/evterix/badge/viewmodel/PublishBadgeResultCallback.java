/*
 * Observer for the V2 recently-published-badges request: it saves the result's badges to the cache
 * under the uid captured at subscription, then posts the whole result to publishResult.
 */
package co.evterix.badge.viewmodel;

import co.evterix.app.bean.PublishBadgeResult;
import co.evterix.app.viewmodel.RxViewModel;

public class PublishBadgeResultCallback extends RxViewModel.RxObserver<PublishBadgeResult> {

    private final BadgeViewModel badgeViewModel;

    /**
     * The response is not used for the uid. It comes from loadPublishResult and serves as the
     * cache key.
     */
    private final int uid;


    public PublishBadgeResultCallback(BadgeViewModel badgeViewModel, int uid) {
        badgeViewModel.super();
        this.badgeViewModel = badgeViewModel;
        this.uid = uid;
    }

    @Override
    public void onNext(PublishBadgeResult result) {
        BadgeViewModel.getBadgeCache(badgeViewModel).savePublishBadges(uid, result.getBadges());
        badgeViewModel.publishResult.postValue(result);
    }
}
