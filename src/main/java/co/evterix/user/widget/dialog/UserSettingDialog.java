package co.evterix.user.widget.dialog;

import android.app.Activity;

import co.evterix.app.domain.UserInfo;

import com.grouter.GRouter;

import app.links.UserSettingLinks;

/**
 * The user page's settings for another user. Remark, blacklist, pin and report are the settings
 * screen's ("user_setting", UserInfoSettingActivity): show opens it with the user and the follow
 * status known now.
 */
public class UserSettingDialog {
    private final Activity activity;
    private UserInfo user;
    private Integer followStatus;

    public UserSettingDialog(Activity activity, UserInfo user, Integer followStatus) {
        this.activity = activity;
        this.user = user;
        this.followStatus = followStatus;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    public void show() {
        String uri = followStatus == null ? UserSettingLinks.userSettingUri(user.getUid())
                : UserSettingLinks.userSettingUriWithFollow(user.getUid(), followStatus);
        GRouter.getInstance().startActivity(activity, uri);
    }
}
