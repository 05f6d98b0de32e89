package app.badge.share;

import app.pay.presenter.Unsubscribable;

public interface BadgeContract extends Unsubscribable {
    /**
     * 加载勋章列表
     * @param uid
     */
    void loadBadges(int uid);

    void loadRecommendBadges();

    /**
     * 刷新勋章
     * @param uid
     * @param certified
     */
    void refreshBadges(int uid, boolean certified);

    /**
     * 获取新未读勋章
     * @param type
     * @return
     */
    boolean isAcquired(int type);

    /**
     * 标记为已读
     * @param uid
     * @param type
     */
    void acquireBadge(int uid, int type);


}
