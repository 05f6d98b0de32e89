/*
 * No-op implementation of BadgeDataCallback in which every method has an empty body, so a caller
 * can subclass it and override only the callbacks it needs; onStart and onError do nothing unless
 * overridden.
 */
package badge.ui;

import co.evterix.badge.bean.BadgeType;
import co.evterix.badge.bean.BadgeV2;
import co.evterix.badge.bean.RecommendBadge;

import java.util.List;

public class EmptyBadgeDataCallback implements BadgeDataCallback {
    @Override
    public void onBadgesLoaded(List<BadgeType> badgeTypeList, List<BadgeV2> badgeList) {

    }

    @Override
    public void onRecommendLoaded(List<RecommendBadge> recommendBadgeList) {

    }

    @Override
    public void onBadgesRefreshed(List<BadgeType> badgeTypeList, List<BadgeV2> badgeList) {

    }

    @Override
    public void onAcquiredBadgesLoaded(List<BadgeV2> badgeList) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onError(Throwable e) {

    }
}
