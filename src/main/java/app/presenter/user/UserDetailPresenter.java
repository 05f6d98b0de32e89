/*
 * Loads a user's detail either from the local stores (user info, extra data, runner level) or from
 * the remote repository, and hands the result to the listener on the Android main thread. Remote
 * loads first write the fetched user, extra data and run level back to the stores and post a
 * SportUidHolder on the event bus. The request code picks the callback: positive codes reach
 * onDetailUpdated, others onDetailLoaded, and local loads pass their code to onDetailSaved. A
 * local load with a positive uid is followed by a remote refresh using the same code. The
 * synchronous variant blocks its caller and returns the result through a shared field.
 */
package app.presenter.user;

import co.evterix.app.bean.user.UserDetail;
import co.evterix.app.domain.UserExtra;
import co.evterix.app.domain.UserInfo;

import app.pay.presenter.BasePresenter;
import app.progress.ProgressToastView;
import app.user.cache.FriendDao;
import app.user.dao.RunLevelHelper;
import app.user.dao.UserExtraDao;
import app.user.dao.UserInfoDao;
import app.user.dao.UserRepository;
import app.user.listener.UserDetailListener;
import app.feature.core.presenter.user.UserDetailLoader;
import user.list.model.SportUidHolder;

import app.subscriber.ProgressSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import rx.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

/**
 * 用户信息加载与更新
 */
public class UserDetailPresenter extends BasePresenter<UserDetailListener> implements UserDetailView, UserDetailLoader {
    /**
     * Cleared by destroy; most callbacks check it for null, so results arriving after destroy are
     * dropped there.
     */
    private UserDetailListener userView;
    private UserRepository userModel;
    private UserInfoDao userDAO;
    private UserExtraDao extraDAO;
    private RunLevelHelper levelDAO;
    private FriendDao friendDAO;
    private EventBus eventBus;
    /**
     * Holds the latest synchronous result, written by SyncDetailSubscriber and read back by
     * getUserDetail; all synchronous calls share this one field.
     */
    private UserDetail userDetail;
    /**
     * Set only by the two-argument constructor; otherwise it is null when passed to
     * ProgressSubscriber in updateRunCount.
     */
    private ProgressToastView progressToastView;

    /**
     * Builds its own repository and stores, with the UserInfoDao singleton and the default
     * EventBus.
     */
    public UserDetailPresenter(UserDetailListener view) {
        super(view);
        this.userView = view;
        this.userModel = new UserRepository();
        this.userDAO = UserInfoDao.getInstance();
        this.extraDAO = new UserExtraDao();
        this.levelDAO = new RunLevelHelper();
        this.friendDAO = new FriendDao();
        this.eventBus = EventBus.getDefault();
    }

    public UserDetailPresenter(UserDetailListener view, ProgressToastView progressToastView) {
        super(view);
        this.userView = view;
        this.progressToastView = progressToastView;
        this.userModel = new UserRepository();
        this.userDAO = UserInfoDao.getInstance();
        this.extraDAO = new UserExtraDao();
        this.levelDAO = new RunLevelHelper();
        this.friendDAO = new FriendDao();
        this.eventBus = EventBus.getDefault();
    }

    /**
     * Takes all collaborators from the caller and leaves progressToastView null.
     */
    public UserDetailPresenter(UserDetailListener view, UserRepository userRepository,
                               UserInfoDao userDAO, UserExtraDao userExtraDao,
                               FriendDao friendDao, RunLevelHelper runLevelHelper,EventBus eventBus) {
        super(view);
        this.userView = view;
        this.userModel = userRepository;
        this.userDAO = userDAO;
        this.extraDAO = userExtraDao;
        this.levelDAO = runLevelHelper;
        this.friendDAO = friendDao;
        this.eventBus = eventBus;
    }

    @Override
    public UserInfo getUserInfo(int uid) {
        // Reads through the UserInfoDao singleton, not the userDAO field, so an injected DAO is
        // not used here.
        return UserInfoDao.getInstance().getUser(uid);
    }

    @Override
    public UserExtra getUserExtra(int uid) {
        // Creates a fresh UserExtraDao on each call instead of using extraDAO.
        return new UserExtraDao().getExtra(uid);
    }

    @Override
    public void updateFollowState(int uid,final int requestCode) {
        // Local-only load on the IO thread; the result goes to onDetailSaved with requestCode.
        Observable.just(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<Integer, UserDetail>() {
                    @Override
                    public UserDetail apply(Integer uid) {
                        UserDetail detailBean = new UserDetail();
                        UserExtra extra = getUserExtra(uid);
                        UserInfo user = getUserInfo(uid);
                        int runnerLevel = levelDAO.getRunnerLevel(uid);

                        detailBean.user = user;
                        detailBean.extra = extra;
                        // The uid comes from the stored user record, so that record must exist for
                        // this uid.
                        detailBean.uid = user.uid;
                        detailBean.runnerlevel = runnerLevel;
                        return detailBean;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DetailSubscriber(requestCode));
    }

    @Override
    public void showToast(String keyword) {
        // Searches remote users by keyword; each emitted result is stored and announced on the
        // event bus before reaching onDetailLoaded.
        userModel.searchUsers(keyword)
                .doOnNext(new Consumer<UserDetail>() {
                    @Override
                    public void accept(UserDetail detail) {
                        userDAO.updateUser(detail.user);
                        extraDAO.updateExtra(detail.extra);
                        // Uses the uid carried by the result, whereas updateRunCount uses the uid
                        // it was asked for.
                        levelDAO.saveRunLevel(detail.uid, detail.userrunlevel, detail.userrunlevelachievedtime);

                        SportUidHolder holder = new SportUidHolder(detail.uid);
                        eventBus.post(holder);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SearchResultSubscriber());
    }

    @Override
    public void updateUserLevel(final int uid,final int loadCode) {
        // Local-only load; LoadDetailSubscriber then reports any stored data and may start a
        // remote refresh.
        Observable.just(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<Integer, UserDetail>() {

                    @Override
                    public UserDetail apply(Integer uid) {
                        return createUserDetail(uid);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadDetailSubscriber(loadCode));
    }

    /***
     * 从数据库中获得用户详细信息
     */
    public UserDetail createUserDetail(int uid) {
        // The uid is always kept, but user and extra are set only when both exist; e.g. extra
        // present and user missing leaves both null.
        UserDetail detail = new UserDetail();
        detail.uid = uid;
        UserExtra extra = getUserExtra(uid);
        UserInfo user = getUserInfo(uid);

        if (extra != null && user != null) {
            detail.user = user;
            detail.extra = extra;
        }
        return detail;
    }

    @Override
    public void updateRunCount(final int uid,final int requestCode) {
        // The store writes in doOnNext run on whatever thread the repository emits on, before the
        // hop to the main thread.
        userModel.getUserDetail(uid)
                .doOnNext(new Consumer<UserDetail>() {
                    @Override
                    public void accept(UserDetail detail) {
                        //将加载后的用户信息存到数据库
                        userDAO.updateUser(detail.user);
                        extraDAO.updateExtra(detail.extra);
                        levelDAO.saveRunLevel(uid, detail.userrunlevel, detail.userrunlevelachievedtime);

                        SportUidHolder holder = new SportUidHolder(uid);
                        eventBus.post(holder);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<UserDetail>(progressToastView,true) {

                    @Override
                    public void onNext(UserDetail detail) {
                        if (userView != null) {
                            // loadUserDetail passes 0 and removeFromList passes -1, both reaching
                            // onDetailLoaded; a refresh started with loadCode 5 reaches
                            // onDetailUpdated(detail, 5).
                            if(requestCode>0){
                                userView.onDetailUpdated(detail,requestCode);
                            }else {
                                userView.onDetailLoaded(detail);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        //如果加载出错,则返回一个uid<0的空的UserDetail
                        UserDetail  errorDetail= new UserDetail();
                        // A uid of -1 with null user and extra tells the listener the load failed.
                        errorDetail.uid = -1;
                        if (userView != null) {
                            userView.onDetailLoaded(errorDetail);
                        }
                    }
                });
    }

    /** Loads the user's detail from the server; it reaches the listener's onDetailLoaded. */
    @Override
    public void loadUserDetail(int uid) {
        // Code 0 is not positive, so the result reaches onDetailLoaded.
        updateRunCount(uid, 0);
    }

    @Override
    public void removeFromList(final int uid) {
        // Code -1 also reaches onDetailLoaded, since only positive codes go to onDetailUpdated.
        updateRunCount(uid,-1);
    }
    @Override
    public void removeUser(int uid) {
        // Local load with code -1: onDetailSaved fires if both records exist, then the remote
        // refresh with -1 ends in onDetailLoaded.
        updateUserLevel(uid, -1);
    }

    /***
     * 同步加载用户详细信息并存入数据库
     */
    @Override
    public UserDetail getUserDetail(final int uid) {
        String message = "RongCloudUtils presenter  up loadUserDetailSync Thread ==>" + Thread.currentThread().getName();
        // toBlocking holds the calling thread until the repository finishes; Schedulers.immediate
        // keeps the downstream on the emitting thread, so the stores are written before the field
        // is set.
        userModel.getUserDetail(uid).observeOn(Schedulers.immediate()).doOnNext(new Consumer<UserDetail>() {
            @Override
            public void accept(UserDetail userDetail) {
                //将加载后的用户信息存到数据库
                userDAO.updateUser(userDetail.user);
                extraDAO.updateExtra(userDetail.extra);
                levelDAO.saveRunLevel(uid, userDetail.userrunlevel, userDetail.userrunlevelachievedtime);

                SportUidHolder holder = new SportUidHolder(uid);
                eventBus.post(holder);

            }
        }).toBlocking().subscribe(new SyncDetailSubscriber());
        // If nothing was emitted, this returns whatever an earlier call left in the field.
        return userDetail;
    }

    @Override
    public void destroy() {
        // friendDAO and eventBus are not cleared here.
        super.destroy();
        userDAO = null;
        extraDAO = null;
        levelDAO = null;
        userView = null;
        userModel = null;
    }

    /**
     * Stores the emitted detail in the outer field so getUserDetail can return it after the
     * blocking subscribe.
     */
    public class SyncDetailSubscriber extends BasePresenter<UserDetailListener>.PresenterSubscriber<UserDetail> {

        public SyncDetailSubscriber() {
        }

        @Override
        public void onNext(UserDetail detail) {
            String message = "RongCloudUtils presenter  down loadUserDetailSync Thread ==>" + Thread.currentThread().getName();
            userDetail=detail;
        }
    }

    public class SearchResultSubscriber extends BasePresenter<UserDetailListener>.PresenterSubscriber<UserDetail> {

        public SearchResultSubscriber() {
        }

        @Override
        public void onNext(UserDetail detail) {
            if (userView != null) {
                userView.onDetailLoaded(detail);
            }
        }
    }

    /**
     * Passes a locally built detail to onDetailSaved, tagged with the caller's request code.
     */
    public class DetailSubscriber extends BasePresenter<UserDetailListener>.PresenterSubscriber<UserDetail> {
        private final int requestCode;

        public DetailSubscriber(int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        public void onNext(UserDetail userDetail) {
            userView.onDetailSaved(userDetail,requestCode);
        }
    }

    /**
     * Reports a local hit, then refreshes from the server.
     */
    public class LoadDetailSubscriber extends BasePresenter<UserDetailListener>.PresenterSubscriber<UserDetail> {
        private final int loadCode;

        public LoadDetailSubscriber(int loadCode) {
            this.loadCode = loadCode;
        }

        @Override
        public void onNext(UserDetail userDetail) {
            // createUserDetail sets user and extra together or not at all, so this tests whether
            // the local stores held the user.
            if (userDetail.user != null && userDetail.extra != null) {
                userView.onDetailSaved(userDetail,loadCode);
            }
            int uid = userDetail.uid;
            // The uid is the one requested, so a non-positive uid skips the remote refresh.
            if (uid > 0) {
                updateRunCount(uid,loadCode);
            }
        }
    }
}
