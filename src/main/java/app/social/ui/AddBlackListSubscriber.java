/*
 * Receives the result of BlackListPresenter.addBlackList. Either terminal event hides the progress
 * that call showed, a failure goes to showFailure with the uid, and success updates the view and
 * broadcasts a follow-state change.
 */
package app.social.ui;

import app.pay.presenter.RxPresenter;
import follow.model.UserFollowState;

import org.greenrobot.eventbus.EventBus;

public class AddBlackListSubscriber extends RxPresenter.ToastSubscriber<String> {

    private final BlackListPresenter presenter;
    private final int uid;

    public AddBlackListSubscriber(BlackListPresenter presenter, int uid) {
        // The qualified presenter.super() is required because ToastSubscriber is an inner class of
        // RxPresenter and must be bound to this presenter instance.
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

        presenter.blackListView.showFailure(e, uid);
    }

    @Override
    public void onNext(String result) {
        // Progress is not cancelled here; onCompleted, which follows, does that. The event then
        // carries the uid and -1.
        presenter.blackListView.showCode(uid);

        //通知
        EventBus.getDefault().post(new UserFollowState(uid, -1));
    }
}
