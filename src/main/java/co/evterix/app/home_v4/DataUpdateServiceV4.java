/*
 * Refreshes app-wide configuration and the signed-in user's data in the background when the home
 * screen returns to the foreground, throttled by two static timestamps. Static methods called from
 * the UI decide which work is due, stamp the times and queue an intent whose "data_update" int
 * extra picks the job. onHandleIntent then runs on the IntentService worker thread and dispatches
 * to the config refresh, the user refresh, both, or the preset-property upload. Several of those
 * steps start Rx requests, so their replies arrive after onHandleIntent has returned, the ones
 * shown here on the main thread. The timestamps and the preset flag are public statics shared by
 * the whole process.
 */
package co.evterix.app.home_v4;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import co.evterix.app.bean.SettingInfo;
import co.evterix.app.bean.user.IMyInfo;
import co.evterix.app.component.tinker.DynamicConfigHelper;
import co.evterix.app.db.MyInfo;
import co.evterix.app.handler.NotifyParams;
import co.evterix.app.util.RxJavaPluginUtils;
import co.evterix.app.util.analytics.AnalyticsManager;

import advert.presenter.AdvertPresenter;
import app.core.LoginUserHolder;
import app.core.UserInfo2;
import app.agreement.FunctionAgreement;
import app.module.core.api.preset.PresetPropertiesApi;
import app.middleware.provider.ProviderRegistry;
import app.api.remote.AdvertApi;
import app.links.RunFinishHelper;
import app.api.misc.ApiFactory;
import common.base.core.manager.RedDotManager;
import app.rx.SimpleSubscriber;
import app.module.core.util.BaseDataHelper;
import app.util2.PreferenceStore;
import app.marathon.onekey.OneKeyPresenter;
import app.user.myinfo.presenter.MyInfoPresenter;
import app.user.view.myinfo.MyInfoView;

import rx.android.schedulers.AndroidSchedulers;
import rx.observers.Subscribers;
import rx.schedulers.Schedulers;

import org.json.JSONObject;

public class DataUpdateServiceV4 extends IntentService {
    /**
     * 上次配置更新时间
     */
    public static long lastConfigUpdateTime = 0;
    /**
     * 上次通知更新时间
     */
    public static long lastNotifyUpdateTime = 0;

    /**
     * Job codes carried in the "data_update" extra. A full update runs the config refresh and then
     * the user refresh, in that order.
     */
    private static final int TYPE_FULL_UPDATE = 1;
    private static final int TYPE_NOTIFY_UPDATE = 2;
    private static final int TYPE_CONFIG_UPDATE = 3;
    private static final int TYPE_PRESET_PROPERTIES = 4;
    /**
     * Turns true only when the preset upload delivers a reply. Until then, each call to
     * requestPresetPropertiesIfNeeded queues another upload.
     */
    public static boolean presetPropertiesSet = false; //是否设置预制属性


    public DataUpdateServiceV4() {
        super("DataUpdateServiceV4");
    }


    /**
     * 每次进入首页 检查更新（有一定的时间间隔）
     */
    public static void updateIfNeeded(Context context) {
        // A zero notify time means nothing has run yet, so both refreshes go out as one full
        // update. Otherwise each timer is checked on its own. With a full update at minute 0, a
        // resume at minute 6 queues only the user refresh (gap over 300000 ms). A resume at minute
        // 61 queues both, since the config gap then also exceeds 3600000 ms.
        if (lastNotifyUpdateTime == 0) {
            startFullUpdate(context);
        } else {
            if (System.currentTimeMillis() - lastNotifyUpdateTime > 5 * 60 * 1000) {
                startNotifyUpdate(context);
            }
            if (System.currentTimeMillis() - lastConfigUpdateTime > 60 * 60 * 1000) {
                startConfigUpdate(context);
            }
        }
    }

    /**
     * Sets both timers back to 0, so the next home visit runs a full refresh (e.g. for the account
     * that has just signed in or out).
     */
    public static void resetUpdateTimes() {
        // Both timers must be cleared. If only the config timer were zeroed, the nonzero notify
        // timer would make the next call queue a config update instead of a full one.
        lastConfigUpdateTime = 0;
        lastNotifyUpdateTime = 0;
    }

    /**
     * 设置预制属性
     */
    public static void requestPresetPropertiesIfNeeded(Context context) {
        // No timer guards this job. Repeated calls before the server replies can queue the upload
        // more than once, and the service runs the copies one after another.
        if (!presetPropertiesSet) {
            startPresetPropertiesUpdate(context);
        }
    }

    /**
     * Queues one intent that runs both refreshes, and stamps both timers with the time the intent
     * was accepted.
     */
    private static void startFullUpdate(Context context) {
        try {
            Intent intent = new Intent(context, DataUpdateServiceV4.class);
            intent.putExtra("data_update", TYPE_FULL_UPDATE);
            context.startService(intent);
            // The timers are written only after startService returns. If it throws, they keep
            // their old values, so the next updateIfNeeded tries again.
            lastConfigUpdateTime = System.currentTimeMillis();
            lastNotifyUpdateTime = System.currentTimeMillis();
        } catch (Exception e) {
            // The exception is passed to RxJavaPluginUtils.handleError instead of propagating into
            // the calling activity's lifecycle method.
            RxJavaPluginUtils.handleError(e);
        }
    }


    /**
     * Stamps no timer; repeats are held off only by presetPropertiesSet.
     */
    private static void startPresetPropertiesUpdate(Context context) {
        try {
            Intent intent = new Intent(context, DataUpdateServiceV4.class);
            intent.putExtra("data_update", TYPE_PRESET_PROPERTIES);
            context.startService(intent);
        } catch (Exception e) {
            RxJavaPluginUtils.handleError(e);
        }
    }

    private static void startConfigUpdate(Context context) {
        try {
            Intent intent = new Intent(context, DataUpdateServiceV4.class);
            intent.putExtra("data_update", TYPE_CONFIG_UPDATE);
            context.startService(intent);
            // Only the config timer moves, so a due user refresh is still judged on its own timer.
            lastConfigUpdateTime = System.currentTimeMillis();
        } catch (Exception e) {
            RxJavaPluginUtils.handleError(e);
        }
    }


    private static void startNotifyUpdate(Context context) {
        try {
            Intent intent = new Intent(context, DataUpdateServiceV4.class);
            intent.putExtra("data_update", TYPE_NOTIFY_UPDATE);
            context.startService(intent);
            lastNotifyUpdateTime = System.currentTimeMillis();
        } catch (Exception e) {
            RxJavaPluginUtils.handleError(e);
        }
    }

    /**
     * Runs on the worker thread. It reads the analytics preset properties as a string and, for a
     * signed-in user, uploads them with the uid. The request runs on the io scheduler and its
     * reply is delivered on the main thread, where the flag is set. A failed request never reaches
     * onNext, so the flag stays false.
     */
    private void reportPresetProperties(){
        String presetdata = AnalyticsManager.getPresetProperties().toString();
        String presetLog = "获取预制属性:" + presetdata;

        // Guests return here before any request, so the flag stays false and the next home
        // onCreate queues this job again.
        if (LoginUserHolder.isGuest()) return;
        ApiFactory.create(PresetPropertiesApi.class)
                .upload(presetdata, LoginUserHolder.getInstance().getUid())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        presetPropertiesSet = true;
                        String resultLog = "设置预制属性:" + s;
                    }
                });
    }

    /**
     * 全局顶层配置的更新
     */
    private void refreshConfigData(){
        // Base data is loaded on every config refresh, before the agreement check. A full update
        // loads it a second time later, through refreshBaseData.
        BaseDataHelper.load(getAppContext());
        //同意协议的情况下，才下载配置
        if (FunctionAgreement.isAgreed()) {
            // Remote config is fetched only once FunctionAgreement reports agreement. The rest of
            // this method runs either way.
            DynamicConfigHelper.fetchConfig(getAppContext());
        }
        // Subscribers.empty() is passed, so nothing here reacts to the loaded settings.
        ProviderRegistry.getSetting().loadSettings(Subscribers.empty());
        ProviderRegistry.getApp().refresh();
        RedDotManager.getInstance().refresh();
        RunFinishHelper.getInstance().showPendingDialogs();

        ProviderRegistry.getApp().clearCache();

        //OneKey 活动数据
        new OneKeyPresenter(null,null).load();
    }


    /**
     * The profile load, the advert sync and the push-setting sync each run only for non-guests.
     * NotifyParams.update runs for guests too. When the loaded profile is shown, the view callback
     * opens the level-upgrade flow.
     */
    private void refreshUserData(){
        UserInfo2 userInfo = LoginUserHolder.getInstance();
        if (!LoginUserHolder.isGuest()) {
            new MyInfoPresenter(new MyInfoView() {
                @Override
                public void showMyInfo(IMyInfo myInfo) {
                    RunFinishHelper.getInstance().openLevelUpgrade();
                }
            }).loadMyInfo(userInfo.getUid());
        }

        //启动页广告
        if (!LoginUserHolder.isGuest()) {
            new AdvertPresenter(null).syncAdverts();
        }

        // refreshBaseData is handed to NotifyParams as the callback. Base data therefore reloads
        // when NotifyParams calls back, not right away.
        NotifyParams.getInstance().update(true, () -> refreshBaseData());

        updatePushSettings();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        if (intent == null)
            return;

        // A missing extra reads as 0, which matches no type and falls through every branch.
        int type = intent.getIntExtra("data_update", 0);


        // The config refresh comes first, so the base-data and settings loads start before the
        // user-scoped requests.
        if (type == TYPE_FULL_UPDATE) { //全部更新
            refreshConfigData();
            refreshUserData();
        }else if(type == TYPE_NOTIFY_UPDATE){
            refreshUserData(); //只更新用户数据
        }else if(type == TYPE_CONFIG_UPDATE){
            refreshConfigData();
        }else if(type == TYPE_PRESET_PROPERTIES){
            reportPresetProperties();
        }
    }

    //同步推送开关设置
    private void updatePushSettings() {
        // Guests have no push settings to sync.
        if (LoginUserHolder.isGuest()) return;

        // No subscribeOn is set, so the subscription is made on this worker thread and only the
        // reply is moved to the main thread.
        new AdvertApi(MyInfo.getInstance(), null)
                .fetchUnreadCount()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        // If the reply lacks "pushswitch", or holds a non-object there, every
                        // setting is left as it was. Inside the object, optInt gives 0 for a
                        // missing or non-numeric key, so a partial object sets the absent switches
                        // to 0.
                        if (jsonObject.has("pushswitch")) {
                            JSONObject setting = jsonObject.optJSONObject("pushswitch");
                            if (setting != null) {
                                int praise = setting.optInt("praise");
                                int review = setting.optInt("review");
                                int interactive = setting.optInt("interactive");
                                int notice = setting.optInt("notice");
                                int newFans = setting.optInt("newFans");
                                int nearbyHide = setting.optInt("nearbyHide"); //附近的人是否隐身


                                // The six values go into the in-memory social settings. Only
                                // interactive is also written to PreferenceStore, under
                                // "message_setting_interactive".
                                SettingInfo.shareInstance().getSocialSetting().setPraise(praise);
                                SettingInfo.shareInstance().getSocialSetting().setReview(review);
                                SettingInfo.shareInstance().getSocialSetting().setInteractive(interactive);
                                SettingInfo.shareInstance().getSocialSetting().setNotice(notice);
                                SettingInfo.shareInstance().getSocialSetting().setNewFans(newFans);
                                SettingInfo.shareInstance().getSocialSetting().setNearbyHide(nearbyHide);

                                PreferenceStore.getInstance().putInt("message_setting_interactive", interactive);
                            }
                        }

                    }
                });
    }


    //获取context
    private Context getAppContext() {
        // The application context outlives this service, which stops once its queue is empty.
        // Loaders that finish later still get a valid context.
        return getApplicationContext();
    }

    /**
     * 基础数据获取
     */
    private void refreshBaseData(){
        // Invoked from the NotifyParams callback. In a full update this is the second
        // BaseDataHelper.load, after the one in refreshConfigData.
        BaseDataHelper.load(getAppContext());
    }
}
