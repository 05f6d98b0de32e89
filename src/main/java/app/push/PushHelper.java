/*
 * Sets up Umeng push. preInit configures the ACCS channel and Umeng pre-init, and in non-main
 * processes it runs init at once. init does the full Umeng setup and reads the push switch, which
 * only the main process refreshes from NotifyParams. If the switch is on, init installs the
 * message handlers, registers the device, and in the main process adds the vendor channels. A
 * notification's custom action sends guests to login and others to the link in its extra data.
 */
package app.push;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.core.LoginUserHolder;
import app.util2.PreferenceStore;
import app.util2.SystemUtils;

import co.evterix.app.handler.NotifyParams;

import com.grouter.GActivityCenter;
import com.grouter.GRouter;
import com.meituan.android.walle.WalleChannelReader;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.taobao.accs.ACCSClient;
import com.taobao.accs.AccsClientConfig;
import com.taobao.agoo.TaobaoRegister;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.json.JSONObject;

public class PushHelper {

    private static final String TAG = "PushHelper";

    public static void init(Context context, boolean isMainProcess) {
        UMConfigure.init(context, PushKeys.UMENG_APP_KEY, WalleChannelReader.getChannel(context),
                UMConfigure.DEVICE_TYPE_PHONE, PushKeys.UMENG_APP_SECRET);

        if (isMainProcess) {
            // A value of 1 turns push on; only the main process refreshes the stored switch from
            // the server parameters.
            int upush = NotifyParams.getInstance().getFinalParamsOrDefault().upush; //友盟推送开关
            PreferenceStore.getInstance().putInt("upush", upush);
        }
        // Other processes see the value the main process stored last; the default 0 keeps push off
        // until it has stored 1.
        boolean upush = PreferenceStore.getInstance().getInt("upush", 0) == 1;
        if (!upush) {
            return;
        }

        PushAgent mPushAgent = PushAgent.getInstance(context);
        // The served push SDK (6.0.1) has no package listener or pull-up to turn off here.
        // The message handlers are installed before register so that no message arrives before
        // they exist.

        //消息处理配置
        setupMessageHandlers(context);

        //注册推送服务
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                String message = "deviceToken --> " + deviceToken;
                // Success and failure send the same broadcast, so receivers must look up the
                // status themselves instead of reading it from the intent.
                context.sendBroadcast(new Intent(PushKeys.ACTION_UPDATE_STATUS));
            }

            @Override
            public void onFailure(String errCode, String errDesc) {
                String message = "register failure：--> " + "code:" + errCode + ",desc:" + errDesc;
                context.sendBroadcast(new Intent(PushKeys.ACTION_UPDATE_STATUS));
            }
        });

        // Vendor channels are registered only from the main process, so non-main processes run
        // just the Umeng registration.
        if (isMainProcess) {
            registerVendorChannels(context);
        }
    }

    public static boolean isMainProcess(Context context) {
        return UMUtils.isMainProgress(context);
    }

    private static void registerVendorChannels(Context context) {
        // 注册华为推送通道
        HuaWeiRegister.register((Application) context.getApplicationContext());
        // 注册OPPO推送通道
        OppoRegister.register(context, PushKeys.OPPO_APP_KEY, PushKeys.OPPO_APP_SECRET);
        // 注册VIVO推送通道
        VivoRegister.register(context);
    }

    /**
     * 预初始化；不是主进程时直接完成初始化。
     */
    public static void preInit(Context context, boolean isMainProcess) {
        try {
            AccsClientConfig.Builder ab = new AccsClientConfig.Builder();
            // The "umeng:" prefix and the "default" tag set here must match the tag passed to
            // TaobaoRegister below.
            ab.setAppKey("umeng:" + PushKeys.UMENG_APP_KEY);
            ab.setAppSecret(PushKeys.UMENG_APP_SECRET);
            ab.setTag("default");
            ACCSClient.init(context, ab.build());
            TaobaoRegister.setAccsConfigTag(context, "default");

        } catch (Exception e) {
            // A failure is printed and swallowed, so Umeng pre-init still runs after it.
            e.printStackTrace();
        }

        UMConfigure.preInit(context, PushKeys.UMENG_APP_KEY, WalleChannelReader.getChannel(context));

        // 不是主进程则主动初始化
        if (!isMainProcess) {
            // Passing false skips storing the switch and skips vendor registration in this
            // process.
            init(context, false);
        }
    }

    /**
     * 设置消息处理与通知点击的回调。
     */
    private static void setupMessageHandlers(Context context) {
        PushAgent mpushAgent = PushAgent.getInstance(context);
        mpushAgent.setNotificationPlaySound(1);
        //设置消息处理
        mpushAgent.setMessageHandler(new UmengMessageHandler() {
            @Override
            public void dealWithCustomMessage(Context context, UMessage uMessage) {
                super.dealWithCustomMessage(context, uMessage);
                String message = "custom receiver:" + uMessage.getRaw().toString();
            }

            @Override
            public void dealWithNotificationMessage(Context context, UMessage uMessage) {
                super.dealWithNotificationMessage(context, uMessage);
                String message = "notification receiver:" + uMessage.getRaw().toString();
            }
        });
        //设置通知点击处理回调
        mpushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {
            @Override
            public void dismissNotification(Context context, UMessage uMessage) {
                super.dismissNotification(context, uMessage);
                String message = "click dismissNotification: " + uMessage.getRaw().toString();
            }

            @Override
            public void launchApp(Context context, UMessage uMessage) {
                // Each click path reports the click to analytics before the default handling runs.
                PushAutoTrackHelper.onUMengNotificationClick(uMessage);
                super.launchApp(context, uMessage);
                String message = "click launchApp: " + uMessage.getRaw().toString();
            }

            @Override
            public void openActivity(Context context, UMessage uMessage) {
                PushAutoTrackHelper.onUMengNotificationClick(uMessage);
                super.openActivity(context, uMessage);
                String message = "click openActivity: " + uMessage.getRaw().toString();
            }

            @Override
            public void dealWithCustomAction(Context context, UMessage uMessage) {
                PushAutoTrackHelper.onUMengNotificationClick(uMessage);
                super.dealWithCustomAction(context, uMessage);
                String message = "click dealWithCustomAction: " + uMessage.getRaw().toString();
                // Guests go to the login screen with the back stack cleared, and the link is
                // ignored.
                if (LoginUserHolder.isGuest()) {
                    GActivityCenter.RegisterLoginActivity()
                            .avideHack(1)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .put("FORCE_QUIT", true)
                            .start(context);
                    return;
                }
                try {

                    JSONObject rawJson = uMessage.getRaw();
                    JSONObject extra = null;
                    if (rawJson != null) {
                        // getJSONObject and getString throw if the key is missing; the catch below
                        // then falls back to plain app launch.
                        extra = rawJson.getJSONObject("extra");
                    }
                    String linkUrl = null;
                    if (extra != null) {
                        linkUrl = extra.getString("linkUrl");
                    }
                    if (SystemUtils.isAppInBackground(context)) {
                        // When the app is in the background, the home screen opens with the link
                        // as its intent data.
                        GActivityCenter.HomeActivityV5().setData(Uri.parse(linkUrl)).start(context);

                    } else {
                        // In the foreground, an empty link leaves the click with no navigation.
                        if (!TextUtils.isEmpty(linkUrl)) {
                            GRouter.getInstance().startActivity(context, linkUrl);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any error while routing falls back to the default launchApp behaviour.
                    super.launchApp(context, uMessage);
                }
            }
        });
    }
}
