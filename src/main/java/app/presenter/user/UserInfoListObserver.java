package app.presenter.user;

import co.evterix.app.domain.UserInfo;

import app.pay.presenter.BasePresenter;
import app.user.listener.UserListCallback;

import java.util.List;

public class UserInfoListObserver extends BasePresenter<UserListCallback>.PresenterSubscriber<List<UserInfo>> {
    final UserListPresenterImpl presenter;

    public UserInfoListObserver(UserListPresenterImpl presenter) {
        // presenter.super() ties this inner subscriber to that presenter, because
        // PresenterSubscriber is an inner class of BasePresenter.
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
