/*
 * Handles the result of BlackListPresenter.removeBlackList. Either terminal event hides the
 * progress, failures go to showError with the uid, and success goes to showCount.
 */
package app.social.ui;

import app.pay.presenter.RxPresenter;

/**
 * 移除黑名单
 */
public class RemoveBlackListSubscriber extends RxPresenter.ToastSubscriber<String> {

    private final BlackListPresenter presenter;
    private final int uid;

    public RemoveBlackListSubscriber(BlackListPresenter presenter, int uid) {
        presenter.super();
        this.presenter = presenter;
        this.uid = uid;
    }

    @Override
    public void onCompleted() {
        presenter.progressView.cancel();
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        presenter.progressView.cancel();

        presenter.blackListView.showError(e, uid);
    }

    @Override
    public void onNext(String result) {
        // Unlike adding to the blacklist, removal posts no UserFollowState event.
        presenter.blackListView.showCount(uid);
    }
}
