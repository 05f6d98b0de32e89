/*
 * Forwards the boolean from BlackListPresenter.checkBlackList, together with the uid it was
 * created for, to showToggle. Errors and completion are left to ToastSubscriber.
 */
package app.social.ui;

import app.pay.presenter.RxPresenter;

/**
 * 检测用户是否在黑名单
 */
public class CheckBlackListSubscriber extends RxPresenter.ToastSubscriber<Boolean> {

    private final BlackListPresenter presenter;
    private final int uid;

    public CheckBlackListSubscriber(BlackListPresenter presenter, int uid) {
        presenter.super();
        this.presenter = presenter;
        this.uid = uid;
    }

    @Override
    public void onNext(Boolean result) {
        presenter.blackListView.showToggle(result, uid);
    }
}
