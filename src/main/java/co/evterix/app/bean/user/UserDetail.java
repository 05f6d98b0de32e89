package co.evterix.app.bean.user;

import co.evterix.app.domain.UserExtra;
import co.evterix.app.domain.UserInfo;

/**
 * A user's profile page data: the user, the extra profile and the run level.
 */
public class UserDetail {
    public int uid;
    public UserInfo user;
    public UserExtra extra;
    public String userrunlevel;
    public long userrunlevelachievedtime;
    public int runnerlevel;

    public int getUid() {
        return uid;
    }

    public UserInfo getUser() {
        return user;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    public UserExtra getExtra() {
        return extra;
    }

    public void setExtra(UserExtra extra) {
        this.extra = extra;
    }
}
