package co.evterix.app.bean.user.api;

import co.evterix.app.domain.UserInfo;

/**
 * A user of the same-level list (UserApi.getLevelUsers, user.aspx's "users"): a user's row, read as
 * UserInfo reads it.
 */
public class LevelUser extends UserInfo {
}
