/*
 * Static helpers that scan a badge list from start to end. The filterBy methods return a new
 * ArrayList holding, in original order, the badges whose type, second type or uid equals the given
 * value; the input is not modified, and an empty input yields an empty result. The hasAcquired
 * methods return on the first acquired match.
 */
package badge.util;

import co.evterix.badge.bean.BadgeV2;

import java.util.ArrayList;
import java.util.List;

public class BadgeFilters {

    /**
     * A badge counts for hasAcquiredSpecialBadge only when it has this id and isAcquire() is also
     * true; an unacquired 1003 returns false.
     */
    public static final int SPECIAL_BADGE_ID = 1003;

    /**
     * 根据徽章一级分类进行筛选
     *
     * @param type      一级分类ID
     * @param badgeList 徽章列表
     * @return 筛选后的列表
     */
    public static List<BadgeV2> filterByType(int type, List<BadgeV2> badgeList) {
        // A fresh list each call, so callers can change the result without touching badgeList; a
        // null badgeList throws at the loop.
        List<BadgeV2> filtered = new ArrayList<>();
        for (BadgeV2 temp : badgeList) {
            if (temp.getType() == type) {
                filtered.add(temp);
            }
        }
        return filtered;
    }

    /**
     * 根据徽章二级分类进行筛选
     *
     * @param secondType 二级分类ID
     * @param badgeList  徽章列表
     * @return 筛选后的列表
     */
    public static List<BadgeV2> filterBySecondType(int secondType, List<BadgeV2> badgeList) {
        List<BadgeV2> filtered = new ArrayList<>();
        for (BadgeV2 temp : badgeList) {
            if (temp.getSecondType() == secondType) {
                filtered.add(temp);
            }
        }
        return filtered;
    }

    /**
     * 根据用户ID筛选
     */
    public static List<BadgeV2> filterByUid(int uid, List<BadgeV2> badgeList) {
        List<BadgeV2> filtered = new ArrayList<>();
        for (BadgeV2 temp : badgeList) {
            if (temp.getUid() == uid) {
                filtered.add(temp);
            }
        }
        return filtered;
    }

    /**
     * 是否获得限定徽章（当前只有1003）
     *
     * @param allBadges 所有徽章列表
     * @return 是否获得
     */
    public static boolean hasAcquiredSpecialBadge(List<BadgeV2> allBadges) {
        for (BadgeV2 badgeV2 : allBadges) {
            if (badgeV2.isAcquire() && badgeV2.getBadgeId() == SPECIAL_BADGE_ID) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否获得一级分类为1的徽章
     */
    public static boolean hasAcquiredTypeOne(List<BadgeV2> allBadges) {
        for (BadgeV2 badgeV2 : allBadges) {
            // Gives the same answer as checking whether filterByType(1, list) has any acquired
            // badge, but stops at the first hit instead of building a list.
            if (badgeV2.getType() == 1 && badgeV2.isAcquire()) {
                return true;
            }
        }
        return false;
    }
}
