/*
 * Startup wiring that runs in onCreate. It initializes MMKV on the calling thread, then schedules
 * registration of the app's module implementations with ProviderRegistry on a background executor.
 * Meanwhile it installs a UserInfoBridge whose methods forward to the user module looked up from
 * ProviderRegistry. In debug builds it also flags the framework's hidden-API warning as already
 * shown. Only MMKV initialization and bridge installation are sure to be done when onCreate
 * returns; the registrations may still be running.
 */
package co.evterix.app.model.provider;

import android.annotation.SuppressLint;
import android.os.Process;

import androidx.lifecycle.LiveData;

import co.evterix.app.bean.User;
import co.evterix.app.model.SimpleProvider;
import co.evterix.bet.provider.BetProvider;
import co.evterix.crew.provider.CrewProvider;
import co.evterix.map.provider.LocationProvider;
import co.evterix.user.provider.UserProvider;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import app.modules.account.bridge.UserInfoBridge;
import advert.provider.PublicAdvertProvider;
import badge.presenter.BadgePresenter;
import app.bridge.impl.FeedModuleImpl;
import app.bridge.impl.NotifyModuleImpl;
import app.bridge.impl.RecordModuleImpl;
import app.bridge.impl.RunModuleImpl;
import app.bridge.impl.SettingModuleImpl;
import app.middleware.provider.ProviderRegistry;
import app.modules.common.device.uploader.DeviceUploaderProvider;
import app.im.bridge.RongImBridge;
import app.util2.AppStateUtils;
import app.util2.BackgroundExecutor;
import app.util2.NetworkUtils;
import app.modules.dataimport.provider.ImportDataProvider;
import app.modules.device.provider.DeviceProvider;
import app.modules.home.provider.HomeProvider;
import app.marathon.calendar.MarathonJsBridge;
import app.middleware2.MiddlewareModule;
import app.shoe.observe.ShoeListPresenter;
import training.presenter.TrainPlanPresenter;
import wallet.pay.WalletPayModule;

import rx.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import rx.Observable;

public class InitProtocolProvider extends SimpleProvider {

    public final static String TAG = "InitProtocolProvider";

    @Override
    public String getName() {
        return "init";
    }

    @Override
    public void onInit() {

    }

    @SuppressLint("CheckResult")
    @Override
    public boolean onCreate() {
        long allStartTime = System.currentTimeMillis();

        // Runs synchronously, before any background work is scheduled, so MMKV is initialized
        // before anything started after onCreate returns.
        MMKV.initialize(getContext().getApplicationContext());
        // The registrations run one after another on a single executor thread, in the listed
        // order. Code on the calling thread that queries ProviderRegistry right after onCreate may
        // find some modules not yet registered.
        BackgroundExecutor.getInstance().execute(() -> {
            // 10 is Android's background thread priority, so this batch yields CPU to the main
            // thread during launch.
            Process.setThreadPriority(10);
            //提前初始化各Module，
            ProviderRegistry.register(new RunModuleImpl());
            ProviderRegistry.register(new PublicAdvertProvider());
            ProviderRegistry.register(new BetProvider());
            ProviderRegistry.register(new WalletPayModule());
            ProviderRegistry.register(new FeedModuleImpl());
            ProviderRegistry.register(new RecordModuleImpl());
            ProviderRegistry.register(new LocationProvider());
            ProviderRegistry.register(new HomeProvider());
            ProviderRegistry.register(new UserProvider());
            ProviderRegistry.register(new RongImBridge());
            ProviderRegistry.register(new BadgePresenter());
            ProviderRegistry.register(new TrainPlanPresenter());
            ProviderRegistry.register(new MarathonJsBridge());
            ProviderRegistry.register(new ImportDataProvider());
            ProviderRegistry.register(new DeviceUploaderProvider());
            ProviderRegistry.register(new DeviceProvider());
            ProviderRegistry.register(new ShoeListPresenter());
            ProviderRegistry.register(new NotifyModuleImpl());
            ProviderRegistry.register(new MiddlewareModule());
            ProviderRegistry.register(new SettingModuleImpl());
            ProviderRegistry.register(new CrewProvider());
        });

        // Installed on the calling thread, so the bridge is in place when onCreate returns,
        // whatever the state of the background registrations.
        registerUserCallback();
        if (AppStateUtils.isDebug()) {
            disableHiddenApiWarning();
            Observable.just("")
                    .subscribeOn(Schedulers.io())
                    .doOnNext(s -> {

                    })
                    .subscribe();
        }
        String endTimeMessage = "onCreate: InitProtocolProvider EndTime=" + (System.currentTimeMillis() - allStartTime);
        return super.onCreate();
    }


    private boolean isBlockedDevice() {
        List<String> list = Arrays.asList("00:f2:8b:e0:c1:cf", "8a:25:93:ba:f5:7c",
                "8a:25:93:b8:f5:7c", "88:25:93:44:64:4e", "88:25:93:44:64:4f",
                "5c:54:6d:30:24:c1", "88:25:93:2b:82:10", "88:25:93:2b:82:11",
                "88:25:93:ac:bc:75", "88:25:93:ac:bc:74", "88:25:93:ac:bc:5c",
                "88:25:93:ac:bc:5d", "88:25:93:ac:bc:87");
        return list.contains(NetworkUtils.getMacAddress());
    }

    /**
     * 标记隐藏 API 警告已显示，避免系统弹出该警告
     */
    private void disableHiddenApiWarning() {
        // The hidden-API warning exists only from Android P onward, so older versions skip the
        // reflection entirely.
        if (!AppStateUtils.isAtLeastAndroidP()) {
            return;
        }
        try {
            Class<?> cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            // currentActivityThread is static, so it is invoked with a null receiver, and it
            // returns the process's ActivityThread instance whose field is set below.
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            // Any reflective failure is printed and swallowed, so startup continues when the
            // method or field cannot be reached.
            e.printStackTrace();
        }
    }

    /**
     * 注册用户信息回调
     */
    private void registerUserCallback() {
        UserInfoBridge.setInstance(new UserInfoBridge() {
            // One Gson per bridge instance, reused by every getUserJson call.
            public final Gson gson = new Gson();

            @Override
            public String getUserJson(int uid) {
                // The user module is looked up on every call instead of being stored in the
                // bridge; when the lookup yields no user, Gson returns the text "null".
                User user = ProviderRegistry.getUser().getUserById(uid);
                return gson.toJson(user);
            }

            @Override
            public boolean isVip(int uid) {
                return ProviderRegistry.getUser().isVip(uid);
            }

            @Override
            public LiveData<List> observeUsers(List<Integer> uids) {
                // The double cast through raw LiveData converts the user module's result to the
                // bridge's raw LiveData<List> type; generics are erased, so no runtime check
                // happens.
                return (LiveData<List>) (LiveData) ProviderRegistry.getUser().observeUsersLive(uids);
            }

            @Override
            public void loadUsers(List<Integer> uids) {
                ProviderRegistry.getUser().loadUsers(uids);
            }
        });
    }

}
