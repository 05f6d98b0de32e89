/*
 * Callbacks for user lists: a full list, one page with the total count, or brief user info
 * entries.
 */
package app.user.listener;

import co.evterix.app.bean.user.UserDetail;
import co.evterix.app.domain.UserInfo;

import java.util.List;

public interface UserListCallback {
    /**
     * 获取用户列表
     */
    void onUsersFetched(List<UserDetail> users);

    /**
     * 用户列表的一页
     */
    void onUsersPage(List<UserDetail> users, int totalCount);

    /**
     * 获取用户列表简要信息
     */
    void onUserInfosLoaded(List<UserInfo> userInfos);

}
