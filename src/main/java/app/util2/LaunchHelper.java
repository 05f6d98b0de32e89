/*
 * Handles the account lifecycle: moving to the home screen, wiping one user's local state on
 * logout or session loss, rebuilding caches and HTTP parameters when a user signs in, and spotting
 * the first launch of a new version. goHomeWithSource routes to the home URL, first fetching an
 * equipment white-list flag when a signed-in user comes from RegisterLoginActivity.
 * logoutWithSource clears route and match data, sends the remote logout for non-guests, then runs
 * clearUserData and opens RegisterLoginActivity. onLoginSuccess wipes the previous non-guest
 * session, saves the new user JSON, reopens databases and rebuilds the HTTP config. State is
 * shared through singletons such as MyInfo, LoginUserHolder, ActivityStack and PreferenceStore.
 */
package app.util2;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import java.util.Collections;
import java.util.List;

import app.agreement.FunctionAgreement;
import app.api.remote.DefaultApiClient;
import app.badge.share.BadgeWallPresenter;
import app.core.AppBootstrap;
import app.core.AppStorage;
import app.core.LoginUserHolder;
import app.device.ble.DeviceMemory;
import app.im.RongCloudManager;
import app.middleware.cache.AppMiddlewareCache;
import app.middleware.provider.ProviderRegistry;
import app.middleware.provider.UserService2;
import app.api.misc.ApiFactory;
import app.net.result.Result2;
import app.net.http.HttpConfig;
import app.progress.NoOpProgressView;
import app.feed.manager.PostFeedManager;
import app.account.rx.AccountRepositoryImpl;
import app.cache.prefs.CalendarPrefs;
import app.cache.prefs.MatchLivePrefs;
import app.cache.FeedIgnoreCache;
import app.cache.MapNavigationNodeDao;
import app.cache.PushCache;
import app.cache.RouteMarkerRepository;
import app.cache.KmlRouteRepository;
import app.misc.UserIdHolder;
import app.misc.UserIdWrapper;
import common.base.core.manager.RedDotManager;
import app.reddot.RedDotUpdater;
import app.rx.SimpleSubscriber;
import app.crew.applicant.CrewApplicantDao;
import app.user.cache.InvitationDao;
import app.user.dao.UserInfoDao;
import app.feed.cache.FeedCacheHelper;
import feed.cache.FeedDAO;
import app.api.download.ActivityStack;
import crew.cache.CrewStateCache;
import badge.ui.EmptyBadgeDataCallback;

import co.evterix.app.account.ui.RegisterLoginActivity;
import co.evterix.app.account.ui.SelectLikeActivity;
import co.evterix.app.db.MyInfo;
import co.evterix.app.eventbus.FeedEventManager;
import co.evterix.app.home_v4.DataUpdateServiceV4;
import co.evterix.app.ui.record.RecordHistoryViewModel;
import co.evterix.app.watch.fragment.DeviceListViewModel;
import co.evterix.equipment.mvvm.viewmodel.HomeEqViewModel;
import co.evterix.middleware.repository.AccountRepository;
import co.evterix.shoe.viewmodel.UserShoeListViewModel;
import co.evterix.user.provider.UserProvider;

import com.grouter.GRouter;
import com.qiyukf.unicorn.api.Unicorn;
import com.thejoyrun.aptpreferences.AptPreferencesManager;

import net.tsz.afinal.db.table.TableInfo;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class LaunchHelper extends SystemUtils {

    /**
     * Finds the running process whose name equals the package name and reports background for any
     * importance other than IMPORTANCE_FOREGROUND. If no such process is listed, it returns false.
     */
    public static boolean isAppInBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(context.getPackageName())) {
                // A process that is only IMPORTANCE_VISIBLE, for example, counts as background
                // here.
                if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Clears the user's data before the login screen is requested, so that screen starts with no
     * signed-in user.
     */
    private static void clearAndOpenHome(Activity curActivity, String utm_source) {
        clearUserData(curActivity.getApplicationContext());
        openHome(curActivity, utm_source);
    }

    /**
     * Opens RegisterLoginActivity rather than the home route. It does nothing when that activity
     * is already on top or is the caller, so the login screen is not stacked twice.
     */
    private static void openHome(Activity curActivity, String utm_source) {
        Class<?> currentClass = RegisterLoginActivity.class;
        if (SystemUtils.isTopActivity(AppContext.get(), currentClass.getName())) {
            return;
        }
        if (curActivity instanceof RegisterLoginActivity) {
            return;
        }
        startRegisterLogin(curActivity, utm_source);
        // Runs after the launch request, so the screens that were open are finished once the login
        // screen has been asked for.
        ActivityStack.getInstance().finishAll();
    }

    public static int getVersionCode(Context context) {
        return ScreenUtils.getStatusBarHeightLegacy(context);
    }

    @Deprecated
    public static String getString(@StringRes int stringId ) {
        return ResourceUtils.getString(stringId);
    }

    /**
     * use {@link ResourceUtils#getString(int, Object...)}
     */
    @Deprecated
    public static String getFormattedString(@StringRes int resId,Object... formatArgs){
        return ResourceUtils.getString(resId, formatArgs);
    }

    @Deprecated
    public static String[] getStringArray(int stringArrayId){
       return ResourceUtils.getStringArray(stringArrayId);
    }

    /**
     * Puts the chosen language (SystemUtils.getLocale) into the application's resources, so that
     * the screens opened next read their strings in it.
     */
    public static void reloadResources(Application application) {
        SystemUtils.applyLocale(application);
    }
    /**
     * Uses an empty utm_source, which goHomeWithSource still places in the home URL.
     */
    public static void goHome(final Activity curActivity) {
        goHomeWithSource(curActivity, "");
    }

    public static void goHomeWithSource(final Activity curActivity, String utm_source) {
        DataUpdateServiceV4.resetUpdateTimes();

        // The IM connection is only attempted for signed-in users who have agreed to at least one
        // function.
        if (!(LoginUserHolder.isGuest())
                && FunctionAgreement.hasAnyFunction()) {
            RongCloudManager.connectIfNeeded();
        }
        UserService2 userProvider = ProviderRegistry.getUser();
        // observeMyInfo exists only on the concrete UserProvider, so other registered providers
        // are skipped.
        if(userProvider instanceof UserProvider){
            ((UserProvider) userProvider).observeMyInfo();
        }

        // The cast requires curActivity to be a FragmentActivity; any other Activity throws
        // ClassCastException here.
        ViewModelProviders.of((FragmentActivity) curActivity).get(RecordHistoryViewModel.class)
                .syncAllRecords(false);

        // The feed ignore list is loaded on the background executor instead of the calling thread.
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                FeedIgnoreCache.loadIgnores();
            }
        });

        // There are three routes. A guest on the login screen gets equipment_white_list set to
        // true and goes home at once. A signed-in user on the login screen goes home only after
        // the white list has loaded. Any other caller goes home directly.
        if (curActivity instanceof RegisterLoginActivity) {
            if (LoginUserHolder.isGuest()) {
                PreferenceStore.getDefault().putBoolean("equipment_white_list", true);
                UrlParamsBuilder builder = new UrlParamsBuilder()
                        .put("utm_source", utm_source);
                GRouter.getInstance().startActivity(curActivity,
                        "priradex://home?" + builder.build());
                ActivityStack.getInstance().finishAll();
                return;
            }

            RegisterLoginActivity activity = (RegisterLoginActivity) curActivity;
            HomeEqViewModel model = new ViewModelProvider(activity).get(HomeEqViewModel.class);
            // The flag is stored as true only for a Success whose data is exactly 1. Data of 0 or
            // null, or any non-Success result, stores false.
            model.getWhiteListResult().observe(activity, result -> {
                activity.dismissProgressDialog();
                if (result instanceof Result2.Success) {
                    PreferenceStore.getDefault().putBoolean("equipment_white_list",
                            ((Result2.Success<Integer>) result).getData() != null &&
                                    ((Result2.Success<Integer>) result).getData() == 1);
                } else {
                    PreferenceStore.getDefault().putBoolean("equipment_white_list", false);
                }
                // Removing the observer keeps a later emission from launching home and finishing
                // activities a second time.
                model.getWhiteListResult().removeObservers(activity);
                UrlParamsBuilder builder = new UrlParamsBuilder()
                        .put("utm_source", utm_source);
                GRouter.getInstance().startActivity(curActivity,
                        "priradex://home?" + builder.build());
                ActivityStack.getInstance().finishAll();
            });
            // The observer registered above does the navigation once this request delivers a
            // result.
            model.loadWhiteList();
        } else {
            UrlParamsBuilder builder = new UrlParamsBuilder()
                    .put("utm_source", utm_source);
            if (curActivity instanceof SelectLikeActivity) {
                // isNewReg is only added when the caller is SelectLikeActivity.
                builder.put("isNewReg", true);
            }

            GRouter.getInstance().startActivity(curActivity,
                    "priradex://home?" + builder.build());
            ActivityStack.getInstance().finishAll();
        }
    }

    /**
     * Fills an HttpConfig.Builder and hands it to DeviceMemory and HttpConfig. The whole body sits
     * in a try that swallows every exception, so a failure leaves HttpConfig without this call's
     * params. The clientId is "-1" for guests and the uid otherwise.
     */
    public static void initHttpConfig(final AppBootstrap application) {
        try {
            HttpConfig.Builder builder = new HttpConfig.Builder();
            String channel = application.getChannel();
            String clientId = LoginUserHolder.isGuest() ? "-1" : String.valueOf(MyInfo
                    .getInstance().getUid());


            // Real device model and OS version are sent only after the function agreement is
            // accepted. Otherwise the fixed placeholder strings are used.
            if (FunctionAgreement.isAgreed()) {
                // 品牌
                if (Build.MODEL.toLowerCase().startsWith(Build.BRAND.toLowerCase())) {
                    // When the model already begins with the brand, ignoring case, the model is
                    // used alone. For example, brand "Pixel" and model "Pixel 7" give "Pixel 7",
                    // not "Pixel Pixel 7". Characters in U+4E00–U+9FA5 are stripped in both
                    // branches.
                    builder.deviceType = Build.MODEL.replaceAll("[\\u4e00-\\u9fa5]", "");
                } else {
                    builder.deviceType = (Build.BRAND + " " + Build.MODEL).replaceAll("[\\u4e00-\\u9fa5]", "");
                }
                // 系统版本
                builder.systemVersion = co.evterix.app.record.utils.SystemUtils.getSystemVersion();
            } else {
                // 品牌
                builder.deviceType = "aUnknownModel";
                // 系统版本
                builder.systemVersion = "aUnknownVersion";
            }

            // 版本名称
            builder.jrVersionName = SystemUtils.getVersionName();
            // 设备id
            builder.palm = SystemUtils.getOrCreateDeviceId(AppBootstrap.getContext());

            // Chinese language in China maps to zh_CN and Chinese elsewhere to zh_r. Japanese maps
            // to ja_JP, and everything else to en_US.
            if (SystemUtils.isChineseLanguage()) {
                if (SystemUtils.isChineseCountry()) {
                    builder.locale = "zh_CN";
                } else {
                    builder.locale = "zh_r";
                }
            } else if (SystemUtils.isJapaneseSystem()) {
                builder.locale = "ja_JP";
            } else {
                builder.locale = "en_US";
            }

            // Joins seven fields with '#'. A guest therefore gets
            // "Android#version#device#systemVersion#palm#-1#channel".
            builder.ua = String.format("%s#%s#%s#%s#%s#%s#%s",
                    "Android",
                    builder.jrVersionName, builder.deviceType, builder.systemVersion, builder
                            .palm,
                    clientId, channel);
            DeviceMemory.setRequestConfig(builder);
            // openHttps is overridden from ServerConfig only in super mode; otherwise its current
            // value stays.
            if (ServerConfig.getInstance().isSuperMode()) {
                HttpConfig.openHttps = ServerConfig.getInstance().isOpenHttps();
            }

            HttpConfig.getInstance(AppBootstrap.getContext()).setParams(builder);
        } catch (Exception e) {
        }
    }

    /**
     * A stored code of 0 means nothing was recorded yet, so the current code is saved and true
     * returned. Otherwise codes are compared after integer division by 100. 1234 and 1299 both
     * give 12, so the result is false. 1234 then 1301 gives 12 versus 13, so the result is true.
     * The stored code changes only when true is returned.
     */
    public static boolean isFirstOpenOfVersion() {
        int versionCode = SystemUtils.getVersionCode();

        int lastVersionCode = PreferenceStore.getPrefs().getInt("LAST_OPEN_VERSION_CODE", 0);
        if (lastVersionCode == 0) {
            PreferenceStore.getPrefs().putInt("LAST_OPEN_VERSION_CODE", versionCode);
            return true;
        }

        if (versionCode / 100 != lastVersionCode / 100) {
            PreferenceStore.getPrefs().putInt("LAST_OPEN_VERSION_CODE", versionCode);
            return true;
        }

        return false;
    }

    /**
     * Synchronized so two login completions cannot interleave their clearing and reinitialising of
     * the shared singletons.
     */
    public synchronized static void onLoginSuccess(Context context, String userInfoJson) {
        ApiFactory.clearCache();
        // The guest check runs before the new user's JSON is saved a few lines below.
        if (!LoginUserHolder.isGuest()) {
            clearUserData(context);
        }

        // Cached table metadata is dropped together with the database reopen below, so neither
        // keeps state from the previous user.
        TableInfo.getTableInfoMap().clear();
        MyInfo.getInstance().save(userInfoJson);
        // Re-keys AptPreferences to the new uid so per-user preferences switch over.
        AptPreferencesManager.setUserInfo(String.valueOf(MyInfo.getInstance().getUid()));
        new CalendarPrefs().setLastUpdateRecordsTime(0L);

        AppStorage.reopenDatabases();
        RedDotManager.reset();
        // Rebuilding the HTTP config puts the new uid into the user-agent. The API client is reset
        // afterwards so it is recreated after these params change.
        initHttpConfig(AppBootstrap.getInstance());
        DefaultApiClient.resetInstance();
        EventBus.getDefault().post(new UserIdHolder(LoginUserHolder.getInstance().getUid()));
        // These three calls start loading shoes, bound devices and badges for the newly signed-in
        // uid.
        new UserShoeListViewModel().loadUserShoes();
        new DeviceListViewModel().subscribeBindModel();
        new BadgeWallPresenter(new EmptyBadgeDataCallback(), new NoOpProgressView()).refreshBadges(MyInfo.getMyUid(), true);

        PostFeedManager.getInstance().reloadPosts();
    }

    private static void clearUserData(Context context) {
        // The uid is read and posted in a UserIdWrapper before MyInfo.logout, so subscribers still
        // receive the outgoing user's id.
        int uid = LoginUserHolder.getInstance().getUid();
        EventBus.getDefault().post(new UserIdWrapper(uid));
        RongCloudManager.disconnect();

        new CrewStateCache().clearStates();
        new PushCache().clearAllPush();
        new InvitationDao().updateLasttime(true);

        new UserInfoDao().deleteUsersByUids(Collections.singletonList(uid));
        new FeedCacheHelper().clear();

        // Logout comes after the per-user rows and feed cache are deleted. It is followed by a
        // database reopen and a table-metadata reset, matching the order in onLoginSuccess.
        MyInfo.getInstance().logout();
        AppStorage.reopenDatabases();
        TableInfo.getTableInfoMap().clear();

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels every notification this app has posted, since they may belong to the outgoing
        // user.
        notificationManager.cancelAll();

        //删掉所有的feed
        FeedEventManager.getInstance().postCleanFeedList();
        new FeedDAO().deleteAll();

        RedDotUpdater.update(context, false);
        RedDotManager.reset();


        AppMiddlewareCache.getInstance().clear();

        new CrewApplicantDao().clearAll();

        // Called after logout, so preferences are keyed to whatever uid MyInfo reports once the
        // user is signed out.
        AptPreferencesManager.setUserInfo(String.valueOf(MyInfo.getInstance().getUid()));
        ApiFactory.clearCache();
        ProviderRegistry.clearActiveKeys();

        // CookieSyncManager.createInstance must run before CookieManager.getInstance on older
        // Android versions, so this order is required.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        // All cookies are removed first, and then session cookies are removed in a separate call.
        cookieManager.removeAllCookie();
        // 移除session相关Cookie
        cookieManager.removeSessionCookie();
    }

    public static void logout(final Activity activity) {
        logoutWithSource(activity, "");
    }

    /**
     * Route, map-navigation and live-match data are cleared for every caller, guest or not.
     */
    public static void logoutWithSource(final Activity activity, String utm_source) {
        Unicorn.logout();
        MatchLivePrefs matchLivePreferences = new MatchLivePrefs();

        matchLivePreferences.setLive(false);
        matchLivePreferences.clearMatchLive();

        new MapNavigationNodeDao().deleteAll();
        new KmlRouteRepository().clear();
        new RouteMarkerRepository().clear();

        AccountRepository accountRepository = new AccountRepositoryImpl(MyInfo.getInstance(), null);
        DataUpdateServiceV4.resetUpdateTimes();

        if (LoginUserHolder.isGuest()) {
            clearAndOpenHome(activity, utm_source);
        } else {
            // The remote logout is sent and its result ignored. The local wipe below does not wait
            // for it.
            accountRepository.logout().subscribe(new SimpleSubscriber<JSONObject>() {
                @Override
                public void onNext(JSONObject jsonObject) {
                }
            });
            // After a fixed 100 ms, clearAndOpenHome is posted to the UI thread whether or not the
            // request has finished.
            new Thread(() -> {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    // An interrupt is only printed, and the wipe still runs.
                    e.printStackTrace();
                }
                activity.runOnUiThread(() -> clearAndOpenHome(activity, utm_source));
            }).start();
        }
    }

    /**
     * Wipes the user's data and finishes every tracked activity without opening the login screen.
     */
    public static void clearSession(Activity activity) {
        clearUserData(activity.getApplicationContext());
        ActivityStack.getInstance().finishAll();
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP reuses an existing RegisterLoginActivity and clears whatever sits
     * above it. FORCE_QUIT, avideHack and utm_source are passed as extras.
     */
    private static void startRegisterLogin(Activity curActivity, String utm_source) {
        Intent intent = new Intent(curActivity, RegisterLoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("FORCE_QUIT", true);
        intent.putExtra("avideHack", 1);
        intent.putExtra("utm_source", utm_source);
        curActivity.startActivity(intent);
    }
}
