/*
 * Retrofit interface for badge data on the u host, each call returning an RxJava 1 Observable.
 * Methods marked FormUrlEncoded send their arguments as POST form fields, while GET methods send
 * them as query parameters. getBadgeTypeTabSort is a POST with no fields at all. Lists come back
 * either as full BadgeV2 lists (all, by update time, by ids), as recent PublishBadge entries, or
 * as type and second-level type lists.
 */
package badge.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.app.bean.PublishBadge;
import co.evterix.app.bean.PublishBadgeResult;
import co.evterix.badge.bean.BadgeSecondType;
import co.evterix.badge.bean.BadgeType;
import co.evterix.badge.bean.BadgeV2;
import co.evterix.badge.bean.RecommendBadge;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The u value of PriradexHost picks the host these relative paths resolve against.
 */
@PriradexHost(PriradexHost.Host.u)
public interface BadgeApi {
    /**
     * 获取最近的徽章
     */
    @POST("/badge/getRecentlyBadges")
    @FormUrlEncoded
    Observable<List<PublishBadge>> getRecentlyBadges(
            @Field("num") int num,
            @Field("targetUid") int targetUid);

    /**
     * 获取徽章类型列表
     */
    @POST("/badge/getBadgeTypeTabSort")
    Observable<List<BadgeType>> getBadgeTypeTabSort();

    /** 获取最近的徽章 */
    @GET("/badge/getRecentlyBadgesV2")
    Observable<PublishBadgeResult> getRecentlyBadgesV2(@Query("num") int num, @Query("targetUid") int targetUid);

    /**
     * 拉取所有徽章
     *
     * @param targetUid 用户uid
     * @return 徽章列表
     */
    @POST("/badge/getALLBadgeList")
    @FormUrlEncoded
    Observable<List<BadgeV2>> getAllBadges(@Field("targetUid") int targetUid, @Field("isAcquire")int isAcquire);

    /**
     * 按更新时间拉取有更新的徽章
     *
     * @param updateTime 上次更新时间
     * @return 有更新的徽章
     */
    @POST("/badge/getBadgeListByUpdateTime")
    @FormUrlEncoded
    Observable<List<BadgeV2>> getBadgeListByUpdateTime(@Field("updateTime") int updateTime);

    /**
     * Takes no parameters and yields a list of RecommendBadge.
     */
    @GET("/badge/getRecommendBdgBadge")
    Observable<List<RecommendBadge>> getRecommendBadges();

    /**
     * @param badgeIds 指定徽章id
     */
    @GET("/badge/getBadgeListByBadgeIds")
    Observable<List<BadgeV2>> getBadgeListByBadgeIds(@Query("badgeIds") String badgeIds);

    /**
     * 获取二级分类列表
     */
    @GET("/badge/getBadgeSecondTypeList")
    Observable<List<BadgeSecondType>> getBadgeSecondTypes();
}
