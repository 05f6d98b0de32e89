package app.user.view;

import co.evterix.user.bean.WeiboUsersResult;

/**
 * Weibo user results; errors arrive as a code plus a message.
 */
public interface WeiboUsersView {
    void showWeiboUsers(WeiboUsersResult result);

    void onWeiboError(int code, String msg);
}
