package badge.ui;

import co.evterix.badge.bean.BadgeType;
import co.evterix.badge.bean.BadgeV2;
import co.evterix.badge.bean.RecommendBadge;

import java.util.List;

/**
 * Callbacks for loading badge data. onStart comes before loading, and onError reports a failure.
 */
public interface BadgeDataCallback {

    // 准备初始化操作
    void onStart();

    // 异常
    void onError(Throwable e);

    /**
     * 徽章数据加载完成回调
     *
     * @param badgeTypeList 徽章一级分类列表
     * @param badgeList     徽章列表
     */
    void onBadgesLoaded(List<BadgeType> badgeTypeList, List<BadgeV2> badgeList);

    /**
     * 徽章数据二次加载完成回调
     *
     * @param recommendBadgeList 徽章推荐列表
     */
    void onRecommendLoaded(List<RecommendBadge> recommendBadgeList);

    /**
     * 重新刷新徽章回调
     */
    void onBadgesRefreshed(List<BadgeType> badgeTypeList, List<BadgeV2> badgeList);

    void onAcquiredBadgesLoaded(List<BadgeV2> badgeList);
}
