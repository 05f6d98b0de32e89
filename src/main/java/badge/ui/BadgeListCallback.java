package badge.ui;

import co.evterix.badge.bean.BadgeSecondType;
import co.evterix.badge.bean.BadgeType;
import co.evterix.badge.bean.BadgeV2;

import java.util.List;

/**
 * Badge data arrives in three separate calls: all badges, first-level types and second-level
 * types.
 */
public interface BadgeListCallback {
    /**
     * 所有徽章列表准备完成
     *
     * @param badgeList 所有徽章
     */
    void onBadgeListReady(List<BadgeV2> badgeList);

    /**
     * 徽章分类列表准备完成
     *
     * @param badgeTypes 所有分类
     */
    void onBadgeTypesReady(List<BadgeType> badgeTypes);

    /**
     * 徽章二级分类列表准备完成
     *
     * @param badgeSecondTypes 所有分类
     */
    void onBadgeSecondTypesReady(List<BadgeSecondType> badgeSecondTypes);
}
