/*
 * Saves a remark about another user. Once the server call emits, the remark is written into the
 * locally stored UserInfo inside the stream. Then, on the main thread, the server's message is
 * toasted, remarkView receives the result, and a UserRemark event is posted on the configured
 * EventBus.
 */
package app.social.ui;

import app.api.misc.ApiFactory;
import app.pay.presenter.RxPresenter;
import app.progress.ProgressToastView;
import app.recommend.api.UserApi;
import app.subscriber.ProgressSubscriber;
import app.user.dao.UserInfoDao;
import app.user.view.ActionView;

import co.evterix.app.domain.UserInfo;
import co.evterix.user.R;
import co.evterix.user.follow.UserRemark;

import rx.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;

public class RemarkPresenterImpl extends RxPresenter implements RemarkPresenter {

    public UserApi userApi;
    public UserInfoDao userDao;
    public ActionView remarkView;
    public ProgressToastView progressView;
    public EventBus eventBus;

    public RemarkPresenterImpl(ActionView remarkView, ProgressToastView progressView) {
        this.remarkView = remarkView;
        this.progressView = progressView;
        this.eventBus = EventBus.getDefault();
        this.userApi = ApiFactory.create(UserApi.class);
        this.userDao = new UserInfoDao();
    }

    /**
     * Injects every collaborator, including the EventBus, whereas the two-argument form uses
     * EventBus.getDefault().
     */
    public RemarkPresenterImpl(UserApi userApi, UserInfoDao userDao, ActionView remarkView, EventBus eventBus, ProgressToastView progressView) {
        this.userApi = userApi;
        this.userDao = userDao;
        this.remarkView = remarkView;
        this.progressView = progressView;
        this.eventBus = eventBus;
    }

    @Override
    public void saveRemark(final int touid, final String remark) {
        progressView.showProgressRes(R.string.adding_remark);
        userApi.setUserRemark(touid, remark)
                .doOnNext(s -> updateRemark(touid, remark, s))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<String>(progressView, true) {
                    @Override
                    public void onNext(String msg) {
                        RemarkPresenterImpl.this.progressView.showToast(msg);
                        remarkView.onResult(touid, remark);
                        // Posted last, after the local write and the view callback.
                        eventBus.post(new UserRemark(touid, remark));
                    }
                });
    }

    private void updateRemark(int touid, String remark, String msg) {
        // The user must already be stored locally, because getUser's result is used without a null
        // check. Any exception here ends the stream in onError even though the server call already
        // emitted, so no toast or view update happens.
        UserInfo userInfo = userDao.getUser(touid);
        userInfo.setRemark(remark);
        userDao.updateUser(userInfo);
    }
}
