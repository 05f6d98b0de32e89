/*
 * Declares the follow service's calls: importing follows, listing and searching followed users as
 * FriendV3, following and unfollowing, and reading follow statuses and totals. In Retrofit, paths
 * that start with a slash resolve from the host root and the rest append to the base URL, and this
 * file mixes both kinds.
 */
package co.evterix.user.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.app.bean.follow.FollowTotal;
import co.evterix.app.bean.follow.UserFollowStatus;
import co.evterix.user.bean.FriendV3;
import co.evterix.user.bean.follow.ImportTotal;

import app.net.api.ImAuthHeader;
import co.evterix.app.net.http.request.api.JsonKey;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

@PriradexHost(PriradexHost.Host.follow)
public interface FollowApi {

    /**
     * 导入关注
     */
    @FormUrlEncoded
    @POST("follow-import/import")
    Observable<Integer> importFollows(@Field("importType") int params);

    /**
     * 查询是否需要导入关注
     */
    @POST("follow-import/is-need-import")
    Observable<ImportTotal> isNeedImport();

    /**
     * 获取关注列表
     */
    @FormUrlEncoded
    @POST("follow/list")
    Observable<List<FriendV3>> getFollowList(@Field("lastDateline") long params, @Field("qryType") int qryType);

    /**
     * Same path as getFollowList, but sends only qryType with no lastDateline field; here params
     * is the query type.
     */
    @FormUrlEncoded
    @POST("follow/list")
    Observable<List<FriendV3>> getFollowListByType(@Field("qryType") int params);

    /**
     * 搜索关注
     *
     * @param params 搜索关键字
     */
    @FormUrlEncoded
    @POST("/follow/search")
    Observable<List<FriendV3>> searchFollows(@Field("keyword") String params);

    /**
     * 取消关注
     */
    @ImAuthHeader
    @FormUrlEncoded
    @POST("/follow/unfollow")
    Observable<String> unfollow(@Field("toUid") int params);

    /**
     * 关注用户
     *
     * @param params 被关注用户的 uid
     */
    @JsonKey("data/followStatus")
    @FormUrlEncoded
    @POST("/follow/follow")
    Observable<Integer> follow(@Field("toUid") int params);

    /**
     * A GET with toUid as a query parameter, where follow posts it as a form field. Both are
     * marked JsonKey data/followStatus and yield an Integer.
     */
    @GET("/follow/follow-status")
    @JsonKey("data/followStatus")
    Observable<Integer> getFollowStatus(@Query("toUid") int uid);

    /**
     * Many uids go out as one String field, toUids, and each reply item is a UserFollowStatus.
     */
    @FormUrlEncoded
    @POST("/follow/follow-statuses")
    Observable<List<UserFollowStatus>> getFollowStatuses(@Field("toUids") String uids);

    /**
     * 获取关注总数
     */
    @GET("/follow/total")
    Observable<FollowTotal> getFollowTotal(@Query("targetUid") int uid);
}
