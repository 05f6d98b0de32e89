/*
 * Loads user lists for a UserListCallback view and keeps local storage in step. Details from
 * UserRepository are saved into the user info and extra DAOs, and their uids are posted on the
 * EventBus as a UidListHolder. The list then reaches the view on the main thread through an
 * observer class that reads the view via getUserListView. Info-only updates save into UserInfoDao
 * and post the same event. destroy clears the view, so late results are dropped.
 */
package app.presenter.user;

import co.evterix.app.bean.user.UserDetail;
import co.evterix.app.domain.UserInfo;

import app.pay.presenter.BasePresenter;
import app.user.dao.UserExtraDao;
import app.user.dao.UserInfoDao;
import app.user.dao.UserRepository;
import app.user.listener.UserListCallback;
import app.util2.ListUtils;
import user.list.model.UidListHolder;

import rx.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import rx.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

public class UserListPresenterImpl extends BasePresenter<UserListCallback> implements UserListPresenter {
    /**
     * Separate copy of the view, kept so destroy can null it and the observers can check it.
     */
    private UserListCallback userListView;
    private UserRepository userModel;
    private UserInfoDao userDAO;
    private UserExtraDao extraDAO;
    private EventBus eventBus;

    public UserListPresenterImpl(UserListCallback view) {
        super(view);
        this.userListView = view;
        this.userModel = new UserRepository();
        this.userDAO = UserInfoDao.getInstance();
        this.extraDAO = new UserExtraDao();
        this.eventBus = EventBus.getDefault();
    }

    /**
     * Static accessor for the observer classes; it returns null after destroy.
     */
    public static UserListCallback getUserListView(UserListPresenterImpl presenter) {
        return presenter.userListView;
    }

    private void subscribeUserDetails(
            Observable<List<UserDetail>> reqUserListObservable, int requestCode) {
        // The save and the event post happen in prepareUserDetails before the switch to the main
        // thread, so the view only gets users already stored.
        prepareUserDetails(reqUserListObservable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadUserDetailObserver(UserListPresenterImpl.this, requestCode));
    }

    private void postUserDetailEvent(List list) {
        // Each element's uid is plucked as an int, so subscribers learn which users changed
        // without receiving the user objects.
        eventBus.post(new UidListHolder(ListUtils.pluck(list, "uid", Integer.TYPE)));
    }

    @Override
    public void fetchUserDetailsWithCode(List<Integer> uidList, final int requestCode) {
        // An empty list makes no request and no callback, so a view waiting on it gets nothing.
        if (uidList.size() > 0) {
            // Same save-and-post chain as prepareUserDetails, but results go to
            // RefreshUserDetailObserver.
            userModel.getUserDetails(uidList)
                    .doOnNext(new UserRepository.UserDetailSaver(userDAO, extraDAO))
                    .doOnNext(new Consumer<List<UserDetail>>() {
                        @Override
                        public void accept(List<UserDetail> list) {
                            eventBus.post(new UidListHolder(ListUtils.pluck(list, "uid", int.class)));
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RefreshUserDetailObserver(UserListPresenterImpl.this,
                            requestCode));
        }
    }

    @Override
    public void loadUserDetails(List<Integer> uidList) {
        loadUserDetailsWithCode(uidList, 0);
    }

    @Override
    public void fetchUserInfoList(List<Integer> uids) {
        // Reads through a new UserInfoDao on the IO scheduler rather than the shared userDAO, then
        // delivers on the main thread; no repository request and no event.
        Observable.just(uids)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<List<Integer>, List<UserInfo>>() {
                    @Override
                    public List<UserInfo> apply(List<Integer> uids) {
                        return new UserInfoDao().getUsers(uids);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UserInfoListObserver(UserListPresenterImpl.this));
    }

    /**
     * The saver runs before the event post, so listeners reacting to a UidListHolder find the
     * users already stored.
     */
    public Observable<List<UserDetail>> prepareUserDetails(
            Observable<List<UserDetail>> reqUserListObservable) {
        return reqUserListObservable
                .doOnNext(new UserRepository.UserDetailSaver(userDAO, extraDAO))
                .doOnNext(new Consumer<List<UserDetail>>() {
                    @Override
                    public void accept(List<UserDetail> list) {
                        postUserDetailEvent(list);
                    }
                });
    }

    @Override
    public void destroy() {
        // Clearing the view makes pending observers drop their results; the DAO and event bus
        // stay set so in-flight requests can still save and post.
        super.destroy();
        userListView = null;
        // After this, the methods that call userModel with a non-empty list throw, so callers must
        // stop using the presenter.
        userModel = null;
        extraDAO = null;
    }

    /**
     * 加载用户详情
     * 1)中间会缓存userInfo/userExtra，并发送uid列表事件
     * 2)结果subscriber根据情形会调用onUsersPage/onUsersFetched，具体见subscriber里面的实现
     *
     * @param uidList 用户ID列表
     */
    @Override
    public void loadUserDetailsWithCode(List<Integer> uidList, int requestCode) {
        if (uidList.size() > 0) {
            subscribeUserDetails(userModel.getUserDetails(uidList), requestCode);
        }
    }

    @Override
    public void fetchUserDetails(List<Integer> uidList) {
        fetchUserDetailsWithCode(uidList, 0);
    }

    @Override
    public void loadUserDetailsInBatches(List<Integer> uids) {
        // Each chunk is its own request and callback: 2500 uids give chunks of 1000, 1000 and 500,
        // so the view gets onUsersFetched three times.
        for (List<Integer> list : ListUtils.partition(uids, 1000)) {
            loadUserDetails(list);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void updateUserInfosInBatches(List<Integer> uids) {
        for (List<Integer> list : ListUtils.partition(uids, 1000)) {
            updateUserInfos(list);
        }
    }

    @Override
    public void updateUserInfos(List<Integer> uidList) {
        if (uidList.size() > 0) {
            userModel.getUserInfos(uidList)
                    .doOnNext(new Consumer<List<UserInfo>>() {
                        @Override
                        public void accept(List<UserInfo> userList) {
                            // Saving before posting means listeners for the UidListHolder read
                            // fresh rows; both run before the main-thread switch.
                            userDAO.saveUsers(userList);
                            eventBus.post(new UidListHolder(ListUtils.pluck(userList, "uid", int.class)));
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new UserInfoObserver(this));
        }
    }

    /**
     * Takes all collaborators, including the event bus, from the caller.
     */
    public UserListPresenterImpl(UserListCallback userListView, UserRepository userModel, UserInfoDao userDAO,
            UserExtraDao extraDAO, EventBus eventBus) {
        super(userListView);
        this.userListView = userListView;
        this.userModel = userModel;
        this.userDAO = userDAO;
        this.extraDAO = extraDAO;
        this.eventBus = eventBus;
    }
}
