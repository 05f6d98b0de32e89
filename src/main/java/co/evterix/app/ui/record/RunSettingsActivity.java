/*
 * Shows the run settings screen and keeps its rows in step with stored run state. onCreate binds
 * views, creates the view model and the FirstPauseTip holder, and wires the listeners. onResume
 * then redraws labels and toggles from RunRecordFacade, the view model, preferences and
 * runSettings, so changes made in screens launched from here show on return. Toggles write
 * straight through the view model or runSettings. Row clicks open other screens, two of them for a
 * result that onActivityResult handles, and SettingInfo is saved on each pause.
 */
package co.evterix.app.ui.record;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.R;
import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.activity.more.MapSettingsActivity;
import co.evterix.app.activity.record.SensorCheckActivity;
import co.evterix.app.activity.route.RouteVoiceSettingActivity;
import co.evterix.app.bean.SettingInfo;
import co.evterix.app.preferences.MySharedPreferences;
import co.evterix.app.running.activity.SetCustomDataActivity;
import co.evterix.app.rx.RxRouter;
import co.evterix.app.ui.permission.RunPermissionActivity;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.watch.ui.DeviceScanHeartRateActivity;
import co.evterix.app.widget.MyMaterialDialog;
import co.evterix.map.bean.CustomMapBean;
import co.evterix.middleware.activity.more.CountDownSettingActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.grouter.GActivityCenter;
import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zcw.togglebutton.ToggleButton;

import app.rx.SimpleSubscriber;
import running.service.RunRecordFacade;
import running.service.RunningServiceManager;
import app.util2.BackgroundExecutor;
import lib.shared.common.util.PermissionHelper;
import app.util2.PreferenceStore;
import app.core.map.style.MapBeanFactory;
import common.core.running.route.voice.FirstPauseTip;

import rx.android.schedulers.AndroidSchedulers;

import org.json.JSONObject;

@RouterActivity("run_settings")
public class RunSettingsActivity extends AppCompactBaseActivity implements View.OnClickListener {
    /**
     * Request code for the map settings screen. A result equal to RESULT_MAP_CHANGED (200 + 1 =
     * 201) from this request is passed on to this screen's caller.
     */
    private static final int REQUEST_MAP_SETTING = 200;
    private static final int RESULT_MAP_CHANGED = REQUEST_MAP_SETTING + 1;
    /**
     * Request code for the heart-rate device scan. An OK result carries the chosen device's name
     * and address as extras.
     */
    private static final int REQUEST_HEART_RATE_DEVICE = 123;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.v_setting_permission_dot)
    public View v_setting_permission_dot;
    @BindView(R.id.tb_setting_voice)
    public ToggleButton tb_setting_voice;
    @BindView(R.id.tb_setting_auto_pause)
    public ToggleButton tb_setting_auto_pause;
    @BindView(R.id.tb_gps_voice)
    public ToggleButton tb_gps_voice;
    @BindView(R.id.rl_setting_custom_data)
    public RelativeLayout rl_setting_custom_data;
    @BindView(R.id.tv_more_voice_frequency)
    public TextView tv_more_voice_frequency;
    @BindView(R.id.tv_more_count_down)
    public TextView tv_more_count_down;
    @BindView(R.id.tv_more_heart_rate)
    public TextView tv_more_heart_rate;
    @BindView(R.id.tv_more_voice_type)
    public TextView tv_more_voice_type;
    @BindView(R.id.tv_map_type)
    public TextView tv_map_type;
    @BindView(R.id.iv_more_voice_type_new)
    public ImageView iv_more_voice_type_new;
    @BindView(R.id.view_voice_update_dot)
    public View view_voice_update_dot;
    @BindView(R.id.tv_more_runrate)
    public TextView tv_more_runrate;
    @BindView(R.id.tb_setting_auto_lighting)
    public ToggleButton tb_setting_auto_lighting;
    /**
     * Holds the route and marker voice settings that onResume reads and the two route toggles
     * write. It is created in onCreate.
     */
    public FirstPauseTip runSettings;
    private RunSettingsViewModel viewModel;
    private ToggleButton routeSettingToggle;
    private ToggleButton markerSettingToggle;
    private RelativeLayout voiceDistanceLayout;
    private RelativeLayout voiceFrequencyLayout;
    private RelativeLayout voiceMaxTimeLayout;
    private RelativeLayout markerDistanceLayout;
    private TextView routeFrequencyText;
    private TextView routeDistanceText;
    private TextView routeMaxTimeText;
    private TextView markerDistanceText;
    /**
     * Read once in onCreate and used to look up the style name shown on the map row.
     */
    private int mapType;

    /**
     * Redraws the status rows from current state and runs on each resume before super.onResume.
     * The heart-rate label counts a device as connected whenever RunRecordFacade.getRunTimeText()
     * is non-null, which is the same test isHeartRateConnected uses.
     */
    private void refreshSettingViews() {
        if (viewModel.hasDownloadedVoice()) {
            view_voice_update_dot.setVisibility(View.VISIBLE);
        } else {
            view_voice_update_dot.setVisibility(View.INVISIBLE);
        }
        // The count-down row shows the configured maximum in seconds only while count-down is on,
        // and is blank otherwise.
        if (runSettings.isCountDownEnabled()) {
            tv_more_count_down.setText(getString(R.string._second, MySharedPreferences.getInstance().getCountDownConfig().getCountDownMax() + ""));
        } else {
            tv_more_count_down.setText("");
        }

        // Uses the type read in onCreate, so the style name shown changes only when the activity
        // is created again.
        CustomMapBean customMapBean = MapBeanFactory.getCustomMapBean(mapType, 666);
        tv_map_type.setText((customMapBean.getStyleName()));

        tv_more_heart_rate.setText((RunRecordFacade.getInstance().getRunTimeText() == null ? R.string.heart_rate_yet_connect : R.string.heart_rate_connect));

        updateVoiceTypeBadge();

        // The dot is visible while PermissionHelper reports that run permissions are not granted.
        if (PermissionHelper.hasRunPermissions(this)) {
            v_setting_permission_dot.setVisibility(View.INVISIBLE);
        } else {
            v_setting_permission_dot.setVisibility(View.VISIBLE);
        }

        // With the metronome on, the value gets a steps-per-minute suffix, so 170 shows as
        // "170步/分钟".
        if (RunRecordFacade.getInstance().isMetronomeOpen()) {
            tv_more_runrate.setText(RunRecordFacade.getInstance().getMetronomeValue() + "步/分钟");
        } else {
            tv_more_runrate.setText(R.string.runrate_setting_off);
        }
    }

    /**
     * Chooses which rows appear for the current run state, and runs once from onCreate.
     */
    private void updateLayoutVisibility() {
        boolean isStarted = RunRecordFacade.getInstance().isStarted();
        boolean isOutDoor = RunRecordFacade.getInstance().isOutDoorMode();
        boolean isEggMode = RunRecordFacade.getInstance().getRecordManager().getSettings().isEggMode();
        if (isStarted) {
            findViewById(R.id.layout_count_down_r).setVisibility(View.GONE);
        } else {
            findViewById(R.id.layout_count_down_r).setVisibility(View.VISIBLE);
        }
        // Precedence groups this as (started and indoor) or egg mode, so egg mode hides the map
        // row even before a start. Nothing here makes the row visible again.
        if (isStarted && !isOutDoor || isEggMode) {
            findViewById(R.id.layout_set_map_r).setVisibility(View.GONE);
        }
        // This only turns the toggle on. When the preference is off, the toggle keeps whatever
        // state the layout gives it.
        if (MySharedPreferences.getInstance().isAutoLighting()) {
            tb_setting_auto_lighting.setChecked(true);
        }
    }

    private void setAutoPauseChecked(boolean is_on) {
        tb_setting_auto_pause.setChecked(is_on);
    }

    private void setGpsVoiceChecked(boolean is_on) {
        tb_gps_voice.setChecked(is_on);
    }

    /**
     * The new-voice badge and the voice name share one slot, so exactly one of them is visible.
     */
    private void updateVoiceTypeBadge() {
        if (viewModel.shouldShowVoiceNew()) {
            iv_more_voice_type_new.setVisibility(View.VISIBLE);
            tv_more_voice_type.setVisibility(View.GONE);
        } else {
            iv_more_voice_type_new.setVisibility(View.GONE);
            tv_more_voice_type.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the toggle. When is_by_user is true and voice is on, it also sets voice type 3 on a
     * background thread. refreshVoiceSettings passes false, so redraws never change the voice
     * type.
     */
    private void setVoiceChecked(boolean is_open, boolean is_by_user) {
        tb_setting_voice.setChecked(is_open);
        if (is_open && is_by_user) {
            BackgroundExecutor.getInstance().execute(new Runnable() {

                @Override
                public void run() {
                    RunRecordFacade.getInstance().setVoiceType(3);
                }
            });
        }
    }

    /**
     * Turning auto pause off always succeeds. Turning it on succeeds only when the stored sensor
     * screen-off value is -1; any other value opens SensorCheckActivity and leaves auto pause off.
     * refreshVoiceSettings re-syncs the toggle from stored state on resume.
     */
    private void handleAutoPauseToggle() {
        if (viewModel.isAutoPause()) {
            viewModel.setAutoPauseEnabled(false);
            setAutoPauseChecked(false);
            return;
        }
        int bug = viewModel.getSensorScreenOffBug();
        if (bug == -1) {
            viewModel.setAutoPauseEnabled(true);
            setAutoPauseChecked(true);
        } else {
            startActivity(new Intent(this, SensorCheckActivity.class));
        }
    }

    /**
     * Syncs the voice rows and three toggles from the view model. It runs on resume and after the
     * voice frequency screen reports back. getVoiceDisplayName may reset an unknown voice to the
     * default and save it.
     */
    private void refreshVoiceSettings() {
        tv_more_voice_type.setText((viewModel.getVoiceDisplayName()));
        tv_more_voice_frequency.setText(viewModel.getVoiceFrequencyText());
        setVoiceChecked(viewModel.isVoiceEnabled(), false);
        setAutoPauseChecked(viewModel.isAutoPause());
        setGpsVoiceChecked(viewModel.isGpsVoicePrompt());
    }

    /**
     * Looks up the route and marker views that ButterKnife does not bind. It must run after
     * setContentView and before bindListeners, which uses these fields.
     */
    private void initView() {
        routeSettingToggle = (ToggleButton) findViewById(R.id.tbRouteSetting);
        markerSettingToggle = (ToggleButton) findViewById(R.id.tbMarkerSetting);
        voiceDistanceLayout = (RelativeLayout) findViewById(R.id.rlVoiceDistanceLayout);
        voiceFrequencyLayout = (RelativeLayout) findViewById(R.id.rlVoiceFrequencyLayout);
        voiceMaxTimeLayout = (RelativeLayout) findViewById(R.id.rlVoiceMaxTimeLayout);
        markerDistanceLayout = (RelativeLayout) findViewById(R.id.rlMarkerDistanceLayout);
        routeFrequencyText = (TextView) findViewById(R.id.tvRouteFrequency);
        routeDistanceText = (TextView) findViewById(R.id.tvRouteDistance);
        routeMaxTimeText = (TextView) findViewById(R.id.tvRouteMaxTime);
        markerDistanceText = (TextView) findViewById(R.id.tvMarkerDistance);
    }

    /**
     * Wires row clicks to onClick and toggles to their handlers. viewModel and runSettings must
     * already be set, because the toggles read them.
     */
    private void bindListeners() {
        findViewById(R.id.rl_setting_permission).setOnClickListener(this);
        findViewById(R.id.layout_voice_setting).setOnClickListener(this);
        findViewById(R.id.rl_setting_custom_data).setOnClickListener(this);

        findViewById(R.id.layout_count_down_r).setOnClickListener(this);
        findViewById(R.id.layout_connect_heart_rate_r).setOnClickListener(this);
        findViewById(R.id.layout_set_map_r).setOnClickListener(this);
        findViewById(R.id.layout_set_runrate_r).setOnClickListener(this);
        voiceDistanceLayout.setOnClickListener(this);
        voiceFrequencyLayout.setOnClickListener(this);
        voiceMaxTimeLayout.setOnClickListener(this);
        markerDistanceLayout.setOnClickListener(this);

        // The new state comes from toggleVoiceEnabled, which flips the stored value, not from
        // is_on. is_on is only sent to analytics.
        tb_setting_voice.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            public void onToggle(boolean is_on) {
                setVoiceChecked(viewModel.toggleVoiceEnabled(), true);
                new AnalyticsManager.Builder()
                        .property("click_element_name", "跑步设置页-语音提示")
                        .property("click_status", is_on ? "开" : "关")
                        .buildTrackV2("ad_click");
            }
        });
        // Each route toggle is checked from runSettings before its listener is attached.
        routeSettingToggle.setChecked(runSettings.isRouteVoiceEnabled());
        routeSettingToggle.setOnToggleChanged(this::applyRouteSetting);
        markerSettingToggle.setChecked(runSettings.isMarkerVoiceEnabled());
        markerSettingToggle.setOnToggleChanged(this::applyMarkerSetting);
        tb_setting_auto_pause.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            public void onToggle(boolean is_on) {
                handleAutoPauseToggle();
                new AnalyticsManager.Builder()
                        .property("开/关", is_on ? "开" : "关")
                        .buildTrack("跑步设置-自动暂停");
            }
        });
        // Auto lighting is written straight to preferences on each change.
        tb_setting_auto_lighting.setOnToggleChanged(open -> {
            MySharedPreferences.getInstance().setAutoLighting(open);
        });
        tb_gps_voice.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                viewModel.setGpsVoicePrompt(on);
            }
        });
    }

    /**
     * Stores the route voice flag. During a started run it is also pushed to the running service's
     * egg detector, so the running session gets the new value too.
     */
    private void applyRouteSetting(boolean isRouteChecked) {
        runSettings.setRouteVoiceEnabled(isRouteChecked);
        if (RunRecordFacade.getInstance().isStarted()) {
            RunningServiceManager.getInstance(this).getEggDetector().setRouteEnabled(isRouteChecked);
        }
    }

    private void applyMarkerSetting(boolean isMarkerChecked) {
        runSettings.setMarkerVoiceEnabled(isMarkerChecked);
    }

    /**
     * A map change closes this screen and forwards 201 to its caller; for example, requestCode 200
     * with resultCode 201 finishes here. An OK heart-rate result saves the device named by the
     * FLAG_NAME and FLAG_ADDRESS extras.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_MAP_CHANGED && requestCode == REQUEST_MAP_SETTING) {
            setResult(RESULT_MAP_CHANGED);
            finish();
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_HEART_RATE_DEVICE) {
            String name = data.getStringExtra("FLAG_NAME");
            String address = data.getStringExtra("FLAG_ADDRESS");
            viewModel.setHeartRateDevice(name, address);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Dispatches row clicks. The four route voice rows open RouteVoiceSettingActivity with 0 for
     * distance, 1 for marker distance, 2 for frequency and 3 for max times.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.rl_setting_custom_data:
                SetCustomDataActivity.launch(this);
                break;
            case R.id.layout_connect_heart_rate_r:
                // When a device is connected, a confirm dialog clears it by saving a null name and
                // address. Otherwise the scan screen opens for a result with request code 123.
                if (viewModel.isHeartRateConnected()) {
                    new MyMaterialDialog.MaterialDialogBuilder(this)
                            .title((R.string.tips))
                            .content((R.string.sure_2_disconnect_device))
                            .negativeText((R.string.cancel))
                            .positiveText((R.string.ok))
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    viewModel.setHeartRateDevice(null, null);
                                    tv_more_heart_rate.setText(R.string.heart_rate_yet_connect);
                                }
                            }).show();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("DEVICE_TYPE", 1245);
                    startActivityForResult(new Intent(this, DeviceScanHeartRateActivity.class).putExtras(bundle), REQUEST_HEART_RATE_DEVICE);
                    new AnalyticsManager.Builder()
                            .buildTrack("跑步设置-连接心率设备");
                }
                break;
            case R.id.layout_count_down_r:
                startActivity(new Intent(this, CountDownSettingActivity.class));
                break;
            case R.id.layout_set_map_r:
                startActivityForResult(new Intent(v.getContext(), MapSettingsActivity.class), REQUEST_MAP_SETTING);
                new AnalyticsManager.Builder()
                        .buildTrack("跑步设置-地图类型");
                break;
            case R.id.layout_set_runrate_r:
                startActivity(new Intent(this, RunStrideRateActivity.class));
                new AnalyticsManager.Builder()
                        .buildTrack("跑步设置-步频节拍器");
                break;
            case R.id.layout_voice_setting:
                // Stamps the click time in epoch seconds. shouldShowVoiceNew compares this stamp
                // with the notice start time, so afterwards the badge stays hidden for any notice
                // that started earlier.
                PreferenceStore.getDefault().putLong("click_voice_type_new", System.currentTimeMillis() / 1000);
                GActivityCenter.VoiceSettingActivity().start(this);
                break;
            case R.id.rlVoiceDistanceLayout:
                RouteVoiceSettingActivity.start(this, 0);
                break;
            case R.id.rlVoiceFrequencyLayout:
                RouteVoiceSettingActivity.start(this, 2);
                break;
            case R.id.rlVoiceMaxTimeLayout:
                RouteVoiceSettingActivity.start(this, 3);
                break;
            case R.id.rlMarkerDistanceLayout:
                RouteVoiceSettingActivity.start(this, 1);
                break;
            case R.id.rl_setting_permission:
                RunPermissionActivity.start(this);
                break;
        }
        // Reports each click that reaches this method to the Sensors Data auto-tracking helper,
        // after the dispatch above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Order matters here. ButterKnife fields must exist before updateLayoutVisibility touches
     * them, and viewModel and runSettings must exist before bindListeners and the first onResume.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_run_settings);
        setTitle(R.string.run_setting);
        GRouter.inject(this);
        ButterKnife.bind(this);
        initView();
        viewModel = new RunSettingsViewModel();
        runSettings = new FirstPauseTip();
        mapType = MapBeanFactory.getMapType();

        updateLayoutVisibility();
        bindListeners();
    }

    /**
     * Saves the SettingInfo singleton each time the screen leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        SettingInfo.shareInstance().save();
    }

    /**
     * Rebuilds labels each time the screen returns, so edits made in the launched screens show.
     */
    @Override
    public void onResume() {
        refreshSettingViews();
        refreshVoiceSettings();

        super.onResume();

        routeDistanceText.setText(runSettings.getRouteVoiceDistance() + "米");
        markerDistanceText.setText(runSettings.getMarkerVoiceDistance() + "米");

        // Values under 60 show in seconds and the rest in whole minutes by integer division: 45
        // gives "45秒", and 90 gives 90 / 60 = 1, shown as "1分钟".
        if (runSettings.getRouteVoiceFrequency() < 60) {
            routeFrequencyText.setText(runSettings.getRouteVoiceFrequency() + "秒");
        } else {
            routeFrequencyText.setText((runSettings.getRouteVoiceFrequency() / 60) + "分钟");
        }

        // -1 shows the unlimited label; any other value shows as a count.
        if (runSettings.getRouteVoiceMaxTimes() == -1) {
            routeMaxTimeText.setText("不限次");
        } else {
            routeMaxTimeText.setText(runSettings.getRouteVoiceMaxTimes() + "次");
        }
    }

    /**
     * The generated ViewBinding attaches this as a debounced click. It opens the voice frequency
     * screen through RxRouter and, on the main thread, refreshes the voice rows for each JSON
     * result emitted. The result's content is not read.
     */
    @OnClick(R.id.layout_voice_frequency)
    public void onVoiceFrequncy(View view) {
        new RxRouter(this).setUrl("priradex://host/voice_setting_frequncey").observe()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<JSONObject>(){

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        refreshVoiceSettings();
                    }
                });
    }
}
