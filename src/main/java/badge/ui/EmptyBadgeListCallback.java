/*
 * No-op BadgeListCallback whose three methods have empty bodies; subclass it to handle only the
 * readiness callbacks needed and ignore the rest.
 */
package badge.ui;

import co.evterix.badge.bean.BadgeSecondType;
import co.evterix.badge.bean.BadgeType;
import co.evterix.badge.bean.BadgeV2;

import java.util.List;

public class EmptyBadgeListCallback implements BadgeListCallback {
    @Override
    public void onBadgeListReady(List<BadgeV2> badgeList) {
    }

    @Override
    public void onBadgeTypesReady(List<BadgeType> badgeTypes) {
    }

    @Override
    public void onBadgeSecondTypesReady(List<BadgeSecondType> badgeSecondTypes) {
    }
}
