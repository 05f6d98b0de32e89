package badge.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.app.bean.PublishBadge;
import co.evterix.app.bean.PublishBadgeResult;
import co.evterix.badge.bean.BadgeSecondType;
import co.evterix.badge.bean.BadgeType;
import co.evterix.badge.bean.BadgeV2;
import co.evterix.badge.bean.RecommendBadge;

import java.util.List;

import p.b0.c_2;
import p.b0.f_2;
import p.b0.o;

import rx.Observable;

/**
 * All paths start with /badge and are resolved against the u host.
 */
@PriradexHost(PriradexHost.Host.u)
public interface BadgeApi {
    /**
     * 获取最近的徽章
     */
    @o("/badge/getRecentlyBadges")
    Observable<List<PublishBadge>> getRecentlyBadges(
            @c_2("num") int num,
            @c_2("targetUid") int targetUid);

    /**
     * 获取徽章类型列表
     */
    @o("/badge/getBadgeTypeTabSort")
    Observable<List<BadgeType>> getBadgeTypeTabSort();

    /** 获取最近的徽章 */
    @f_2("/badge/getRecentlyBadgesV2")
    Observable<PublishBadgeResult> getRecentlyBadgesV2(@c_2("num") int num, @c_2("targetUid") int targetUid);

    /**
     * 拉取所有徽章
     *
     * @param targetUid 用户uid
     * @return 徽章列表
     */
    @o("/badge/getALLBadgeList")
    Observable<List<BadgeV2>> getAllBadges(@c_2("targetUid") int targetUid, @c_2("isAcquire")int isAcquire);

    /**
     * 按更新时间拉取有更新的徽章
     *
     * @param updateTime 上次更新时间
     * @return 有更新的徽章
     */
    @o("/badge/getBadgeListByUpdateTime")
    Observable<List<BadgeV2>> getBadgeListByUpdateTime(@c_2("updateTime") int updateTime);

    /**
     * Takes no parameters.
     */
    @f_2("/badge/getRecommendBdgBadge")
    Observable<List<RecommendBadge>> getRecommendBadges();

    /**
     * @param badgeIds 指定徽章id
     */
    @f_2("/badge/getBadgeListByBadgeIds")
    Observable<List<BadgeV2>> getBadgeListByBadgeIds(@c_2("badgeIds") String badgeIds);

    /**
     * 获取二级分类列表
     */
    @f_2("/badge/getBadgeSecondTypeList")
    Observable<List<BadgeSecondType>> getBadgeSecondTypes();
}
