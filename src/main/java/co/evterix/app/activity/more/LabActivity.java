/*
 * Builds a developer and lab settings screen. onCreate binds the views with ButterKnife, wires
 * click and toggle listeners, and shows the debug section only when ServerConfig reports super
 * mode. Each debug toggle writes into the shared ServerConfig object and calls ServerConfig.save()
 * at once, so the stored flag follows the switch without a separate commit step. A theme choice
 * finishes the activities in ActivityStack and relaunches the app, while a server choice logs out
 * and resets the local databases. Feed options live in a FeedCacheSettings instance that is
 * created in onCreate and then read and written by the label helpers and dialog callbacks. A
 * picked file goes through onActivityResult into an upload, and the upload's callback copies the
 * returned string.
 */
package co.evterix.app.activity.more;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.R;
import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.activity.dev.DeveloperActivity;
import co.evterix.app.activity.record.SensorCheckActivity;
import co.evterix.app.bean.SettingInfo;
import co.evterix.app.beta.BetaHelper;
import co.evterix.app.eventbus.NotifyParamsUpdateEvent;
import co.evterix.app.widget.MyMaterialDialog;
import co.evterix.base.privacy.FuncPrivacyHelper;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ralrafen.internal.utils.PathUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zcw.togglebutton.ToggleButton;

import app.core.AppStorage;
import common.module.app.net.api.debug.DebugModeHelper;
import app.net.http.HttpConfig;
import running.service.RunRecordManagerImpl;
import app.api.download.ActivityStack;
import app.util2.ClipboardHelper;
import app.util2.LaunchHelper;
import app.util2.ServerConfig;
import app.util2.SystemUtils;
import common.module.feed.cache.local.FeedCacheSettings;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Arrays;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

public class LabActivity extends AppCompactBaseActivity implements View.OnClickListener {
    /**
     * Hidden in onCreate unless BetaHelper reports an invite.
     */
    @BindView(R.id.btn_beta_check)
    public View mButtonBetaCheck;
    @BindView(R.id.app_version_text)
    public TextView app_version_text;
    @BindView(R.id.toggle_button_btn_anti_cheating)
    public ToggleButton mToggleButtonCloseAntiCheating;
    @BindView(R.id.toggle_button_auto_run)
    public ToggleButton mToggleButtonAutoRun;
    @BindView(R.id.toggle_button_view_private)
    public ToggleButton mToggleButtonViewPrivate;
    /**
     * Container for the super-mode controls; onCreate makes it visible or gone according to
     * isSuperMode.
     */
    @BindView(R.id.layout_debug_model)
    public View mLayoutDebugModel;

    @BindView(R.id.toggle_button_open_https)
    public ToggleButton toggle_button_open_https;

    @BindView(R.id.toggle_button_mapbox)
    public ToggleButton toggle_button_mapbox;

    @BindView(R.id.toggle_button_optimize)
    public ToggleButton toggle_button_optimize;

    @BindView(R.id.toggle_button_replay)
    public ToggleButton toggle_button_replay;



    @BindView(R.id.running_keep_alive_music_switch)
    public ToggleButton running_keep_alive_music_switch;


    @BindView(R.id.change_theme)
    public RelativeLayout tv_change_theme;

    @BindView(R.id.upload)
    public RelativeLayout tv_upload;

    /**
     * Visible only in super mode, where its click opens the server picker dialog.
     */
    @BindView(R.id.tv_change_server)
    public TextView tv_change_server;

    @BindView(R.id.tv_pinterest)
    public TextView tv_pinterest;

    @BindView(R.id.tv_topic_tab)
    public TextView tv_topic_tab;



    private ToggleButton runningLockScreenSwitch;

    /**
     * Returns Unit so it can be passed as the Kotlin function argument of
     * FuncPrivacyHelper.runIfAllowed under the func_run key.
     */
    private Unit startSensorCheck(){
        startActivity(new Intent(this, SensorCheckActivity.class));
        return Unit.INSTANCE;
    }

    /**
     * Created in onCreate before the super-mode branch calls the refresh helpers that read it; the
     * dialog callbacks write the chosen mode into it.
     */
    public FeedCacheSettings settings;
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_beta_check:
                BetaHelper.getInstance().checkUpdate(this, true);
                break;
            case R.id.btn_sensor_check:
                FuncPrivacyHelper.runIfAllowed(LabActivity.this, "func_run", this::startSensorCheck);
                break;
            case R.id.btn_choose_color:
                startActivity(new Intent(this,ChooseColorActivity.class));
                break;
        }
        // Tracking runs after the switch for every clicked view, including ids that match no case.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * onDestroy clears any callbacks and messages queued on this handler by passing a null token.
     */
    private Handler handler = new Handler();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lab);
        setTitle(R.string.priradex_lab);
        // Has to run after setContentView so ButterKnife can find the bound ids; every field
        // access below depends on this binding.
        ButterKnife.bind(this);
        // Shows the build time from AboutUsActivity after a version-number label.
        app_version_text.setText("版本号："+ AboutUsActivity.getBuildTime());
        findViewById(R.id.btn_sensor_check).setOnClickListener(this);
        findViewById(R.id.btn_choose_color).setOnClickListener(this);
        findViewById(R.id.btn_auto_run_strengthen).setOnClickListener(this);
        findViewById(R.id.btn_beta_check).setOnClickListener(this);
        tv_change_theme.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                // Maps the stored theme to a dialog row: Theme_Dark gives 1, Theme_Light gives 2,
                // and AppTheme or any other value gives 0. For example, the -1 stored by the
                // default choice is not AppTheme, matches neither branch and ends at row 0.
                int position = 0;

                if(ServerConfig.getConfig().getTheme() != R.style.AppTheme){

                     if(ServerConfig.getConfig().getTheme() == R.style.Theme_Dark)
                     {
                         position=1;
                     }else if(ServerConfig.getConfig().getTheme() == R.style.Theme_Light)
                         position=2;
                     else
                         position =0;
                }
                new MaterialDialog.Builder(v.getContext())
                        .title("切换主题")
                        .items("默认主题","深色主题","浅色主题")
                        .itemsCallbackSingleChoice(position,(dialog, itemView, which, text) -> {
                            // Row 0 stores -1 rather than AppTheme; the preselection above still
                            // maps that value back to row 0.
                            if(which == 0){
                                ServerConfig.getConfig().setTheme(-1);

                            }else if(which == 1){
                                ServerConfig.getConfig().setTheme( R.style.Theme_Dark);
                            }else if(which == 2){
                                ServerConfig.getConfig().setTheme( R.style.Theme_Light);
                            }
                            // Saving comes before the restart, so the relaunched app reads the new
                            // theme value.
                            ServerConfig.save();
                            // Finishes every activity tracked by ActivityStack and then launches
                            // this package again, so the screens are rebuilt after the theme
                            // change.
                            ActivityStack.getInstance().finishAll();
                            SystemUtils.launchApp(getActivityContext(LabActivity.this), getPackageName());
                            return false;
                        }).show();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }

        });

        // 10086 is the request code that onActivityResult checks for.
        tv_upload.setOnClickListener(v -> {
            Intent getImg = new Intent(Intent.ACTION_GET_CONTENT);

            // Accepts any MIME type; CATEGORY_OPENABLE limits the picker to content that can be
            // opened as a stream.
            getImg.setType("*/*");
            getImg.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(getImg, 10086);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        });

        findViewById(R.id.app_setting).setOnClickListener(this::openAppSettings);

        if(!BetaHelper.getInstance().hasInvite()) {
            mButtonBetaCheck.setVisibility(View.GONE);
        }
        getTitleView().setOnClickListener(new View.OnClickListener() {
            // The counter lives in the anonymous listener and never resets, so the fifth title tap
            // and every tap after it show ServerConfig's debug info.
            int clickCount = 0;
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                clickCount++;
                if(clickCount >=5)
                    Toast.makeText(v.getContext(), ServerConfig.getDebugInfo(),Toast.LENGTH_SHORT).show();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Has to exist before the super-mode branch below, because refreshPinterestLabel and
        // refreshTopicTabLabel read it.
        settings = new FeedCacheSettings();
        // In super mode, each switch is first set from its stored flag, and the listeners are
        // attached after that.
        if(ServerConfig.getConfig().isSuperMode()) { // 测试模式
            {
                ServerConfig.getConfig().setSuperMode(true);
                mLayoutDebugModel.setVisibility(View.VISIBLE);
                tv_change_server.setVisibility(View.VISIBLE);

                mToggleButtonCloseAntiCheating.setChecked(ServerConfig.getConfig().isCloseAntiCheating());
                mToggleButtonAutoRun.setChecked(ServerConfig.getConfig().isAutoRun());
                mToggleButtonViewPrivate.setChecked(ServerConfig.getConfig().isWatchPrivateData());

                toggle_button_open_https.setChecked(ServerConfig.getConfig().isOpenHttps());
                toggle_button_mapbox.setChecked(ServerConfig.getConfig().isUseMapbox());
                toggle_button_optimize.setChecked(ServerConfig.getConfig().isShowOptimize());
                toggle_button_replay.setChecked(ServerConfig.getConfig().isShowReplay());
                mToggleButtonAutoRun.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
                    @Override
                    public void onToggle(boolean on) {
                        // Auto-run sets close-anti-cheating to the same value and mirrors it on
                        // the other switch. The two flags therefore move together from this
                        // switch, while the anti-cheating switch can still change on its own.
                        ServerConfig.getConfig().setAutoRun(on);
                        ServerConfig.getConfig().setCloseAntiCheating(on);
                        ServerConfig.save();
                        mToggleButtonCloseAntiCheating.setChecked(on);
                    }
                });
                mToggleButtonCloseAntiCheating.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
                    @Override
                    public void onToggle(boolean on) {
                        ServerConfig.getConfig().setCloseAntiCheating(on);
                        ServerConfig.save();
                    }
                });

                tv_change_server.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // isTestServer is checked first, so if both flags are true row 1 is
                        // preselected, and if neither is set row 0 is preselected.
                        new MyMaterialDialog.Builder(getDialogContext(LabActivity.this))
                                .items("正式环境", "测试环境", "release环境")
                                .itemsCallbackSingleChoice( ServerConfig.getConfig().isTestServer() ? 1 :
                                        ServerConfig.getConfig().isBetaenvServer() ? 2 : 0, new MaterialDialog.ListCallbackSingleChoice() {
                                    @Override
                                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                        // Each row leaves at most one of the two flags set; row 0
                                        // clears both.
                                        if (which == 1) {
                                            ServerConfig.getConfig().setBetaenvServer(false);
                                            ServerConfig.getConfig().setTestServer(true);
                                        } else if(which == 2){
                                            ServerConfig.getConfig().setBetaenvServer(true);
                                            ServerConfig.getConfig().setTestServer(false);
                                        } else {
                                            ServerConfig.getConfig().setBetaenvServer(false);
                                            ServerConfig.getConfig().setTestServer(false);
                                        }
                                        // After the server flags change, the user is logged out
                                        // and the local databases are reset and reopened before
                                        // the config is saved.
                                        LaunchHelper.logout(LabActivity.this);
                                        AppStorage.resetDatabases();
                                        AppStorage.reopenDatabases();
                                        ServerConfig.save();
                                        return false;
                                    }
                                }).show();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                mToggleButtonViewPrivate.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
                    @Override
                    public void onToggle(boolean on) {
                        ServerConfig.getConfig().setWatchPrivateData(on);
                        ServerConfig.save();
                    }
                });
                toggle_button_open_https.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
                    @Override
                    public void onToggle(boolean on) {
                        ServerConfig.getConfig().setOpenHttps(on);
                        ServerConfig.save();
                        // HttpConfig.useHttps is a separate static value, so it is refreshed here
                        // from the config just saved.
                        HttpConfig.useHttps = ServerConfig.getConfig().isOpenHttps();
                    }
                });
                toggle_button_mapbox.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
                    @Override
                    public void onToggle(boolean on) {
                        ServerConfig.getConfig().setUseMapbox(on);
                        ServerConfig.save();
                    }
                });
                toggle_button_optimize.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
                    @Override
                    public void onToggle(boolean on) {
                        ServerConfig.getConfig().setShowOptimize(on);
                        ServerConfig.save();
                    }
                });
                toggle_button_replay.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
                    @Override
                    public void onToggle(boolean on) {
                        ServerConfig.getConfig().setShowReplay(on);
                        ServerConfig.save();
                    }
                });

                // The labels are filled only in super mode; outside it the two text views keep
                // their layout text.
                refreshPinterestLabel();
                refreshTopicTabLabel();
            }


        } else {
            mLayoutDebugModel.setVisibility(View.GONE);
            tv_change_server.setVisibility(View.GONE);
        }
        runningLockScreenSwitch = findViewById(R.id.running_lock_screen_switch);
        // The lock-screen switch is shown outside super mode too, and its state comes from
        // SettingInfo's run setting, not from ServerConfig.
        runningLockScreenSwitch.setChecked(SettingInfo.shareInstance().getRunSetting().isOpenLockScreen());
        runningLockScreenSwitch.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            private Unit applyLockScreen(boolean on){
                SettingInfo.shareInstance().getRunSetting().setOpenLockScreen(on);
                SettingInfo.shareInstance().save();

                // Turning lock screen off also shows a tips dialog; turning it on shows nothing.
                if (!on) {
                    new MyMaterialDialog.Builder(getLockScreenDialogContext(LabActivity.this)).title(R.string.tips).content(R.string.running_lock_screen_tips)
                            .positiveText(R.string.got_it).show();
                }
                return Unit.INSTANCE;
            }

            // Sets the switch to the opposite of the requested state, undoing the toggle the user
            // just made.
            private Unit revertLockScreenSwitch(boolean on) {
                getLockScreenSwitch(LabActivity.this).setChecked(!on);
                return Unit.INSTANCE;
            }

            @Override
            public void onToggle(boolean on) {
                // If func_run is allowed, the new state is stored and saved. Otherwise the switch
                // is reverted; for example, a denied toggle to on is set back to off.
                FuncPrivacyHelper.runIfAllowedOrElse(LabActivity.this, "func_run", () -> applyLockScreen(on),() -> revertLockScreenSwitch(on));
            }
        });


        // Keep-alive music is read from RunRecordManagerImpl's run info, not from ServerConfig.
        running_keep_alive_music_switch.setChecked(RunRecordManagerImpl.getInstance(this).getRunInfo().isKeepAliveMusic());
        running_keep_alive_music_switch.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            private Unit applyKeepAliveMusic(boolean on){
                // Sets the flag on the run info and then calls saveState; both use getInstance
                // with the activity from the static helpers.
                RunRecordManagerImpl.getInstance(getKeepAliveContext(LabActivity.this)).getRunInfo().setKeepAliveMusic(on);
                RunRecordManagerImpl.getInstance(getKeepAliveRefreshContext(LabActivity.this)).saveState();
                return Unit.INSTANCE;
            }

            private Unit revertKeepAliveMusicSwitch(boolean on) {
                running_keep_alive_music_switch.setChecked(!on);
                return Unit.INSTANCE;
            }

            @Override
            public void onToggle(boolean on) {
                // Same privacy gate as the lock-screen switch: apply and save when allowed,
                // otherwise flip the switch back.
                FuncPrivacyHelper.runIfAllowedOrElse(LabActivity.this, "func_run", () -> applyKeepAliveMusic(on),() -> revertKeepAliveMusicSwitch(on));
            }
        });
    }

    /**
     * Each of these static helpers returns the activity's getContext() typed as AppCompatActivity,
     * so the inner listeners can reach the activity through them.
     */
    public static AppCompatActivity getActivityContext(LabActivity activity){
        return activity.getContext();
    }

    public static AppCompatActivity getDialogContext(LabActivity activity){
        return activity.getContext();
    }

    /**
     * Gives the anonymous lock-screen listener access to the private switch field.
     */
    public static ToggleButton getLockScreenSwitch(LabActivity activity){
        return activity.runningLockScreenSwitch;
    }

    public static AppCompatActivity getLockScreenDialogContext(LabActivity activity){
        return activity.getContext();
    }

    public static AppCompatActivity getKeepAliveContext(LabActivity activity){
        return activity.getContext();
    }

    public static AppCompatActivity getKeepAliveRefreshContext(LabActivity activity){
        return activity.getContext();
    }

    /**
     * Both views are bound through ButterKnife and share this handler.
     */
    @OnClick({R.id.view_dev_tools, R.id.view_dev_close_super_model})
    public void onDevClick(View v) {
        // Both the dev tools entry and the close action do nothing while super mode is off.
        if (!ServerConfig.getConfig().isSuperMode()) {
            // 已关闭超级模式，拦截其他所有操作
            return;
        }
        switch (v.getId()) {
            case R.id.view_dev_tools:
                startActivity(new Intent(this, DeveloperActivity.class));
                break;
            // Clears super mode, resets the debug mode helper, saves and closes the screen, so the
            // debug section is hidden when the screen is next opened.
            case R.id.view_dev_close_super_model: //关闭超级模式
                ServerConfig.getConfig().setSuperMode(false);
                DebugModeHelper.reset();
                ServerConfig.save();
                finish();
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Saves SettingInfo again when the screen is destroyed, in addition to the save made by
        // the lock-screen toggle.
        SettingInfo.shareInstance().save();
        handler.removeCallbacksAndMessages(null);

    }

    /**
     * Opens this package's app details page in a new task. On GINGERBREAD and later it uses
     * ACTION_APPLICATION_DETAILS_SETTINGS with a package URI; on FROYO and earlier it targets a
     * settings class by name and passes the package as an extra.
     */
    @SensorsDataInstrumented
    private void openAppSettings(View v){
        Intent intent = new Intent();

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", getContext().getPackageName());
        }
        // The intent is started from getContext(), and this branch runs whichever API branch above
        // was taken.
        getContext().startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Tries three ways in order to open the developer options, each only after the previous one
     * throws. If all three throw, the click does nothing.
     */
    @OnClick(R.id.btn_developer)
    public void onDeveloper(View v) {
        try {
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
            startActivity(intent);
        } catch (Exception e) {
            try {
                // The second attempt names the settings component directly.
                ComponentName comp = new ComponentName("com.android.settings",
                        "com.android.settings.DevelopmentSettings");
                Intent intent = new Intent();
                intent.setComponent(comp);
                intent.setAction("android.intent.action.View");
                startActivity(intent);
            } catch (Exception e2) {
                try {
                    Intent intent = new Intent("com.android.settings.APPLICATION_DEVELOPMENT_SETTINGS");
                    startActivity(intent);
                } catch (Exception e3) {
                }
            }
        }
    }


    /**
     * Builds an IWXAPI client and asks it to launch a mini program by its original id;
     * miniprogramType 2 is passed as given.
     */
    @OnClick(R.id.btn_wx_app1)
    public void onWXApp1Click() {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 小程序原始id
        req.miniprogramType = 2;
        api.sendReq(req);
    }

    @OnClick(R.id.tv_pinterest)
    public void onPinterest(View v) {
        // The labels are ordered so that the list index matches the stored mode: 0 default, 1 on,
        // 2 off.
        new MaterialDialog.Builder(this)
                .items("默认", "开", "关")
                .itemsCallback(this::onPinterestChosen)
                .show();
    }

    /**
     * Stores the list index as the mode, refreshes the label and posts NotifyParamsUpdateEvent to
     * EventBus subscribers. The toast asks the user to reopen the app.
     */
    private void onPinterestChosen(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        settings.setPinterestMode(position);
        refreshPinterestLabel();
        EventBus.getDefault().post(new NotifyParamsUpdateEvent());
        Toast.makeText(this, "请重新打开app", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.tv_topic_tab)
    public void onTopicTab(View v) {
        new MaterialDialog.Builder(this)
                .items("默认", "开", "关")
                .itemsCallback(this::onTopicTabChosen)
                .show();
    }

    /**
     * Works like onPinterestChosen but for the topic tab mode, and shows no reopen toast.
     */
    private void onTopicTabChosen(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        settings.setTopicTabMode(which);
        refreshTopicTabLabel();
        EventBus.getDefault().post(new NotifyParamsUpdateEvent());
    }

    /**
     * Indexes the same three labels by the stored mode; a value outside 0 to 2 makes get throw
     * IndexOutOfBoundsException.
     */
    private void refreshPinterestLabel() {
        int index = settings.getPinterestMode();
        tv_pinterest.setText(Arrays.asList("默认", "开", "关").get(index));
    }

    /**
     * Same mapping as refreshPinterestLabel, applied to the topic tab mode.
     */
    private void refreshTopicTabLabel() {
        int index = settings.getTopicTabMode();
        tv_topic_tab.setText(Arrays.asList("默认", "开", "关").get(index));
    }

    /**
     * Scans the public methods of android.os.Build for hasSmartBar and returns its Boolean result,
     * invoked as static. A missing method or any exception, including a null result failing to
     * unbox, yields false.
     */
    private boolean isSmartBarDevice() {
        try {
            Class<?> Build = Class.forName("android.os.Build");
            for (Method method : Build.getMethods()) {
                String name = method.getName();
                if (name.equals("hasSmartBar")) {
                    return (Boolean) method.invoke(null);
                }
            }
        } catch (Exception e) {

        }

        return false;
    }

    /**
     * Returns Unit so it can serve as the Kotlin callback of uploadFile. It shows a toast, copies
     * the string to the clipboard, then shows the same string in a dialog.
     */
    private Unit copyToClipboard(String url){
        showToast("已复制粘贴板");
        ClipboardHelper.copy(url);
        showSimpleDialog(url);
        return Unit.INSTANCE;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the picker started with 10086 and a RESULT_OK result; a null intent still
        // passes a null Uri to PathUtils.getPath.
        if(requestCode == 10086 && resultCode == RESULT_OK){
            Uri u = data == null ? null : data.getData();
            String path = PathUtils.getPath(this, u);
            if(path != null){
                // Uploads the resolved file through the Kotlin extension in LabActivityExKt with a
                // null third argument, and copyToClipboard receives the string the upload yields.
                LabActivityExKt.uploadFile(this, new File(path),null,this::copyToClipboard);
            }  else {
                // Shown when the picked content cannot be turned into a file path.
                showToast("文件加载失败");
            }
        }


    }
}
