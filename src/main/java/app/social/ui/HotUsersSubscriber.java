/*
 * Passes the recent users from FindUserPresenterImpl.loadHotUsers to showFoundUsers. Search
 * results go to showMoreFoundUsers instead, and errors fall to ToastSubscriber.
 */
package app.social.ui;

import app.pay.presenter.RxPresenter;

import co.evterix.user.bean.FoundUser;

import java.util.List;

/**
 * 热门用户订阅者
 */

public class HotUsersSubscriber extends RxPresenter.ToastSubscriber<List<FoundUser>> {

    private final FindUserPresenterImpl presenter;

    public HotUsersSubscriber(FindUserPresenterImpl presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onNext(List<FoundUser> users) {
        presenter.findUserView.showFoundUsers(users);
    }
}
