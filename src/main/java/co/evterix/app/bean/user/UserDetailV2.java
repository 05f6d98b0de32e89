package co.evterix.app.bean.user;

import co.evterix.app.bean.User;
import co.evterix.app.bean.UserExtraV2;

/**
 * A user with their running totals; user and extra are both set, or neither.
 */
public class UserDetailV2 {
    public int uid;
    public User user;
    public UserExtraV2 extra;

    public User getUser() {
        return user;
    }
}
