package co.evterix.app.bean.user;

import co.evterix.app.bean.IBindInfo;
import co.evterix.app.bean.User;

import app.core.UserInfo2;

/**
 * Profile contract joining IBindInfo and UserInfo2 with login-record persistence.
 */
public interface IMyInfo extends IBindInfo, UserInfo2 {

    String getLastLoginInfoKeyIdV2();

    String getLastLoginType();

    void save(String mMyInfo);

    void saveLoginInfoV2(String keyId, String loginType, String uid, String keyUid);

    void update(String mMyInfo);

    /** The longest run of weeks in a row with a run, as the server reports it. */
    int getMaxContinuousWeeks();

    /** The week-streak badge that streak earned. */
    int getMaxWeekBadgeId();

    /** The signed-in user as the lists and avatars show one. */
    User toUser();

    void setUid(int uid);

    void setSid(String sid);
}
