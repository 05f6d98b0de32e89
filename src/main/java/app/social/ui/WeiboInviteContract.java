/*
 * Operations for loading pages of Weibo friends and inviting one Weibo user.
 */
package app.social.ui;

import app.pay.presenter.Unsubscribable;

public interface WeiboInviteContract extends Unsubscribable {

    void loadWeiboFriends(int pageIndex);

    void inviteWeiboUser(int uid, String screenName);
}
