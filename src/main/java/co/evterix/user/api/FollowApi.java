package co.evterix.user.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.app.bean.follow.FollowTotal;
import co.evterix.app.bean.follow.UserFollowStatus;
import co.evterix.user.bean.FriendV3;
import co.evterix.user.bean.follow.ImportTotal;

import co.evterix.app.net.http.request.api.ImAuthHeader;
import co.evterix.app.net.http.request.api.JsonKey;

import java.util.List;

import p.b0.c_2;
import p.b0.f_2;
import p.b0.o;

import rx.Observable;

/**
 * Some paths here start with a slash and some do not, so keep each exactly as written.
 */
@PriradexHost(PriradexHost.Host.follow)
public interface FollowApi {

    /**
     * 导入关注
     */
    @o("follow-import/import")
    Observable<Integer> importFollows(@c_2("importType") int params);

    /**
     * 查询是否需要导入关注
     */
    @o("follow-import/is-need-import")
    Observable<ImportTotal> isNeedImport();

    /**
     * 获取关注列表
     */
    @o("follow/list")
    Observable<List<FriendV3>> getFollowList(@c_2("lastDateline") long params, @c_2("qryType") int qryType);

    /**
     * This shares follow/list with getFollowList but omits lastDateline, so only qryType is sent.
     */
    @o("follow/list")
    Observable<List<FriendV3>> getFollowListByType(@c_2("qryType") int params);

    /**
     * 搜索关注
     *
     * @param params 搜索关键字
     */
    @o("/follow/search")
    Observable<List<FriendV3>> searchFollows(@c_2("keyword") String params);

    /**
     * 取消关注
     */
    @ImAuthHeader
    @o("/follow/unfollow")
    Observable<String> unfollow(@c_2("toUid") int params);

    /**
     * 关注用户
     *
     * @param params 被关注用户的 uid
     */
    @JsonKey("data/followStatus")
    @o("/follow/follow")
    Observable<Integer> follow(@c_2("toUid") int params);

    /**
     * Like follow, the answer is read from data/followStatus as a single Integer.
     */
    @f_2("/follow/follow-status")
    @JsonKey("data/followStatus")
    Observable<Integer> getFollowStatus(@c_2("toUid") int uid);

    /**
     * All target uids go in one string field, not as a list.
     */
    @o("/follow/follow-statuses")
    Observable<List<UserFollowStatus>> getFollowStatuses(@c_2("toUids") String uids);

    /**
     * 获取关注总数
     */
    @f_2("/follow/total")
    Observable<FollowTotal> getFollowTotal(@c_2("targetUid") int uid);
}
