/*
 * Drives the blacklist feature through BlacklistApi. Each operation moves its callbacks onto the
 * Android main thread and hands them to a dedicated subscriber, which reads this presenter's
 * public progressView and blackListView fields directly. Both fields must therefore be set before
 * any call. Add, fetch and remove first show a progress indicator with an empty message, which
 * their subscribers later cancel. The membership check shows none.
 */
package app.social.ui;

import app.api.misc.ApiFactory;
import app.pay.presenter.RxPresenter;
import app.progress.ProgressToastView;
import app.recommend.api.BlacklistApi;
import app.user.view.StatusView;

import rx.android.schedulers.AndroidSchedulers;

import java.util.HashSet;
import java.util.Set;

/**
 * 黑名单角色
 */

public class BlackListPresenter extends RxPresenter implements BlackListView {

    public BlacklistApi blackListApi;
    public StatusView blackListView;
    public ProgressToastView progressView;


    public BlackListPresenter(StatusView blackListView, ProgressToastView progressView) {
        this.blackListView = blackListView;
        this.progressView = progressView;
        blackListApi = ApiFactory.create(BlacklistApi.class);
    }

    /**
     * Uses the given API instead of creating one through ApiFactory.
     */
    public BlackListPresenter(BlacklistApi blackListApi, StatusView blackListView, ProgressToastView progressView) {
        this.blackListApi = blackListApi;
        this.blackListView = blackListView;
        this.progressView = progressView;
    }


    @Override
    public void addBlackList(final int uid) {

        progressView.showProgress("", false);
        // observeOn only moves the subscriber's callbacks to the main thread. The thread the
        // request itself runs on is decided by BlacklistApi.
        blackListApi.addBlackList(uid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AddBlackListSubscriber(this, uid));
    }

    @Override
    public void checkBlackList(final int uid) {

        // No progress is shown for this call, so CheckBlackListSubscriber has nothing to cancel
        // and only passes the boolean on.
        blackListApi.checkBlackList(uid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheckBlackListSubscriber(this, uid));
    }

    @Override
    public void getBlackList() {

        progressView.showProgress("", false);
        blackListApi.getBlackList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GetBlackListSubscriber(this));
    }

    @Override
    public void removeBlackList(final int uid) {

        progressView.showProgress("", false);
        blackListApi.removeBlackList(uid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RemoveBlackListSubscriber(this, uid));
    }


    private static final Set<Character> letters = new HashSet<>();
    static {
        for (char c = 'A'; c <= 'Z'; c++) {
            letters.add(c);
        }
    }

}
