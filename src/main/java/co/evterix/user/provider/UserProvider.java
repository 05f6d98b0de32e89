/*
 * Serves user data, follow actions and a phone-binding gate to other modules under the provider
 * key "user". Lookups either read the local DAOs created in init or fetch through UserRepository,
 * save what arrives and convert it to User or UserDetailV2. List fetches may split uids into
 * batches of 500. Follow calls each create a fresh FollowViewModel and hand back its LiveData. The
 * binding gate caches a verified result in phoneBound and cancels any bind dialog still showing
 * before it shows a new one. BindAction events, delivered once onRegister has registered the
 * provider with EventBus, reset that cached result.
 */
package co.evterix.user.provider;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.GenericLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import co.evterix.app.bean.Runner;
import co.evterix.app.bean.User;
import co.evterix.app.bean.UserExtraV2;
import co.evterix.app.bean.follow.FollowTotal;
import co.evterix.app.bean.follow.UserFollowStatus;
import co.evterix.app.bean.user.IMyInfo;
import co.evterix.app.bean.user.UserDetail;
import co.evterix.app.bean.user.UserDetailV2;
import co.evterix.app.domain.UserExtra;
import co.evterix.app.domain.UserInfo;
import co.evterix.app.lisenter.URLOnClickListener;
import co.evterix.app.viewmodel.RxLiveData;
import co.evterix.app.widget.MyMaterialDialog;
import co.evterix.user.R;
import co.evterix.user.service.UserService;
import co.evterix.user.viewmodel.BindWechetViewModel;
import co.evterix.user.viewmodel.FollowViewModel;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.grouter.GRouter;

import app.core.LoginUserHolder;
import app.base.core.resource.Resource;
import app.misc.BindAction;
import app.presenter.user.UserDetailPresenter;
import app.core.base.middleware.BaseProvider;
import app.user.dao.RunLevelHelper;
import app.user.dao.UserExtraDao;
import app.user.dao.UserInfoDao;
import app.user.dao.UserRepository;
import app.middleware.provider.UserService2;
import app.run.status.ShareMenu;
import app.rx.SimpleSubscriber;
import app.progress.DialogMessenger;
import app.user.listener.UserDetailAdapter;
import app.util2.ActivityUtils;
import app.util2.AppContext;
import app.util2.ResourceUtils;
import app.core.base.util.UserListHelper;
import app.user.cache.RealNameCache;
import app.social.ui.RealNamePresenter;
import app.user.myinfo.presenter.MyInfoPresenter;
import report.dialog.ReportDialogFactory;
import app.user.view.myinfo.MyInfoView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.functions.Func1;

public class UserProvider extends BaseProvider implements UserService2 {

    /**
     * Last bind dialog shown by isPrivacyAllowed, checkFollowAndShow or showBindDialog; each of
     * them cancels it if it is still showing before showing another.
     */
    private MaterialDialog bindDialog;

    /**
     * Source of the real-name verification status that the binding checks read; onBindEvent stores
     * status 0 in it on action 2.
     */
    public RealNameCache loginManager;
    /**
     * Only a true result short-circuits later checks. onBindEvent sets it back to false, and
     * AuthCallback sets it to true.
     */
    public boolean phoneBound;//判断本次登录是否已经绑定了手机号

    /**
     * These helpers are created in init and are null before it, so every method that uses them
     * needs init to have run first.
     */
    public UserInfoDao userInfoService;
    public UserExtraDao extraService;
    public RunLevelHelper levelService;
    public UserRepository runnerService;

    @Override
    public boolean onRegister() {
        // Registration lets onBindEvent receive BindAction events posted on the default EventBus.
        EventBus.getDefault().register(this);
        return super.onRegister();
    }

    @Override
    public String getProviderKey() {
        return "user";
    }

    @Override
    public void init() {
        extraService = new UserExtraDao();
        userInfoService = new UserInfoDao();
        levelService = new RunLevelHelper();
        runnerService = new UserRepository();
        loginManager = new RealNameCache();
        // Starting as unverified makes the first binding check query loginManager.
        phoneBound = false;
    }

    /**
     * Action 1 refreshes the real-name status and fires the listener most recently passed to
     * createBindDialogBuilder. Action 2 stores status 0. Every event clears phoneBound, so the
     * next check reads loginManager again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindEvent(BindAction bindEvent) {
        if (bindEvent.getAction() == 1) {
            new RealNamePresenter(new DialogMessenger(bindEvent.getContext())).refresh();
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        } else if (bindEvent.getAction() == 2) {
            loginManager.saveRealNameStatus(0);
        }
        phoneBound = false;
    }

    @Override
    public void refreshUsers(List<Integer> uids) {
        Intent intent = new Intent(AppContext.getContext(), UserService.class);
        intent.putExtra("request", 1);
        // The uids are copied into an ArrayList because putIntegerArrayListExtra takes an
        // ArrayList; UserService receives them with request code 1.
        intent.putIntegerArrayListExtra("uids", new ArrayList<>(uids));
        // Any exception from startService is printed and dropped, so callers never see a failure.
        try {
            AppContext.getContext().startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Built from local caches only. The uid is always set, but user and extra are attached only
     * when both lookups return non-null; otherwise the detail carries just the uid.
     */
    @Override
    public UserDetailV2 getUserDetail(int uid) {
        UserDetailV2 detail = new UserDetailV2();
        detail.uid = uid;
        UserExtraV2 extra = getUserExtra(uid);
        User user = getUserById(uid);
        if (extra != null && user != null) {
            detail.user = user;
            detail.extra = extra;
        }
        return detail;
    }


    @Override
    public Observable<List<User>> observeUsers(final List<Integer> uids) {
        // An empty list returns one empty list at once, without any fetch.
        if (uids.size() == 0) {
            return Observable.just(new ArrayList<User>());
        }
        // Batches of at most 500 uids are fetched on the io scheduler, and each fetched list is
        // mapped to its own List<User> emission rather than one merged list. For example, 1200
        // uids give batches of 500, 500 and 200.
        return Observable.from(partitionUids(uids))
                .subscribeOn(Schedulers.io())
                .flatMap(list -> loadRunners(list))
                .map(UserListHelper::toUsers);
    }

    @Override
    public Observable<List<UserDetailV2>> observeUserDetails(List<Integer> uids) {
        // Fetched details are saved to userInfoService and extraService before they are converted.
        return runnerService.getUserDetails(uids)
                .doOnNext(new UserRepository.UserDetailSaver(userInfoService, extraService))
                .map(new Func1<List<UserDetail>, List<UserDetailV2>>() {
                    @Override
                    public List<UserDetailV2> call(List<UserDetail> userDetails) {
                        // The Gson round trip copies each UserDetail into a UserDetailV2 by
                        // matching JSON field names; fields with no counterpart are dropped or
                        // keep their default.
                        Gson gson = new Gson();
                        return gson.fromJson(gson.toJson(userDetails), new TypeToken<List<UserDetailV2>>() {
                        }.getType());
                    }
        });
    }

    private Observable<List<UserInfo>> loadRunners(List<Integer> list) {
        return runnerService.getUserInfos(list);
    }


    // 按每 500 个 uid 分批
    private List<List<Integer>> partitionUids(List<Integer> uids) {
        // The loop runs while i*500 is below the size. For 1001 uids, i = 0, 1, 2 give [0,500),
        // [500,1000) and [1000,1001), and an empty list gives no batches. The sublists are views
        // of uids, not copies.
        List<List<Integer>> list = new ArrayList<>();
        for (int i = 0; i * 500 < uids.size(); i++) {
            list.add(uids.subList(i * 500, Math.min(uids.size(), (i + 1) * 500)));
        }
        return list;
    }


    /**
     * Writes headerurl into the stored extra of the logged-in user and saves that record back.
     */
    @Override
    public void followUser(String headerurl) {
        UserExtra extra = extraService.getExtra(LoginUserHolder.getInstance().getUid());
        extra.setHeaderurl(headerurl);
        extraService.updateExtra(extra);
    }

    @Override
    public UserExtraV2 getUserExtra(int uid) {
        return extraService.getExtra(uid).toExtraV2();
    }

    /**
     * Answers from the local cache: true when userInfoService reports uid as cached.
     */
    @Override
    public boolean isVip(int uid) {
        return userInfoService.isCached(uid);
    }

    /**
     * Copies eight fields from the stored UserInfo into a new User; every other User field keeps
     * its default.
     */
    @Override
    public User getUserById(int uid) {
        UserInfo user = userInfoService.getUser(uid);
        User data = new User();
        data.setUid(user.getUid());
        data.setNick(user.getNick());
        data.setFaceurl(user.getFaceurl());
        data.setGender(user.getGender());
        data.setRemark(user.getRemark());
        data.setVerType(user.getVerType());
        data.setAllmeter(user.getAllmeter());
        data.setVipMemberState(user.getVipMemberState());
        return data;
    }


    @Override
    public void loadUsers(List<Integer> uids) {
        userInfoService.loadUsers(uids);
    }

    @Override
    public User getUser(String nick) {
        UserInfo user = userInfoService.getUserByNick(nick);
        return user.toUser();
    }

    /**
     * Looks only in the cache and returns null when no user with that nick is cached.
     */
    @Override
    public User findUserByName(String nick) {
        UserInfo info = userInfoService.findCachedUserByNick(nick);
        if (info != null) {
            return info.toUser();
        }
        return null;
    }

    @Override
    public User getCachedUserById(int userid) {
        UserInfo info = userInfoService.getCachedUser(userid);
        return info == null ? null : info.toUser();
    }

    // 通过反射获取 MyInfo 单例
    public UserInfo getLocalUserInfo() {
        // Calls the static getInstance of MyInfo by reflection. Any failure, including a failed
        // cast, falls back to reading the logged-in user from userInfoService.
        try {
            Class c = Class.forName("co.evterix.app.db.MyInfo");
            Method m = c.getDeclaredMethod("getInstance");
            m.setAccessible(true);
            return (UserInfo) m.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
            return userInfoService.getUser(LoginUserHolder.getInstance().getUid());
        }
    }

    @Override
    public IMyInfo getMyInfo() {
        // Same reflective lookup as getLocalUserInfo, but any failure returns null instead of a
        // fallback.
        try {
            Class c = Class.forName("co.evterix.app.db.MyInfo");
            Method m = c.getDeclaredMethod("getInstance");
            m.setAccessible(true);
            return (IMyInfo) m.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public LiveData<IMyInfo> observeMyInfo() {
        // The LiveData is returned at once and gets a value each time MyInfoPresenter calls
        // showMyInfo for the logged-in uid.
        RxLiveData<IMyInfo> liveData = new RxLiveData<>();
        new MyInfoPresenter(new MyInfoView() {
            @Override
            public void showMyInfo(IMyInfo myInfo) {
                liveData.postValue(myInfo);
            }
        }).loadMyInfo(LoginUserHolder.getInstance().getUid());
        return liveData;
    }

    @Override
    public Observable<String> observeUserNames(List<Integer> uids) {
        // Converts the fetched Runner list into one JSON string with fastjson; both the
        // subscription and the mapping run on the io scheduler.
        return runnerService.getRunners(uids).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).map(new Func1<List<Runner>, String>() {
            @Override
            public String call(List<Runner> runners) {
                return JSON.toJSONString(runners);
            }
        });
    }

    @Override
    public Observable<List<User>> observeUserList(List<Integer> uids) {
        if (uids.size() == 0) {
            return Observable.just(new ArrayList<User>());
        }
        List<List<Integer>> list = partitionUids(uids);
        // Uses its own UserRepository and a new UserInfoDao, not the fields, so this method does
        // not depend on init.
        UserRepository runnerService = new UserRepository();
        // Each batch is saved and converted, then its users are flattened and collected with
        // toList. Subscribers get a single list only after every batch completes.
        return Observable.from(list)
                .subscribeOn(Schedulers.io())
                .flatMap(uidList -> runnerService.getUserInfos(uidList))
                .map(userInfos -> {
                    new UserInfoDao().saveUsers(userInfos);
                    return UserListHelper.toUsers(userInfos);
                })
                .flatMap(userList -> {
                    return Observable.from(userList);
                })
                .toList();
    }

    @Override
    public LiveData<List<User>> observeUsersLive(List<Integer> uids) {
        MutableLiveData<List<User>> liveUser = new MutableLiveData<>();
        // The whole uid list goes into one request, without batching. Users are saved on the
        // emitting thread before the switch to the main thread, and the LiveData stays empty until
        // the fetch emits.
        runnerService.getUserInfos(uids).doOnNext(list -> saveUserInfos(list))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<UserInfo>>() {
                    @Override
                    public void onNext(List<UserInfo> userInfos) {
                        liveUser.postValue(UserListHelper.toUsers(userInfos));
                    }
                });
        return liveUser;
    }

    @Override
    public LiveData<List<UserDetailV2>> observeUserDetailList(List<Integer> uids) {
        MutableLiveData<List<UserDetailV2>> liveData = new MutableLiveData<>();
        // The subscription starts immediately, so the fetch and the save inside observeUserDetails
        // run even if nobody observes the returned LiveData.
        observeUserDetails(uids).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<UserDetailV2>>() {
                    @Override
                    public void onNext(List<UserDetailV2> userDetailV2s) {
                        liveData.postValue(userDetailV2s);
                    }
                });
        return liveData;
    }

    private void saveUserInfos(List<UserInfo> userInfos) {
        userInfoService.saveUsers(userInfos);
    }

    @Override
    public void cacheUsers(List<User> userList) {
        List<UserInfo> infos = UserListHelper.toUserInfos(userList);
        userInfoService.saveUsers(infos);
    }

    @Override
    public void updateUsers(List<User> users) {
        // Saves through UserListHelper.save instead of this provider's userInfoService, so it does
        // not need init.
        UserListHelper.save(UserListHelper.toUserInfos(users));
    }

    @Override
    public String getUserDisplayName(String levelName) {
        // Maps a level name to a string resource id through levelService and returns the text of
        // that resource.
        return ResourceUtils.getString(levelService.getLevelNameRes(levelName));
    }

    @Override
    public Dialog showUserDialog(Context context, int uid, int func_type,
            String reportTypeId, boolean isRunRecord) {
        return ReportDialogFactory.createReportDialog(context, uid, func_type, reportTypeId, isRunRecord);
    }

    @Override
    public Dialog showAvatarDialog(Context context, int uid, int func_type,
            String reportTypeId) {
        // Same report dialog as showUserDialog, with isRunRecord fixed to false.
        return ReportDialogFactory.createReportDialog(context, uid, func_type, reportTypeId, false);
    }

    @Override
    public int getUserLevel(int uid) {
        return levelService.getLevelByUid(uid);
    }

    @Override
    public int getUserStringRes(int level) {
        return levelService.getLevelStringRes(level);
    }

    @Override
    public ShareMenu getUserUi() {
        // The inner instance is bound to this provider, so its callbacks update this provider's
        // phoneBound.
        return new AuthCallback();
    }

    /**
     * Stores listener in cancelListener, replacing any earlier one, even with null, so a later
     * BindAction with action 1 fires the listener of the latest dialog built. Item 0 routes to the
     * account binding screen and item 1 opens a web page through URLOnClickListener. Item 2 and
     * cancelling the dialog both call listener when it is non-null. The builder is returned
     * unshown so callers can set outside-touch behavior first.
     */
    private MaterialDialog.Builder createBindDialogBuilder(Context context,
                                                           UserCancelListener listener) {
        cancelListener = listener;
        MaterialDialog.Builder builder = new MyMaterialDialog.Builder(context)
                .title("请先绑定手机号")
                .titleColorRes(R.color.TextPrimary)
                .titleGravity(GravityEnum.CENTER)
                .contentColorRes(R.color.TextSecondary)
                .content("根据《中华人民共和国网络安全法》要求，进行下一步操作前需要进行身份验证，请尽快完成手机号绑定。")
                .items("绑定手机", "了解更多", "取消")
                .itemsColorRes(R.color.TextSecondary)
                .itemsGravity(GravityEnum.CENTER)
                .itemsCallback((dialog, v, position, text) -> {
                    switch (position) {
                        case 0:
                            GRouter.getInstance().startActivity(dialog.getContext(), "priradex://account_bind?fromClassName=UserProvider");
                            break;
                        case 1:
                            URLOnClickListener clickListener = new URLOnClickListener("https://article.sportsapp.example/article/201709/887.html");
                            clickListener.onClick(v);
                            break;
                        case 2:
                            if (listener != null) listener.onCancel();
                            break;
                    }
                })
                .cancelListener(dialog -> {
                    if (listener != null) listener.onCancel();
                });
        return builder;
    }

    /**
     * Set by createBindDialogBuilder and fired by onBindEvent on action 1; null until a dialog is
     * built.
     */
    private UserCancelListener cancelListener;

    @Override
    public RxLiveData<Integer> observeFollowStatus(int uid, Context context) {
        // Each call uses a new FollowViewModel. It is attached with a DialogMessenger only when
        // the context resolves to a LifecycleOwner, then follow(uid) runs and its followResult is
        // returned.
        LifecycleOwner owner = ActivityUtils.getLifecycleOwner(context);
        FollowViewModel viewModel = new FollowViewModel();
        if(owner != null){
            viewModel.attach(owner, new DialogMessenger(context));
        }
        viewModel.follow(uid);
        return viewModel.followResult;
    }

    @Override
    public RxLiveData<Integer> observeFollowStatus(int uid) {
        FollowViewModel viewModel = new FollowViewModel();
        viewModel.loadFollowStatus(uid);
        return viewModel.followStatus;
    }

    @Override
    public void follow(int uid, Context context) {
        // Delegates to observeFollowStatus(uid, context) and discards the returned LiveData.
        observeFollowStatus(uid, context);
    }

    @Override
    public void unfollow(int uid, Context context) {
        // Uses the same attach rule as observeFollowStatus(uid, context), but returns no result to
        // the caller.
        LifecycleOwner owner = ActivityUtils.getLifecycleOwner(context);
        FollowViewModel viewModel = new FollowViewModel();
        if (owner != null) {
            viewModel.attach(owner, new DialogMessenger(context));
        }
        viewModel.unfollow(uid);
    }

    @Override
    public RxLiveData<FollowTotal> observeFollowTotal(int uid) {
        FollowViewModel viewModel = new FollowViewModel();
        viewModel.loadFollowTotal(uid);
        return viewModel.followTotal;
    }

    @Override
    public RxLiveData<List<UserFollowStatus>> observeFollowStatuses(List<Integer> uids) {
        FollowViewModel viewModel = new FollowViewModel();
        viewModel.loadFollowStatuses(uids);
        return viewModel.followStatuses;
    }

    @Override
    public RxLiveData<Resource> observeUserInfo(Context context) {
        // Starts BindWechetViewModel.bind with the given context and returns its bind result.
        BindWechetViewModel viewModel = new BindWechetViewModel();
        viewModel.bind(context);
        return viewModel.getBindResult();
    }

    @Override
    public RxLiveData<Integer> observeFansCount(int uid, @Nullable Context context) {
        // The context may be null. The view model is attached only when a LifecycleOwner is found,
        // then unfollow(uid) runs and followResult is returned.
        LifecycleOwner owner = ActivityUtils.getLifecycleOwner(context);
        FollowViewModel viewModel = new FollowViewModel();
        if(owner != null){
            viewModel.attach(owner, new DialogMessenger(context));
        }
        viewModel.unfollow(uid);
        return viewModel.followResult;
    }

    @Override
    public RxLiveData<Integer> observeUserCount(int uid) {
        // Loads the follow status of uid into a new FollowViewModel and returns its followStatus,
        // the same as observeFollowStatus(uid).
        FollowViewModel viewModel = new FollowViewModel();
        viewModel.loadFollowStatus(uid);
        return viewModel.followStatus;
    }

    @Override
    public LiveData<UserDetailV2> observeUserDetail(int uid) {
        MutableLiveData<UserDetailV2> liveData = new MutableLiveData();
        // Values arrive only through the adapter's onDetailLoaded, which converts the UserDetail
        // to UserDetailV2 by a Gson round trip and posts it; the presenter is then driven with
        // removeFromList(uid).
        UserDetailPresenter presenter = new UserDetailPresenter(new UserDetailAdapter(){
            @Override
            public void onDetailLoaded(UserDetail detail) {
                UserDetailV2 newDetail = new Gson().fromJson(new Gson().toJson(detail), UserDetailV2.class);
                liveData.postValue(newDetail);
            }
        });
        presenter.removeFromList(uid);
        return liveData;
    }

    @Override
    public LiveData<UserDetailV2> observeUserDetailByName(String keyword) {
        MutableLiveData<UserDetailV2> liveData = new MutableLiveData();
        // Uses the same conversion as observeUserDetail, with the presenter driven by
        // showToast(keyword).
        UserDetailPresenter presenter = new UserDetailPresenter(new UserDetailAdapter(){
            @Override
            public void onDetailLoaded(UserDetail detail) {
                UserDetailV2 newDetail = new Gson().fromJson(new Gson().toJson(detail), UserDetailV2.class);
                liveData.postValue(newDetail);
            }
        });
        presenter.showToast(keyword);
        return liveData;
    }

    @Override
    public boolean isPrivacyAllowed(final Context context) {
        if (phoneBound) {
            return true;
        }
        // When the status is still unverified, any showing bind dialog is cancelled and a new one
        // is shown with a null listener, which also clears cancelListener, and false is returned.
        phoneBound = loginManager.isRealNameVerified();
        if (!phoneBound) {
            MaterialDialog.Builder dialogBuilder = createBindDialogBuilder(context, null);
            if (bindDialog != null && bindDialog.isShowing()) {
                bindDialog.cancel();
            }
            this.bindDialog = dialogBuilder.show();
        }
        return phoneBound;
    }

    @Override
    public boolean checkLogin(Context context) {
        // An AppCompatActivity is a LifecycleOwner, so it gets the check that re-shows or closes
        // the dialog on resume; any other context gets a one-shot dialog. In both cases the cancel
        // listener closes bindDialog if it is still showing.
        if (context instanceof AppCompatActivity) {
            return checkFollowAndShow(context, (LifecycleOwner) context, false, new UserCancelListener() {
                @Override
                public void onCancel() {
                    if (bindDialog != null && bindDialog.isShowing()) {
                        bindDialog.cancel();
                    }
                }
            });
        }
        return showBindDialog(context, false, new UserCancelListener() {
            @Override
            public void onCancel() {
                if (bindDialog != null && bindDialog.isShowing()) {
                    bindDialog.cancel();
                }
            }
        });
    }

    /**
     * @param cancelButtonTouchOutside 弹窗在手机点击其他区域是否取消
     */
    @Override
    public boolean checkFollowAndShow(final Context context, LifecycleOwner lifecycleOwner, final boolean cancelButtonTouchOutside, final UserCancelListener listener) {
        if (phoneBound) {
            return true;
        }
        // A one-element array lets the lifecycle observer below replace the dialog it tracks,
        // since captured locals must be effectively final.
        final MaterialDialog[] dialogs = new MaterialDialog[1];
        phoneBound = loginManager.isRealNameVerified();
        if (!phoneBound) {
            MaterialDialog.Builder dialogBuilder = createBindDialogBuilder(context, listener);
            dialogBuilder.canceledOnTouchOutside(cancelButtonTouchOutside);

            if (bindDialog != null && bindDialog.isShowing()) {
                bindDialog.cancel();
            }
            dialogs[0] = dialogBuilder.show();
            bindDialog = dialogs[0];
            // Without a lifecycle owner, the dialog is shown once and nothing checks again on
            // resume.
            if (lifecycleOwner != null) {
                Lifecycle lifecycle = lifecycleOwner.getLifecycle();
                lifecycle.addObserver(new GenericLifecycleObserver() {
                    @Override
                    public void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
                        // On each resume, the status is read again. If it is verified and the
                        // dialog is showing, the cancel listener is cleared first so closing the
                        // dialog does not call listener, then the observer unregisters. If it is
                        // verified but no dialog is showing, the observer stays until ON_DESTROY.
                        if (event == Lifecycle.Event.ON_RESUME) {
                            phoneBound = loginManager.isRealNameVerified();
                            MaterialDialog dialog = dialogs[0];
                            if (phoneBound) {
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.setOnCancelListener(null);
                                    dialog.cancel();
                                    dialogs[0] = null;
                                    lifecycle.removeObserver(this);
                                }
                            } else {
                                // If the status is unverified and the tracked dialog is still
                                // showing, it is left alone; if that dialog is gone, a fresh one
                                // replaces it.
                                if (dialog != null && dialog.isShowing()) {
                                } else {
                                    if (bindDialog != null && bindDialog.isShowing()) {
                                        bindDialog.cancel();
                                    }
                                    MaterialDialog.Builder dialogBuilder = createBindDialogBuilder(context, listener);
                                    dialogBuilder.canceledOnTouchOutside(cancelButtonTouchOutside);
                                    dialogs[0] = dialogBuilder.show();
                                    bindDialog = dialogs[0];
                                }
                            }
                        } else if (event == Lifecycle.Event.ON_DESTROY) {
                            // Unregistering here keeps the observer from outliving its owner.
                            lifecycle.removeObserver(this);
                        }
                    }
                });
            }
        }
        // Returns the status at call time, so it is false whenever a dialog was just shown, even
        // if the user binds later.
        return phoneBound;
    }

    /**
     * Works like checkFollowAndShow without resume handling, so a dismissed dialog is not shown
     * again until the next call.
     */
    public boolean showBindDialog(final Context context, final boolean canceledOnTouchOutside, final UserCancelListener listener) {
        if (phoneBound) {
            return true;
        }
        final MaterialDialog[] dialogs = new MaterialDialog[1];
        phoneBound = loginManager.isRealNameVerified();
        if (!phoneBound) {
            MaterialDialog.Builder dialogBuilder = createBindDialogBuilder(context, listener);
            dialogBuilder.canceledOnTouchOutside(canceledOnTouchOutside);

            if (bindDialog != null && bindDialog.isShowing()) {
                bindDialog.cancel();
            }
            dialogs[0] = dialogBuilder.show();
            bindDialog = dialogs[0];
        }
        return phoneBound;
    }

    /**
     * The private constructor is reachable only from UserProvider, which creates instances through
     * getUserUi.
     */
    public class AuthCallback implements ShareMenu {
        private AuthCallback() {}

        /**
         * Stores status 1 in a new RealNameCache and marks this provider bound, whatever value
         * isReal carries.
         */
        @Override
        public void onRealNameVerified(boolean isReal) {
            new RealNameCache().saveRealNameStatus(1);
            UserProvider.this.phoneBound = true;
        }

        @Override
        public void refreshRealName() {
            // Guests are skipped. Otherwise the real-name status is refreshed through a
            // RealNamePresenter built without a DialogMessenger, unlike the one in onBindEvent.
            if (LoginUserHolder.isGuest()) {
                return;
            }
            if (LoginUserHolder.isGuest()) {
                return;
            }
            new RealNamePresenter().refresh();
        }
    }
}
