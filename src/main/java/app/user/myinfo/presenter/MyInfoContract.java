/*
 * Presenter contract for fetching one user's profile by uid, with presenter lifecycle hooks.
 */
package app.user.myinfo.presenter;

import app.pay.presenter.PresenterLifecycle;

public interface MyInfoContract extends PresenterLifecycle {

    /**
     * 读取自己的详细信息
     */
    void loadMyInfo(int uid);

}
