/*
 * Per-user view contract: callers change a user's follow state, run count or level, remove the
 * user, show a toast, and read back that user's detail, extra and info by uid.
 */
package app.presenter.user;

import co.evterix.app.bean.user.UserDetail;
import co.evterix.app.domain.UserExtra;
import co.evterix.app.domain.UserInfo;

import app.pay.presenter.PresenterLifecycle;

public interface UserDetailView extends PresenterLifecycle {
    void updateFollowState(int uid, int status);

    void updateRunCount(int uid, int runCount);

    void removeUser(int uid);

    UserDetail getUserDetail(int uid);

    void updateUserLevel(int uid, int level);

    void removeFromList(int uid);

    void showToast(String msg);

    UserExtra getUserExtra(int uid);

    UserInfo getUserInfo(int uid);
}
