package co.evterix.app.bean.user.api;

import co.evterix.app.domain.UserInfo;

/**
 * A user of /user/info/list as UserApi.getUsersInList reads it: the same rows as getUserInfos's
 * UserInfo.
 */
public class UserInList extends UserInfo {
}
