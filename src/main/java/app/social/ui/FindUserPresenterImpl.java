/*
 * Fills the user-discovery feature from UserFindApi. loadHotUsers asks for as many recent users as
 * HotUsersCache's default count. It writes each received list into that cache inside the stream
 * and shows it through HotUsersSubscriber, with no progress indicator. searchUsers shows a
 * searching progress and passes matches to showMoreFoundUsers through a ProgressSubscriber.
 */
package app.social.ui;

import app.api.misc.ApiFactory;
import app.pay.presenter.RxPresenter;
import app.progress.ProgressToastView;
import app.recommend.api.UserFindApi;
import app.subscriber.ProgressSubscriber;
import app.user.cache.HotUsersCache;
import app.user.view.FoundUsersView;

import co.evterix.user.R;
import co.evterix.user.bean.FoundUser;

import rx.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

public class FindUserPresenterImpl extends RxPresenter implements FindUserPresenter {

    public UserFindApi findUserApi;
    public HotUsersCache hotUserDao;
    public FoundUsersView findUserView;
    public ProgressToastView progressView;

    public FindUserPresenterImpl(FoundUsersView findUserView, ProgressToastView progressView) {
        this.findUserView = findUserView;
        this.progressView = progressView;
        hotUserDao = new HotUsersCache();
        findUserApi = ApiFactory.create(UserFindApi.class);
    }

    /**
     * Takes the API and cache ready-made instead of creating them.
     */
    public FindUserPresenterImpl(UserFindApi findUserApi, HotUsersCache hotUserDao, FoundUsersView findUserView, ProgressToastView progressView) {
        this.findUserApi = findUserApi;
        this.hotUserDao = hotUserDao;
        this.findUserView = findUserView;
        this.progressView = progressView;
    }

    @Override
    public void loadHotUsers() {
        int count = hotUserDao.getDefaultCount();

        findUserApi.listRecentUsers(count)
                .doOnNext(new Consumer<List<FoundUser>>() {
                    @Override
                    public void accept(List<FoundUser> users) {
                        // This runs before observeOn, so the cache write happens on the emitting
                        // thread, before the list reaches the view. If saveHotUsers throws, the
                        // stream ends in onError and no users are shown.
                        hotUserDao.saveHotUsers(users);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HotUsersSubscriber(this));
    }

    @Override
    public void searchUsers(String key) {
        progressView.showProgressRes(R.string.searching_users);
        findUserApi.findUsersByText(key)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<List<FoundUser>>(progressView, true) {
                    @Override
                    public void onError(Throwable e) {
                        // Only defers to ProgressSubscriber's handling. Search has no error
                        // reaction of its own.
                        super.onError(e);
                    }

                    @Override
                    public void onNext(List<FoundUser> users) {
                        findUserView.showMoreFoundUsers(users);
                    }
                });


    }
}
