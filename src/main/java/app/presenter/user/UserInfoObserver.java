/*
 * Subscriber for updateUserInfos: forwards the user info list to the presenter's view through
 * onUserInfosLoaded, and does nothing once destroy has cleared that view.
 */
package app.presenter.user;

import co.evterix.app.domain.UserInfo;

import app.pay.presenter.BasePresenter;
import app.user.listener.UserListCallback;

import java.util.List;

public class UserInfoObserver extends BasePresenter<UserListCallback>.PresenterSubscriber<List<UserInfo>> {
    final UserListPresenterImpl presenter;

    public UserInfoObserver(UserListPresenterImpl presenter) {
        // The qualified super call binds this inner subscriber to the given presenter.
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onNext(List<UserInfo> userList) {
        if (UserListPresenterImpl.getUserListView(presenter) != null) {
            UserListPresenterImpl.getUserListView(presenter).onUserInfosLoaded(userList);
        }
    }
}
