/*
 * Subscriber for fetchUserDetailsWithCode results; it forwards user details to the presenter's
 * view with the same routing as the load observer.
 */
package app.presenter.user;

import co.evterix.app.bean.user.UserDetail;

import app.pay.presenter.BasePresenter;
import app.user.listener.UserListCallback;

import java.util.List;

public class RefreshUserDetailObserver extends BasePresenter<UserListCallback>.PresenterSubscriber<List<UserDetail>> {
    final UserListPresenterImpl presenter;
    final int requestCode;

    public RefreshUserDetailObserver(UserListPresenterImpl presenter, int requestCode) {
        // presenter.super() ties this inner subscriber to that presenter, because
        // PresenterSubscriber is an inner class of BasePresenter.
        presenter.super();
        this.presenter = presenter;
        this.requestCode = requestCode;

    }

    @Override
    public void onNext(List<UserDetail> userDetails) {
        // Results arriving after destroy find no view and are discarded.
        if (UserListPresenterImpl.getUserListView(presenter) != null) {
            // A positive code marks a page, so code 3 calls onUsersPage(list, 3); code 0 from
            // fetchUserDetails calls onUsersFetched.
            if (this.requestCode > 0) {
                UserListPresenterImpl.getUserListView(presenter).onUsersPage(userDetails, this.requestCode);
            } else {
                UserListPresenterImpl.getUserListView(presenter).onUsersFetched(userDetails);
            }
        }
    }
}
