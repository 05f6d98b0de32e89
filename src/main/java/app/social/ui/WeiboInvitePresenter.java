/*
 * Fetches pages of Weibo friends and sends invitations through the Weibo API, switching each
 * result to the Android main thread before handing it to the users view. Both calls first show a
 * progress message, then subscribe with an anonymous ProgressSubscriber built on the same progress
 * view. Only onNext is written here.
 */
package app.social.ui;

import co.evterix.user.R;
import co.evterix.user.bean.WeiboUsersResult;

import app.subscriber.ProgressSubscriber;

import app.api.misc.ApiFactory;
import app.pay.presenter.RxPresenter;
import app.progress.ProgressToastView;
import app.recommend.api.WeiboApi;
import app.user.view.WeiboUsersView;

import rx.android.schedulers.AndroidSchedulers;

public class WeiboInvitePresenter extends RxPresenter implements WeiboInviteContract {

    public WeiboApi weiboApi;

    public WeiboUsersView userView;

    public ProgressToastView progressView;

    public WeiboInvitePresenter(WeiboUsersView weiboUserView,ProgressToastView progressView){
        this.userView= weiboUserView;
        this.progressView= progressView;
        this.weiboApi = ApiFactory.create(WeiboApi.class);
    }


    @Override
    public void loadWeiboFriends(int page) {
        progressView.showProgressRes(R.string.requesting_weibo_friends);

        weiboApi.weiboUser(page).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<WeiboUsersResult>(progressView) {
                    @Override
                    public void onNext(WeiboUsersResult weiboUsersResult) {
                        userView.showWeiboUsers(weiboUsersResult);
                    }
                });
    }

    @Override
    public void inviteWeiboUser(final int uid, final String screenName) {
        progressView.showProgressRes(R.string.inviting);

        weiboApi.inviteWeiboUser(uid, screenName).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<String>(progressView) {
                    @Override
                    public void onNext(String message) {
                        // Reports the uid and screenName captured from the call rather than the
                        // server's message, which is ignored.
                        userView.onWeiboInvited(uid, screenName);
                    }
                });
    }

    /**
     * Takes the API as a parameter instead of creating it with ApiFactory, so a substitute can be
     * supplied.
     */
    public WeiboInvitePresenter(WeiboApi weiboApi, WeiboUsersView weiboUserView, ProgressToastView progressView){
        this.weiboApi= weiboApi;
        this.userView= weiboUserView;
        this.progressView= progressView;
    }

}
