package app.user.view;

import co.evterix.user.bean.WeiboUsersResult;

/**
 * Weibo user results, and the Weibo user that an invite went to.
 */
public interface WeiboUsersView {
    void showWeiboUsers(WeiboUsersResult result);

    void onWeiboInvited(int uid, String screenName);
}
