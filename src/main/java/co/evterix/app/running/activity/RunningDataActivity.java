/*
 * Runs the in-run screen. It shows live run data on a two-page pager and, for a new run, plays a
 * circular reveal and a countdown before calling startRunning. Pause, resume, lock, camera and
 * finish actions come from RunningController through RunningEventListener callbacks. Run state
 * comes from RunningDataViewModel LiveData and from EventBus and LiveEventBus events, and each
 * change updates the controller, the fragments and the status views. Finishing passes checks on
 * distance, run nodes, goal progress and virtual track length, then calls stopRun, whose result
 * opens the record or calibration page. When a smart-track config and enabled Bluetooth exist, it
 * also binds a BLE scan service that reports live run figures.
 */
package co.evterix.app.running.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IntDef;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.evterix.app.R;
import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.activity.record.RecordDataActivity;
import co.evterix.app.bean.LocationBean;
import co.evterix.app.bean.RunItem;
import co.evterix.app.bean.SettingInfo;
import co.evterix.app.domain.RunRecord;
import co.evterix.app.eventbus.IncomingTelegramEvent;
import co.evterix.app.eventbus.RunningStatusChangeEvent;
import co.evterix.app.eventbus.UnlockRunEggEvent;
import co.evterix.app.home_v4.activity.HomeActivityV5;
import co.evterix.app.preferences.MySharedPreferences;
import co.evterix.app.running.adapter.RunningDataPagerAdapter;
import co.evterix.app.running.fragment.BaseRunningDataFragment;
import co.evterix.app.running.fragment.RunningDataCustomFragment;
import co.evterix.app.running.fragment.RunningDataMainFragment;
import co.evterix.app.running.model.RunningDataViewModel;
import co.evterix.app.running.onlinehorse.groupphoto.GroupPhotoData;
import co.evterix.app.running.onlinehorse.groupphoto.GroupPhotoViewModel;
import co.evterix.app.running.service.NewRunningService;
import co.evterix.app.running.service.ServiceUtils;
import co.evterix.app.running.view.RunningDataTrackView;
import co.evterix.app.running.widget.RunningCountDownView;
import co.evterix.app.service.BleScanService;
import co.evterix.app.ui.record.RunSettingsActivity;
import co.evterix.app.ui.record.RunningController;
import co.evterix.app.util.RxJavaPluginUtils;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.widget.MyMaterialDialog;
import co.evterix.middleware.widget.dailog.run.RunTargetFinishDialog;
import co.evterix.middleware.widget.run.RunHeartView;
import co.evterix.record.bean.LockRunEgg;
import co.evterix.solnolio.bean.SmartTrackResult;
import co.evterix.solnolio.viewmodel.SolnolioViewModel;
import co.evterix.track.bean.VirtualTrackData;
import co.evterix.track.dao.VirtualTrackDataDao;
import co.evterix.weather.bean.Weather;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.grouter.GActivityCenter;
import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import app.core.LoginUserHolder;
import app.device.ble.BleScanner;
import lib.shared.common.cache.VipVoiceHelper;
import app.cache.VisitorKt;
import app.base.core.resource.Resource;
import app.middleware.provider.ProviderRegistry;
import lib.shared.common.record.RunDataSource;
import running.service.RunRecordFacade;
import app.rx.SimpleSubscriber;
import app.api.download.ActivityStack;
import app.util2.DistanceFormatter;
import app.util2.Logger;
import app.util2.NumberFormatter;
import lib.shared.common.util.PermissionHelper;
import app.util2.PreferenceStore;
import app.util2.ResourceUtils;
import app.util2.ScreenUtils;
import app.util2.TimeFormatter;
import lib.shared.common.util.TrackUtils;
import app.core.common.util.gson.GsonProvider;
import app.home.presenter.HomeRunPresenterImpl;
import app.cache.prefs.MatchLivePrefs;
import lib.shared.running.prefs.tips.FirstPauseTip;
import lib.shared.running.smarttrack.SmartTrackStore;
import app.main.weather.cache.WeatherCache;
import common.anim.SimpleAnimatorListener;

import rx.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * 跑中页面
 **/
@RouterActivity("running_data")
public class RunningDataActivity extends AppCompactBaseActivity implements RunningController.RunningEventListener {
    private static final String LOG_TAG = "RunningDataActivity";

    /**
     * Intent extra key for the run type. openRecordPage also uses this key to pass the final type
     * to the record page.
     */
    private static final String EXTRA_RUN_TYPE = "runType";
    /**
     * Preference key that startWithRunType writes. initData falls back to it when the intent
     * yields RUN_TYPE_NORMAL, and openRecordPage and the give-up handlers remove it.
     */
    public static final String PREF_RUN_TYPE = "sp_run_type";
    /** 无智能跑道时传0 */
    public static final int RUN_TYPE_NORMAL = 0;
    public static final int RUN_TYPE_SMART = 1;
    public static final int REQUEST_SAVE_RECORD = 666;// 跳转到去保存跑步记录页面的请求码
    /**
     * Injected by GRouter.inject in onCreate. If it is still false, initData falls back to the
     * "needLock" intent extra, and a true value makes initView lock the controls at once.
     */
    @RouterField("need_lock")
    public boolean needLock;

    /**
     * Resolved in initData. RUN_TYPE_SMART opens the map when the countdown ends, triggers
     * prepareSmartTrack for an unstarted run, and is forwarded to the record page.
     */
    private int runType = RUN_TYPE_NORMAL;
    /**
     * Created only in startSmartTrack after BleScanner.init succeeds; the BLE scan callback uses
     * it to report each hit.
     */
    private SolnolioViewModel solnolioViewModel;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothStateReceiver bluetoothStateReceiver;
    /**
     * Copied from runningManager.getCoupon in initData when that value is positive, otherwise left
     * at 0, and passed to the record page as "coupon".
     */
    private int couponId;

    /**
     * Set true in onCreate for an already started run and after the first overlay, so the Lottie
     * smart-track overlay plays at most once per activity and not at all on a reopened run.
     */
    private boolean smartTrackShown;
    private SmartTrackResult smartTrackResult;
    /**
     * Track id read in initData. A nonzero id together with a non-empty virtualPathJson switches
     * on the outdoor track tip or the indoor track guide.
     */
    private int virtualTrackId;
    private VirtualTrackData virtualTrack;
    /**
     * Points parsed from virtualPathJson as a list of double arrays; initView hands them to
     * running_data_track_view for indoor virtual tracks.
     */
    private List<double[]> virtualPath = new ArrayList<>();
    private String virtualPathJson = "";
    /**
     * False until the first weak-GPS warning fires. After that, onGpsStatusChanged repeats the
     * warning only on its longer interval.
     */
    private boolean gpsWeakWarned = false;
    /**
     * Result of bindService for BleScanService. onDestroy unbinds that connection only when this
     * is true.
     */
    private boolean serviceBound;


    /**
     * Limits values marked with this annotation to the two run type constants; retention is
     * SOURCE, so the check only applies at build time.
     */
    @IntDef({RUN_TYPE_NORMAL, RUN_TYPE_SMART})
    @Retention(RetentionPolicy.SOURCE)
    public @interface RunningDataMarker {

    }

//region View

    @BindView(R.id.heartView)
    public RunHeartView heartView;
    @BindView(R.id.layout_bottom)
    public FrameLayout layout_bottom;
    @BindView(R.id.fl_running_data)
    public FrameLayout fl_running_data;
    @BindView(R.id.ll_running_data_content)
    public LinearLayout ll_running_data_content;
    @BindView(R.id.count_down_view)
    public RunningCountDownView count_down_view;
    @BindView(R.id.iv_running_map)
    public ImageView iv_running_map;
    @BindView(R.id.iv_egg_reminder)
    public ImageView iv_egg_reminder;
    @BindView(R.id.ll_running_outdoor_btn)
    public LinearLayout ll_running_outdoor_btn;
    @BindView(R.id.ll_running_target)
    public LinearLayout ll_running_target;
    @BindView(R.id.progress_bar)
    public ProgressBar progress_bar;
    @BindView(R.id.tv_run_type)
    public TextView tv_run_type;
    @BindView(R.id.iv_running_gps_status)
    public ImageView iv_running_gps_status;
    @BindView(R.id.iv_running_live)
    public ImageView iv_running_live;
    @BindView(R.id.view_pager)
    public ViewPager view_pager;
    @BindView(R.id.iv_running_arrow_left)
    public ImageView iv_running_arrow_left;
    @BindView(R.id.iv_running_arrow_right)
    public ImageView iv_running_arrow_right;
    @BindView(R.id.tv_running_hint)
    public TextView tv_running_hint;
    @BindView(R.id.tv_run_status)
    public TextView tv_run_status;
    @BindView(R.id.fl_running_vip_voice)
    public FrameLayout fl_running_vip_voice;
    @BindView(R.id.v_setting_permission_dot)
    public View v_setting_permission_dot;
    @BindView(R.id.running_data_track_view)
    public RunningDataTrackView running_data_track_view;
    @BindView(R.id.sv_stop_runing_video_player)
    public SurfaceView sv_stop_runing_video_player;
    @BindView(R.id.guide_data_track_view)
    public LinearLayout guide_data_track_view;
    @BindView(R.id.fl_running_setting)
    public ViewGroup fl_running_setting;
    @BindView(R.id.iv_running_camera)
    public ImageView iv_running_camera;
    @BindView(R.id.iv_running_setting)
    public ImageView iv_running_setting;
    @BindView(R.id.iv_running_music)
    public ImageView iv_running_music;
    @BindView(R.id.fl_running_topbar)
    public FrameLayout fl_running_topbar;
    @BindView(R.id.v_running_lock_topbar_cover)
    public View v_running_lock_topbar_cover;
    @BindView(R.id.v_running_lock_cover)
    public View v_running_lock_cover;
    @BindView(R.id.tv_track_tip)
    public TextView tv_track_tip;
    @BindView(R.id.tv_track_name)
    public TextView tv_track_name;
    @BindView(R.id.tv_smart_track_label)
    public TextView tv_smart_track_label;
    @BindView(R.id.tv_running_target)
    public TextView tv_running_target;
    @BindView(R.id.tv_running_target_progress)
    public TextView tv_running_target_progress;
    @BindView(R.id.tv_indoor_track_tip)
    public TextView tv_indoor_track_tip;

//endregion

    private Unbinder unbinder;
    /**
     * Pager pages in order: the main data page, then the custom page. Arrow visibility compares
     * the current page with size() - 1, and updateProgressBarAlpha notifies every entry.
     */
    private List<BaseRunningDataFragment> fragments = new ArrayList<>();
    /**
     * Built in initData over layout_bottom with this activity as listener. It owns the
     * pause/resume/finish buttons and the lock state that isLocked reports.
     */
    private RunningController runningController;
    public boolean showNavigation;
    private RunningDataViewModel runningViewModel;
    /**
     * Taken from the view model in onCreate. It supplies the meters, seconds, goals, track ids and
     * outdoor flag that the checks in this class read.
     */
    private RunRecordFacade runningManager;
    private RunRecord runRecord;
    private MatchLivePrefs liveHelper;


    private VipVoiceHelper vipVoiceHelper;
    private GestureDetector gestureDetector;
    /**
     * The single dialog tracked by showDialog. showPauseTimeoutDialog checks it so that it never
     * opens over another dialog.
     */
    private Dialog currentDialog;
    /**
     * True between onPause and onResume. While it is set, both circular reveals are skipped and
     * the countdown or run start happens without animation.
     */
    private boolean paused;
    /**
     * Kept so onDestroy can remove the forever observer. It stays null for indoor runs because
     * observeGpsStabilize returns early.
     */
    private Observer<Integer> gpsStabilizeObserver;
    /**
     * Last run status from the view model. Statuses 2 and 3 dim the goal progress bar and allow
     * the auto-end hint to show.
     */
    private int runningStatus;
    /**
     * Goal amount for targetType; 0 means no goal, which hides the target row and skips the goal
     * checks in onFinishRequested.
     */
    private int targetValue;
    /**
     * 0 is a goal in meters, 1 a goal in seconds, 2 a goal shown with the calories unit;
     * buildTargetText formats each kind.
     */
    private int targetType;
    private GroupPhotoData groupPhotoData;
    private GroupPhotoViewModel groupPhotoViewModel;
    /**
     * Set by finishRun to record whether the last stop was requested as a goal-distance stop.
     */
    private boolean goalStopped;
    /**
     * Guards openRecordPage so repeated finished-run results start the record page only once.
     */
    private boolean recordOpened;
    private int unusedCounter; // 未使用变量

    /**
     * Opens with a scene transition built from the caller. initTransition later postpones that
     * transition until the data layout has been laid out.
     */
    public static void startWithTransition(Activity activity, boolean needLock) {
        Intent intent = new Intent(activity, RunningDataActivity.class);
        intent.putExtra("needLock", needLock);
        ContextCompat.startActivity(activity, intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity).toBundle());
    }

    public static void startRunningData(Context context, boolean needLock) {
        Intent intent = new Intent(context, RunningDataActivity.class);
        intent.putExtra("needLock", needLock);
        context.startActivity(intent);
    }

    /**
     * Also saves the run type in PREF_RUN_TYPE, so initData can still recover it when a later
     * launch comes through a starter that sends no run type extra.
     */
    public static void startWithRunType(@NonNull Context context, boolean needLock, int runType) {
        Intent intent = new Intent(context, RunningDataActivity.class);
        intent.putExtra("needLock", needLock);
        intent.putExtra(EXTRA_RUN_TYPE, runType);
        PreferenceStore.getDefault().putInt(PREF_RUN_TYPE, runType);

        context.startActivity(intent);
    }

    /**
     * The navigation flag goes to preferences, not the intent. onCreate reads "show_navigation" on
     * every launch, so the stored value also applies to launches from the other starters until it
     * is overwritten.
     */
    public static void startWithNavigation(Context context, boolean needLock, boolean showNavigation) {
        Intent intent = new Intent(context, RunningDataActivity.class);
        intent.putExtra("needLock", needLock);
        PreferenceStore.getDefault().putBoolean("show_navigation", showNavigation);
        context.startActivity(intent);
    }

    /**
     * Only registerBluetoothReceiver creates it, once a smart track starts; the private
     * constructor blocks instantiation from other classes.
     */
    public static class BluetoothStateReceiver extends BroadcastReceiver {
        private BluetoothStateReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Hands the broadcast to the Sensors Data push tracker before it is handled here.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();

            // 蓝牙关闭时通知停止智能跑道
            if (action != null && BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)
                    && intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0) == BluetoothAdapter.STATE_OFF) {
                LiveEventBus.get("smart_track").post("");
            }
        }
    }

    /**
     * On connect, starts a BLE scan whose callback receives a beacon id and two flags: one to show
     * the smart-track overlay and one to report the hit.
     */
    private final ServiceConnection bleServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            ((BleScanService.LocalBinder) service).startScan((bleId, shouldReport, shouldShowOverlay) -> {
                if (shouldShowOverlay) {
                    showSmartTrackAnimation();
                }
                if (shouldReport) {
                    // The meter is read once, so the distance and the derived value use the same
                    // reading. The derived value is weight × kilometres × 1.036, truncated: 60 kg
                    // at 5000 m gives 60 × 5 × 1.036 = 310.8, sent as "310".
                    int meter = runningManager.getMeter();
                    solnolioViewModel.reportSmartTrack(bleId,
                            String.valueOf(meter),
                            String.valueOf(runningManager.getSecond()),
                            NumberFormatter.padToTwoDecimals(runningManager.getRealTimeAltitude()),
                            String.valueOf(runningManager.getCurrentPace()),
                            String.valueOf((int) (ProviderRegistry.getUser().getMyInfo().getWeight() * meter / 1000F * 1.036)),
                            String.valueOf(runningManager.getAudioController().getHeartRate()));
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * Returns without binding anything unless there is a stored config and an enabled Bluetooth
     * adapter, and the config parses into a result with a non-null list.
     */
    @SuppressLint("MissingPermission")
    private void startSmartTrack() {
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        SmartTrackStore store = SmartTrackStore.INSTANCE;
        if (store.getConfig() == null || bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            return;
        }

        // The config data is a JSON string parsed with Gson. Its list is then turned back into
        // JSON so it can be wrapped in the org.json JSONArray that BleScanner.init takes.
        smartTrackResult = GsonProvider.getGson().fromJson(store.getConfig().getData(), SmartTrackResult.class);
        if (smartTrackResult == null || smartTrackResult.getData() == null
                || smartTrackResult.getData().getList() == null) {
            return;
        }

        try {
            // Only when init returns true does it create the view model, bind the scan service and
            // listen for Bluetooth state; a false result leaves smart track off for this run.
            if (BleScanner.init(this, new JSONArray(GsonProvider.getGson().toJson(smartTrackResult.getData().getList())))) {
                solnolioViewModel = new ViewModelProvider(this).get(SolnolioViewModel.class);
                serviceBound = bindService(new Intent(this, BleScanService.class), bleServiceConnection, Context.BIND_AUTO_CREATE);
                if (smartTrackResult != null) {
                    registerBluetoothReceiver();
                }
            }
        } catch (JSONException | Error e) {
            e.printStackTrace();
        }
    }



    /**
     * The progress bar drops to half opacity, and every fragment is told, when status is 2 or 3 or
     * the controls are locked; otherwise it shows at full opacity. Called after each status change
     * and each lock change.
     */
    private void updateProgressBarAlpha() {
        boolean _mIsRunning = (runningStatus == 2 || runningStatus == 3 || runningController.isLocked());
        for (BaseRunningDataFragment fragment : fragments) {
            fragment.onTrackVisibilityChanged(_mIsRunning);
        }
        progress_bar.setAlpha(_mIsRunning ? 0.5F : 1F);
    }


    /**
     * Loads the track for the current id into the virtualTrack field, which
     * showNeverChallengedDialog reads afterwards. Returns true only for a positive id with a known
     * length greater than the meters run: 3000 m on a 5000 m track gives true, and a track without
     * a length gives false.
     */
    private boolean isVirtualTrackUnfinished() {
        int virtualTrackId2 = runningManager.getTrackId();
        if (virtualTrackId2 > 0) {
            virtualTrack = VirtualTrackDataDao.getInstance().getTrackData(virtualTrackId2);
            if (virtualTrack != null && virtualTrack.getTrackLength() != null
                    && runningManager.getMeter() < virtualTrack.getTrackLength()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Listens for adapter state changes. The matching unregister is either the smart_track
     * observer or onDestroy.
     */
    private void registerBluetoothReceiver() {
        bluetoothStateReceiver = new BluetoothStateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(bluetoothStateReceiver, filter);
    }

    /**
     * Runs two seconds after the service restart. The finishing check keeps a closing activity
     * from binding, and any bind failure is reported instead of thrown.
     */
    private void bindRunningService() {
        if (isFinishing()) {
            return;
        }
        try {
            bindService(new Intent(this, NewRunningService.class), locationServiceConnection, Context.BIND_AUTO_CREATE);
        } catch (Throwable e) {
            RxJavaPluginUtils.reportError(e);
        }
    }

    /**
     * Connect does nothing here. Losing the binding or having it die restarts the running service
     * through ServiceUtils.
     */
    private ServiceConnection locationServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            ServiceUtils.restartService(getContext());
        }

        @Override
        public void onBindingDied(ComponentName name) {
            ServiceUtils.restartService(getContext());
        }
    };

    /**
     * -1 matches no drawable, so the first status always sets an icon; after that, a repeat of the
     * same state skips setImageResource.
     */
    private int lastGpsIconRes = -1;

    /**
     * -1 means the GPS-off icon plus possible warnings; any other non-null value shows the live
     * icon and leaves the warning timer untouched.
     */
    private void onGpsStatusChanged(Integer i) {
        if (i == null) {
            return;
        }

        if (i == -1) {
            if (lastGpsIconRes != R.drawable.ico_outdoor_gps_off) {
                lastGpsIconRes = R.drawable.ico_outdoor_gps_off;
                iv_running_gps_status.setImageResource(R.drawable.ico_outdoor_gps_off);
            }

            long now = System.currentTimeMillis();

            // The first weak report stores now + 5 s. A later weak report warns once more than 15
            // s have passed since that stored time, so at least 20 s after the first. Example:
            // first at t=0 stores 5000; a report at 21000 gives 16000 > 15000 and warns. After
            // that, warnings repeat only when more than 120 s have passed since the previous one.
            if (!gpsWeakWarned) {
                if (lastWeakGpsTime == 0) {
                    lastWeakGpsTime = now + 5_000;
                } else {
                    if (now - lastWeakGpsTime > 15_000) {
                        lastWeakGpsTime = now;
                        gpsWeakWarned = true;
                        warnWeakGps();
                    }
                }
            } else {
                if (now - lastWeakGpsTime > 120_000) {
                    lastWeakGpsTime = now;
                    warnWeakGps();
                }
            }
        } else {
            if (lastGpsIconRes != R.drawable.ico_outdoor_gps_live) {
                lastGpsIconRes = R.drawable.ico_outdoor_gps_live;
                iv_running_gps_status.setImageResource(R.drawable.ico_outdoor_gps_live);
            }
        }
    }


    private long lastWeakGpsTime;

    /**
     * Shows a centred toast and plays the prompt sound through runningManager only when the GPS
     * voice prompt is enabled in the run settings.
     */
    private void warnWeakGps() {
        String msg = "当前信号弱，请至空旷地区定位";
        showToast(msg);

        boolean shouldPlayGpsWeakVoice = runningManager.getRecordManager().getRunSettings().isGpsVoicePrompt();
        if (shouldPlayGpsWeakVoice) {
            runningManager.playSound(1060);
        }
    }


    // 锁屏时仍显示跑中页
    private void applyLockScreenFlags() {
        // The lockScreenFlagSet guard means the flags are applied once until clearLockScreenFlags
        // resets it. They are applied only when PermissionHelper.isLockScreenEnabled(false) is
        // false and the lock-screen run setting is on. API 27 and later use setShowWhenLocked,
        // older versions use window flags, and failures are reported rather than thrown.
        if (!lockScreenFlagSet) {
            lockScreenFlagSet = true;
            try {
                if (!PermissionHelper.isLockScreenEnabled(false) && SettingInfo.shareInstance().getRunSetting().isOpenLockScreen()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                        setShowWhenLocked(true);
                    } else {
                        //noinspection deprecation
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
                    }
                }
            } catch (Throwable e) {
                RxJavaPluginUtils.reportError(e);
            }
        }
    }

    /**
     * Checks the same two conditions as applyLockScreenFlags, clears the two window flags and
     * resets the guard, so a later apply runs again.
     */
    private void clearLockScreenFlags() {
        if (lockScreenFlagSet) {
            lockScreenFlagSet = false;
            if (!PermissionHelper.isLockScreenEnabled(false) && SettingInfo.shareInstance().getRunSetting().isOpenLockScreen()) {
                try {
                    //noinspection deprecation
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
                } catch (Throwable e) {
                    RxJavaPluginUtils.reportError(e);
                }
            }
        }
    }


    /**
     * Only outdoor runs follow GPS status. observeForever has no lifecycle owner, so the observer
     * is stored and removed by hand in onDestroy.
     */
    private void observeGpsStabilize() {
        if (!runningManager.isOutDoorMode()) {
            return;
        }
        gpsStabilizeObserver = i -> onGpsStatusChanged(i);

        LiveEventBus.get("GPSStabilize", Integer.class).observeForever(gpsStabilizeObserver);
    }

    /**
     * ViewModel.目标进度
     */
    private void observeTargetProgress() {

        // This observer and the other ViewModel observers below are tied to this activity's
        // lifecycle, so they stop delivering once it is destroyed.
        runningViewModel.getTargetProgress().observe(this, target -> onTargetProgressChanged(target));
    }

    /**
     * 监听完成跑步 transform 到 跑步纪录
     */
    private void observeFinishedRun() {
        runningViewModel.getFinishedRun().observe(this, result -> onFinishedRun(result));
    }

    /**
     * 是否达成 长时间暂停
     */
    private void observeAutoEndTime() {
        runningViewModel.getAutoEndTime().observe(this, second -> onAutoEndTimeChanged(second));
    }

    /**
     * 跑步状态 状态机 当前是否是 跑步中，暂停中
     */
    private void observeRunStatus() {
        runningViewModel.getRunStatus().observe(this, status -> onRunStatusChanged(status));
    }

    /**
     * 跑步实时数据
     */
    private void observeRunItem() {
        runningViewModel.getRunItem().observe(this, item -> onRunItemChanged(item));
    }

    /**
     * Takes fragments from the fragment manager, not the local list, and binds the item only to
     * those that are added. For an indoor run on a virtual track with a path, it also marks the
     * track view's data as set, once per bound fragment.
     */
    private void onRunItemChanged(RunItem runItem) {
        if (runItem == null) return;
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof BaseRunningDataFragment && fragment.isAdded()) {
                ((BaseRunningDataFragment) fragment).bindRunItem(runItem);
                //虚拟跑道室内
                if (virtualTrackId != 0 && !TextUtils.isEmpty(virtualPathJson)) {
                    if (!runningManager.isOutDoorMode()) {
                        running_data_track_view.setData(true);
                    }
                }
            }
        }
    }

    /**
     * While status is 2 or 3, the hint shows the formatted remaining time. At 0 the pause-timeout
     * dialog opens, with small true under 100 m: 80 m gives the fail-save text, 250 m the
     * auto-save text.
     */
    private void onAutoEndTimeChanged(Integer second) {
        if (second == null) return;
        if (runningStatus == 2 || runningStatus == 3) {
            tv_running_hint.setText(getString(R.string.run_edit_stats_auto_end_time, TimeFormatter.formatSeconds(second)));
            tv_running_hint.setVisibility(View.VISIBLE);
        }
        if (second == 0) {
            showPauseTimeoutDialog(!(runningManager.getMeter() >= 100));
        }
    }

    /**
     * Code -876 hides the progress dialog, -232 shows it, and 0 carries the saved RunRecord; other
     * codes are ignored. On success a null record returns home, an indoor run opens distance
     * calibration with fid and postRunId and finishes, and an outdoor run opens the record page.
     */
    private void onFinishedRun(Resource result) {
        if (result == null) return;
        switch (result.code) {
            case -876:
                dismissProgressDialog();
                break;
            case -232:
                showProgressDialog();
                break;
            case 0:
                dismissProgressDialog();
                runRecord = (RunRecord) result.data;
                if (runRecord == null) {
                    finishToHome();
                } else {
                    if (!runningManager.isOutDoorMode()) {
                        DistanceCalibrationActivity.start(this, runRecord.fid, runRecord.postRunId);
                        finish();
                    } else {
                        openRecordPage();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Caps the value at 100: 130 shows 100 plus the achieved text, and 45 shows " 45%".
     */
    private void onTargetProgressChanged(Integer target) {
        if (target == null) return;
        Integer _target = Math.min(target, 100);
        progress_bar.setProgress(_target);
        if (_target >= 100) {
            tv_running_target.setText("目标已达成");
        }

        tv_running_target_progress.setText(" " + _target + "%");
    }

    /**
     * 智能结束弹窗 选择
     */
    private void onSmartStopChoice(int[] param, MaterialDialog dialog, View itemView, int position, CharSequence text) {
        // param comes from getRunNodes: index 0 is the duration and index 1 the meters shown in
        // the dialog. Item 0 stops with param[1] as the second stopRun argument and item 1 with 0;
        // both log analytics and report a marker exception. Any other item, the cancel entry, only
        // dismisses.
        if (position == 0) {
            Logger.log("智能结束", param[1]);
            runningViewModel.stopRun(false, param[1]);
            new AnalyticsManager.Builder().property("名称", text.toString()).buildTrack("跑步中-智能结束弹窗");

            RxJavaPluginUtils.reportError(new RxJavaPluginUtils.SmartStopRunningException());
        } else if (position == 1) {
            Logger.log("直接结束", param[1]);
            runningViewModel.stopRun(false, 0);
            new AnalyticsManager.Builder().property("名称", text.toString()).buildTrack("跑步中-智能结束弹窗");

            RxJavaPluginUtils.reportError(new RxJavaPluginUtils.NormalStopRunningException());
        } else {
            dialog.dismiss();
        }
    }

    /**
     * 目标结果弹窗 选择
     */
    private void onTargetDialogChoice(RunTargetFinishDialog dialog, View itemView, int position, CharSequence text) {
        // Position 0 stops as a real-distance save (stopRun false); every other position stops as
        // a goal-distance save (stopRun true).
        if (position == 0) {
            runningViewModel.stopRun(false, 0);
            Logger.logMessage("目标模式真实距离保存");
        } else {
            Logger.logMessage(" 目标模式目标距离保存");
            runningViewModel.stopRun(true, 0);
        }
    }


    private void onUnfinishedGiveUp(MaterialDialog dialog, DialogAction which) {
        // Clearing the stored run type stops a later launch without an extra from reusing this
        // run's type.
        runningViewModel.stopRun(false, 0);
        PreferenceStore.getDefault().remove(PREF_RUN_TYPE);
    }

    private void onContinueUnfinished(MaterialDialog dialog, DialogAction which) {
        // Resumes only when a track id is set; otherwise the dialog just closes and the run state
        // stays unchanged.
        if (runningManager.getTrackId() > 0) {
            runningViewModel.resumeRun();
            tv_run_status.setText(R.string.running_onway);
        }
    }

    private void onDiscardConfirmed(MaterialDialog dialog, DialogAction which) {
        runningViewModel.stopRun(false, 0);
    }

    private void onContinueRunConfirmed(MaterialDialog dialog, DialogAction which) {
        runningViewModel.resumeRun();
        tv_run_status.setText(R.string.running_onway);
    }

    private void onGiveUpRunConfirmed(MaterialDialog dialog, DialogAction which) {
        // Clears the stored run type first, then stops through finishRun so goalStopped is
        // recorded as false.
        PreferenceStore.getDefault().remove(PREF_RUN_TYPE);
        finishRun(false);
    }

    public void finishRun(boolean isGoalStop) {
        // Stops with 0 as the run-node distance; the view model's finished-run result then drives
        // onFinishedRun.
        goalStopped = isGoalStop;
        runningViewModel.stopRun(isGoalStop, 0);
    }

    private void onResumeConfirmed(MaterialDialog dialog, DialogAction which) {
        if (runningManager.getTrackId() > 0) {
            runningViewModel.resumeRun();
            tv_run_status.setText(R.string.running_onway);
        }
    }

    public final void showPauseTimeoutDialog(boolean small) {
        // Unlike showDialog, this returns while another dialog is showing instead of replacing it.
        // It shows nothing while finishing; the dialog cannot be cancelled, and confirming stops
        // the run.
        if ((currentDialog != null && currentDialog.isShowing())) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        int content = small ? R.string.pause_timeout_fail_save : R.string.pause_timeout_auto_save;

        showDialog(new MyMaterialDialog.Builder(this)
                .content(content)
                .positiveText(R.string.verify).cancelable(false)
                .onPositive((dialog, which) -> onTimeoutSaveConfirmed(dialog, which))
                .build());
    }

    /**
     * Moves the content from -target back to its resting place over 300 ms; animateContentDown
     * runs the reverse.
     */
    public void animateContentUp(float target) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(ll_running_data_content, "translationY", -target, 0);
        animator.setDuration(300);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    private void startCountdown() {
        // The countdown listener calls onCountdownFinished, and the bottom controls become visible
        // as the countdown starts.
        count_down_view.startCountDown();
        count_down_view.setListener(() -> onCountdownFinished());
        layout_bottom.setVisibility(View.VISIBLE);
    }

    /**
     * Posted from initView so the map icon is laid out before its screen position is read. The
     * reminder sits 26 dp from the left and 60 dp above the map icon's top; if the map view is
     * missing, the position stays 0 and the top margin becomes -60 dp.
     */
    private void positionEggReminder() {
        int[] mapLocation = new int[2];
        if (iv_running_map != null) {
            iv_running_map.getLocationOnScreen(mapLocation);
        }
        if (iv_egg_reminder != null) {
            FrameLayout.LayoutParams eggParams = (FrameLayout.LayoutParams) iv_egg_reminder.getLayoutParams();
            eggParams.setMargins(ScreenUtils.dpToPx(26F), mapLocation[1] - ScreenUtils.dpToPx(60F), 0, 0);
            iv_egg_reminder.setLayoutParams(eggParams);
        }
        refreshEggReminder();
    }

    private void playEnterReveal() throws IllegalStateException {
        count_down_view.setClickable(true);
        // Before Lollipop, while paused, or in navigation mode, the countdown starts without a
        // reveal.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || paused || showNavigation) {
            startCountdown();
            return;
        }
        // The radius is the view's diagonal, e.g. 1080×1920 px gives about 2203 px, so the circle
        // grown from half the screen width and 600 dp down covers the whole view.
        float radius = (float) Math.hypot(fl_running_data.getHeight(), fl_running_data.getWidth());
        Animator reveal = ViewAnimationUtils.createCircularReveal(fl_running_data,
                ScreenUtils.getScreenWidth(getContext()) / 2, ScreenUtils.dpToPx(600F),
                0f,
                radius);

        reveal.setInterpolator(new AccelerateDecelerateInterpolator());

        reveal.setDuration(600);
        reveal.start();

        // The countdown starts together with the 600 ms reveal, not after it.
        startCountdown();
    }

    @SuppressWarnings("unused")
    public void animateContentDown(float target) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(ll_running_data_content, "translationY", 0, -target);
        animator.setDuration(300);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    /**
     * Allows at most one tracked dialog: a showing one is dismissed before the new one is stored
     * and shown. Nothing is shown while finishing.
     */
    public void showDialog(Dialog dialog) {
        if (isFinishing()) {
            return;
        }
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
        }
        currentDialog = dialog;
        dialog.show();
    }

    /**
     * 距离太短，结束跑步前的确认弹窗
     */
    public void showDistanceTooShortDialog() {
        // Used when finishing at 100 m or less. Continue resumes only on a track run; give up
        // clears the run type and stops.
        showDialog(new MyMaterialDialog.Builder(getContext()).title(R.string.tips)
                .content(R.string.distance_too_short2save_tips)
                .positiveText(R.string.continue_running).negativeText(R.string.give_up_confirm).cancelable(false)
                .onPositive((dialog, which) -> onResumeConfirmed(dialog, which))
                .onNegative((dialog, which) -> onGiveUpRunConfirmed(dialog, which))
                .build());
    }

    /**
     * 虚拟跑道未跑完
     */
    public void showNeverChallengedDialog() {
        // Left empty when no track or length is loaded. virtualTrack is filled by
        // isVirtualTrackUnfinished, which runs just before this dialog in onFinishRequested.
        String trackLength = "";
        if (virtualTrack != null && virtualTrack.getTrackLength() != null) {
            trackLength = TrackUtils.formatLength(virtualTrack.getTrackLength());
        }
        showDialog(new MyMaterialDialog.Builder(getContext()).title(R.string.tips)
                .content(ResourceUtils.getFormattedString(R.string.never_challenged_successfully_track, trackLength))
                .positiveText(R.string.continue_running).negativeText(R.string.give_up_confirm).cancelable(false)
                .onPositive((dialog, which) -> onContinueRunConfirmed(dialog, which))
                .onNegative((dialog, which) -> onDiscardConfirmed(dialog, which))
                .build());
    }

    /**
     * 目标没完成
     */
    public void showNotCompletedDialog() {
        // Shown when a goal run is finished below 100% progress. Continue resumes only on a track
        // run; give up stops and clears the stored run type.
        showDialog(new MyMaterialDialog.Builder(getContext()).title(R.string.tips)
                .content(R.string.has_not_been_completed)
                .positiveText(R.string.continue_running)
                .onPositive((dialog, which) -> onContinueUnfinished(dialog, which))
                .negativeText(R.string.give_up_confirm).cancelable(false)
                .onNegative((dialog, which) -> onUnfinishedGiveUp(dialog, which))
                .build());
    }

    /**
     * 规定时间内未完成，智能结束或直接结束
     */
    public void showNotFinishDialog(final int[] errorResult) {
        // Offers stopping at the run-node meters (errorResult[1]), stopping at the current meters
        // from RunDataSource, or cancel; the duration text uses errorResult[0].
        showDialog(new MyMaterialDialog.Builder(getContext()).title(R.string.tips)
                .content(ResourceUtils.getFormattedString(R.string.not_finish_running_in_time,
                        DistanceFormatter.formatMeter(errorResult[1]), TimeFormatter.formatDuration(errorResult[0])))
                .items(ResourceUtils.getFormattedString(R.string.not_finish_running_intelligence_end,
                                DistanceFormatter.formatMeter(errorResult[1])),
                        ResourceUtils.getFormattedString(R.string.not_finish_running_end_directly,
                                DistanceFormatter.formatMeter(RunDataSource.get(this).getMeter())),
                        getResources().getText(R.string.cancel)).cancelable(false)
                .itemsCallback((dialog, itemView, position, text) -> onSmartStopChoice(errorResult, dialog, itemView, position, text))
                .build());
    }

    public void showRunTargetFinishDialog(int meter, int targetValue) {
        // Shown when a distance goal is overshot by 40 m or more; the choice picks a real-distance
        // or a goal-distance save.
        new RunTargetFinishDialog(this,
                meter, targetValue).setOnChoiceListener(
                (dialog, itemView, position, text) -> onTargetDialogChoice(dialog, itemView, position, text)).show();
    }

    @OnClick({R.id.iv_running_map})
    public void onMapClick() {
        // Opening the map hides the egg reminder for good by clearing its preference. After the
        // screen has turned off, mapPending makes the map open without the shared-element
        // transition, and the flag is then cleared.
        if (iv_egg_reminder != null) {
            iv_egg_reminder.setVisibility(View.GONE);
            PreferenceStore.getInstance().putBoolean("UnlockRunEggReminder", false);
        }
        if (mapPending) {
            RunningMapActivity.launch(this);
            mapPending = false;
        } else {
            new AnalyticsManager.Builder().buildTrack("跑步中-地图展开");
            int[] location = new int[2];
            iv_running_map.getLocationInWindow(location);
            // The transition starts from the centre of the map icon, e.g. an icon at (40, 200)
            // sized 96×96 gives (88, 248).
            RunningMapActivity.startWithTransition(RunningDataActivity.this, location[0] + iv_running_map.getWidth() / 2, location[1] + iv_running_map.getHeight() / 2);
        }
    }

    /**
     * Shows a tips dialog for the last egg in the facade's lock-egg list, then hides the reminder
     * icon.
     */
    @OnClick(2131298060)
    public void eggReminder() {
        List<LockRunEgg> lockRunEggs = RunRecordFacade.getInstance().getLockEggs();
        LockRunEgg lockRunEgg = lockRunEggs.get(lockRunEggs.size() - 1);
        EggTipsDialog eggTipsDialog = new EggTipsDialog(getContext(), lockRunEgg.getIconImg(), lockRunEgg.getTitle(), "");
        eggTipsDialog.show();
        if (iv_egg_reminder != null) {
            iv_egg_reminder.setVisibility(View.GONE);
        }
    }

    /**
     * Tapping the indoor guide reveals the track view.
     */
    @OnClick(2131297544)
    public void onGuideToTrackViewClick() {
        running_data_track_view.setVisibility(View.VISIBLE);
    }

    /**
     * Opens a web page at the share URL built from the stored race and team ids.
     */
    @OnClick(R.id.iv_running_live)
    public void onLiveClick() {
        new AnalyticsManager.Builder().buildTrack("跑步中-LIVE");
        GActivityCenter.BuilderSet.WebViewActivityHelper webViewActivity = GActivityCenter.WebViewActivity();
        webViewActivity.url(liveHelper.buildShareUrl(liveHelper.getRaceId(), liveHelper.getTeamId())).start(this);
    }

    @OnClick(R.id.iv_running_music)
    public void onMusicClick() {
    }

    /**
     * Logs the tap and opens the run settings screen.
     */
    @OnClick(2131297476)
    public void onSettingClick() {
        AnalyticsManager.appClick("跑中页-跑步设置", "", "", 0, "");
        startActivity(new Intent(this, RunSettingsActivity.class));
    }

    /**
     * Stores the tap time in seconds, opens voice settings, then closes the banner through
     * onVipVoiceLayoutClick so it also stays closed afterwards.
     */
    @OnClick(2131298384)
    public void onVipVoiceClick() {
        PreferenceStore.getDefault().putLong("click_voice_type_new", System.currentTimeMillis() / 1000L);
        GActivityCenter.VoiceSettingActivity().start(this);
        onVipVoiceLayoutClick();
        AnalyticsManager.appClick("跑中页-体验会员个性化语音包toast");
    }

    /**
     * markClosed records the dismissal, so the banner stays hidden the next time isVipVoiceEnabled
     * is checked.
     */
    @OnClick(2131297479)
    public void onVipVoiceLayoutClick() {
        vipVoiceHelper.markClosed();
        fl_running_vip_voice.setVisibility(View.GONE);
    }

    @OnClick(R.id.iv_running_camera)
    public void onCameraClick() {
        if (runningController != null) {
            runningController.openCamera();
        }
    }

    @OnClick(R.id.iv_running_lock)
    public void onLockClick() {
        // Lock-screen flags are applied before the controls lock, so the locked screen can also
        // show over the keyguard.
        applyLockScreenFlags();
        lockRunningControls();
        AnalyticsManager.appClick("跑中页-锁定操作版", "", "", 0, "");
    }

    /**
     * Hides and disables the outdoor button row and the egg reminder, then locks the controller;
     * nothing happens without a controller.
     */
    private void lockRunningControls() {
        if (runningController != null) {
            if (ll_running_outdoor_btn != null) {
                ll_running_outdoor_btn.setVisibility(View.INVISIBLE);
                ll_running_outdoor_btn.setEnabled(false);
            }
            if (iv_egg_reminder != null) {
                iv_egg_reminder.setVisibility(View.GONE);
            }
            runningController.lock();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before the layout is set, so the window flags are in place when the screen first
        // appears.
        applyLockScreenFlags();
        setContentView(R.layout.activity_running_data);
        Logger.log(LOG_TAG, "onCreate");
        // Router fields must be injected before initData reads needLock, and ButterKnife must bind
        // before any view below is used.
        GRouter.inject(this);
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        runningViewModel = ViewModelProviders.of(this).get(RunningDataViewModel.class);
        runningManager = runningViewModel.getRunningManager();
        vipVoiceHelper = new VipVoiceHelper();
        // On KitKat and later the top bar's margin grows by the status bar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            openAndroidLStyle();
            int statusHeight = ScreenUtils.getStatusBarHeight();
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) fl_running_topbar.getLayoutParams();
            params.topMargin = params.topMargin + statusHeight;
        }

        heartView.setTheme(1);

        showNavigation = PreferenceStore.getDefault().getBoolean("show_navigation", false);
        // A run not started yet gets the enter transition and countdown. An already started run
        // skips both, shows the controls at once and starts the smart-track scan immediately.
        if (!runningManager.isStarted()) {
            new FirstPauseTip().markShown();
            initTransition();

            if (runningManager.getTrackId() > 0) {
                AnalyticsManager.appClick("跑前页-开始跑步", "", "", runningManager.getTrackId(), "", "极速跑道", runningManager.getTrackName());
            } else {
                AnalyticsManager.appClick("跑前页-开始跑步");
            }
        } else {
            smartTrackShown = true;
            startSmartTrack();

            layout_bottom.setVisibility(View.VISIBLE);
            count_down_view.setVisibility(View.GONE);
            overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
        }

        // initData must come before initView: it builds runningController and resolves targetType,
        // needLock and the virtual path that initView relies on.
        initData();
        initView();
        observeViewModels();
        registerScreenReceiver();
        refreshWeatherIfStale();
        tv_run_status.setText(RunRecordFacade.getInstance().isRunning() ? R.string.running_onway : R.string.running_pause);
        // Restarts the running service now and binds to it two seconds later.
        startRunningService();
        PermissionHelper.checkPermissions(RunningDataActivity.this);
    }

    private void startRunningService() {
        ServiceUtils.restartService(RunningDataActivity.this);
        // A plain Handler on the main thread delays the bind by 2000 ms.
        new Handler().postDelayed(() -> bindRunningService(), 2000);
    }

    /**
     * Weather times are in seconds. Cached weather older than 7200 s, e.g. 9000 s old, starts a
     * location subscription that loads weather for each non-null location. With no cached weather,
     * nothing is refreshed.
     */
    private void refreshWeatherIfStale() {
        final Weather weather = new WeatherCache().getWeather();
        final long _nowTime = System.currentTimeMillis() / 1000;
        if (weather != null) {
            if (_nowTime - weather.getTime() > 2 * 3600) {
                ProviderRegistry.getLocation()
                        .observeLocation()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleSubscriber<LocationBean>() {
                            @Override
                            public void onNext(LocationBean loc) {
                                if (loc != null) {
                                    new HomeRunPresenterImpl(null).loadWeather(loc);
                                }
                            }
                        });
            }
        }
    }

    @Override
    public void onResumeRequested() {
        runningViewModel.resumeRun();
        tv_run_status.setText(R.string.running_onway);
    }

    @Override
    public void onPauseRequested() {
        runningViewModel.pauseRun();
        tv_run_status.setText(R.string.running_pause);
    }

    @Override
    public void onFinishRequested(boolean isForce) {
        if (isForce) {
            finishRun(false);
        } else {
            runningViewModel.checkBeforeFinish();
            int meter = runningManager.getMeter();
            // Checks only run above 100 m; exactly 100 m or less goes to the too-short dialog.
            if (meter > 100) {
                int[] errorResult = runningManager.getRunNodes();
                // A non-null run-nodes result takes precedence over goal and virtual track checks.
                if (errorResult != null) {
// 智能结束
                    showNotFinishDialog(errorResult);
                } else {
                    Logger.logMessage("目标模式 mTargetType=" + targetType);
                    if (this.targetValue > 0) {
                        // Uses the bar's progress, which onTargetProgressChanged has capped at
                        // 100.
                        if (progress_bar.getProgress() < 100) {
                            showNotCompletedDialog();
                        } else {
                            // For a distance goal, an overshoot of 40 m or more asks which
                            // distance to save: 5050 m against 5000 m gives 50 and a dialog, while
                            // 5030 m stops directly as a goal stop. Other goal kinds stop as
                            // non-goal runs.
                            if (targetType == 0 || runningManager.getGoalMeter() > 0) {
                                int goalMeter = this.targetValue;
                                int diff = meter - goalMeter;
                                boolean existDiff = diff >= 40;
                                if (existDiff) {
                                    showRunTargetFinishDialog(meter, goalMeter);
                                } else {
                                    finishRun(true);
                                }
                            } else {
                                finishRun(false);
                            }
                        }
                    } else {
                        // 判断未跑完虚拟跑道
                        if (isVirtualTrackUnfinished()) {
                            showNeverChallengedDialog();
                        } else {
                            finishRun(false);
                        }
                    }
                }
            } else {
                showDistanceTooShortDialog();
            }
        }
    }

    @Override
    public void showToast(int resId) {
        // The overloads chain from resource id to string to a short toast centred on screen.
        showToast(getResources().getString(resId));
    }

    @Override
    public void showToast(String message) {
        showToast(message, Toast.LENGTH_SHORT);
    }

    @Override
    public void showToast(String message, int duration) {
        Toast toast = Toast.makeText(this, message, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public void onLockChanged(boolean isLocked) {
        // Returns if the views are not bound, so a callback after unbinding touches nothing.
        if (null == ll_running_outdoor_btn) return;

        // Only outdoor runs show the button row; indoor runs keep the hidden state from initView.
        if (runningManager.isOutDoorMode()) {
            ll_running_outdoor_btn.setVisibility(isLocked ? View.INVISIBLE : View.VISIBLE);
            ll_running_outdoor_btn.setEnabled(!isLocked);
        }
        if (isLocked) {
            iv_egg_reminder.setVisibility(View.GONE);
        } else {
            refreshEggReminder();
        }
        v_running_lock_topbar_cover.setVisibility(isLocked ? View.VISIBLE : View.GONE);
        v_running_lock_cover.setVisibility(isLocked ? View.VISIBLE : View.GONE);
        fl_running_setting.setVisibility(isLocked ? View.GONE : View.VISIBLE);
        if (isLocked) {
            iv_running_live.setVisibility(View.GONE);
        } else {
            // On unlock the LIVE icon returns only for outdoor runs with an active match live.
            iv_running_live.setVisibility(runningManager.isOutDoorMode() && liveHelper.isMatchLive() ? View.VISIBLE : View.GONE);
        }
        int currentIndex = view_pager.getCurrentItem();
        // On unlock the arrows follow the page again: none left of page 0 and none right of the
        // last page.
        iv_running_arrow_left.setVisibility(isLocked || currentIndex == 0 ? View.GONE : View.VISIBLE);
        iv_running_arrow_right.setVisibility(isLocked || currentIndex == fragments.size() - 1 ? View.GONE : View.VISIBLE);

        updateProgressBarAlpha();

        //极速跑道
        if (virtualTrackId != 0 && !TextUtils.isEmpty(virtualPathJson) && runningManager.isOutDoorMode() && !isLocked) {
            tv_track_tip.setVisibility(View.VISIBLE);
            // The name text is set only for marathon tracks with a name; otherwise the tip keeps
            // its earlier text.
            if (runningManager.getMarathonTrackId() != 0 && !TextUtils.isEmpty(runningManager.getTrackName())) {
                tv_track_tip.setText(runningManager.getTrackName() + "进行中");
            }
        } else {
            tv_track_tip.setVisibility(View.GONE);
        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (isFinishing()) {
            return;
        }

        // A relaunch while unlocked applies the lock-screen flags and locks the controls; an
        // already locked screen is left as it is.
        if (null != runningController && !runningController.isLocked()) {
            applyLockScreenFlags();
            lockRunningControls();
        }
    }

    private boolean lockScreenFlagSet = false;

    private boolean revealStarted;

    @Override
    public void onPause() {
        super.onPause();
        // Read by the reveal code, which skips its animations while the activity is in the
        // background.
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // A guest who is not a visitor is sent to login; this activity finishes and the rest of
        // resume is skipped.
        if (LoginUserHolder.isGuest() && !VisitorKt.isVisitor()) {
            GRouter.getInstance().startActivity(this, "priradex://login?avideHack=1");
            finish();
            return;
        }
        runningManager.getRecordManager().resetCheatCount(0);
        runningViewModel.setVisible(false);
        paused = false;
        v_setting_permission_dot.setVisibility(PermissionHelper.isPermissionGranted(this)
                ? View.INVISIBLE : View.VISIBLE);
        Window window = getWindow();
        MySharedPreferences.getInstance().flush();
        // Keeps the screen on for every resume.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Re-reads the goal with the same priority as initData: meters, then goal daka, then
        // seconds. If none is set, the previous values stay.
        if (runningManager.getGoalMeter() > 0) {
            targetType = 0;
            targetValue = runningManager.getGoalMeter();
        } else if (runningManager.getGoalDaka() > 0) {
            targetType = 2;
            targetValue = runningManager.getGoalDaka();
        } else if (runningManager.getGoalSecond() > 0) {
            targetType = 1;
            targetValue = runningManager.getGoalSecond();
        }
    }

//region Event
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnlockRunEggEvent(UnlockRunEggEvent event) {
        refreshEggReminder();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRunningStatusChangeEvent(RunningStatusChangeEvent event) {
        // Refreshes the view model state and sets the label from the facade's running flag.
        runningViewModel.refreshStatus();
        if (RunRecordFacade.getInstance().isRunning()) {
            tv_run_status.setText(R.string.running_onway);
        } else {
            tv_run_status.setText(R.string.running_pause);
        }

    }

    private void refreshEggReminder() {
        // Shows the reminder only when the outdoor button row is visible and the stored flag is
        // set, so a locked or indoor screen keeps it hidden.
        if (iv_egg_reminder != null && ll_running_outdoor_btn != null
                && ll_running_outdoor_btn.getVisibility() == View.VISIBLE) {
            boolean visibility = PreferenceStore.getInstance().getBoolean("UnlockRunEggReminder", false);
            iv_egg_reminder.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIncomingTelegramEvent(IncomingTelegramEvent event) {
        // The event closes this screen unless it is already finishing.
        if (!isFinishing()) {
            finish();
        }
    }
//endregion

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.log(LOG_TAG, "onDestroy");
        unbinder.unbind();
        runningViewModel.release();
        // The screen receiver is registered in every onCreate, so it is always unregistered here.
        unregisterReceiver(screenReceiver);

        if (gpsStabilizeObserver != null) {
            LiveEventBus.get("GPSStabilize", Integer.class).removeObserver(gpsStabilizeObserver);
        }
        EventBus.getDefault().unregister(this);
        // If the run never started, audio is initialised as idle before leaving.
        if (!runningManager.isStarted()) {
            runningManager.initAudioIfIdle(this);
        }
        try {
            // The bind happens two seconds after creation and may never have run; unbindService
            // then throws IllegalArgumentException, which is caught here.
            unbindService(locationServiceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (serviceBound) {
            unbindService(bleServiceConnection);
        }

        // Skipped when the smart_track observer has already unregistered the receiver and set it
        // to null.
        if (smartTrackResult != null && bluetoothStateReceiver != null) {
            unregisterReceiver(bluetoothStateReceiver);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful save return shows a centred save-success toast.
        if (requestCode == REQUEST_SAVE_RECORD && resultCode == RESULT_OK) {//保存跑步记录返回
            Toast toast = Toast.makeText(this, ResourceUtils.getFormattedString(R.string.save_success), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    public final void openRecordPage() {
        // Nothing happens without a record, and at most one record page opens; the stored run type
        // is cleared and this screen finishes after starting the page.
        if (runRecord == null || recordOpened) {
            return;
        }
        recordOpened = true;
        Intent intent = new Intent(this, RecordDataActivity.class);
        Bundle data = new Bundle();
        data.putInt("fid", runRecord.getFid());
        data.putInt("postRunId", runRecord.getPostRunId());
        data.putInt("is_fraud", runRecord.getIs_fraud());
        data.putInt("coupon", couponId);
        data.putInt("uid", LoginUserHolder.getInstance().getUid());
        data.putBoolean("is_finish", true);
        data.putString("callback", runningManager.getCallback());
        // Any run type other than smart is sent as normal.
        if (runType == RUN_TYPE_SMART) {
            data.putInt(EXTRA_RUN_TYPE, RUN_TYPE_SMART);
        } else {
            data.putInt(EXTRA_RUN_TYPE, RUN_TYPE_NORMAL);
        }
        PreferenceStore.getDefault().remove(PREF_RUN_TYPE);
        intent.putExtras(data);

        startActivity(intent);
        finish();
    }

    public void finishToHome() {
        // Finishes first, then opens home only when activityFrom is empty; turning the screen off
        // clears it for that reason.
        super.finish();
        if (TextUtils.isEmpty(activityFrom)) {
            startActivity(new Intent(this, HomeActivityV5.class));
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    private void onTimeoutSaveConfirmed(MaterialDialog dialog, DialogAction which) {
        // Stops the run after a pause timeout with no goal and no run-node distance.
        runningViewModel.stopRun(false, 0);
    }

    @Override
    public void onBackPressed() {
    }


    private void initData() {
        gestureDetector = new GestureDetector(this, flingListener);
        // The controller receives 1 for outdoor and 7 for indoor runs.
        int type = runningManager.isOutDoorMode() ? 1 : 7;
        if (runningManager.getCoupon() > 0) {
            couponId = runningManager.getCoupon();
        }

        virtualTrackId = runningManager.getTrackId();
        // The lookup goes into a local variable; the virtualTrack field is only filled by
        // isVirtualTrackUnfinished.
        VirtualTrackData virtualTrack = VirtualTrackDataDao.getInstance().getTrackData(virtualTrackId);
        if (virtualTrack != null && virtualTrack.getVirtualPath() != null) {
            virtualPathJson = virtualTrack.getVirtualPath();
            if (!TextUtils.isEmpty(virtualPathJson)) {
                // Gson needs the TypeToken to rebuild the generic List<double[]> from the stored
                // path.
                virtualPath = new Gson().fromJson(virtualPathJson, new TypeToken<List<double[]>>() {
                }.getType());
            }
        }
        runningController = new RunningController(this, layout_bottom, type);
        runningController.setRunningListener(this);
        if (!needLock) {
            // A router-injected true wins; otherwise the intent extra decides, defaulting to
            // false.
            needLock = getIntent().getBooleanExtra("needLock", false);
        }
        if (getIntent() != null && getIntent().hasExtra(EXTRA_RUN_TYPE)) {
            runType = getIntent().getIntExtra(EXTRA_RUN_TYPE, RUN_TYPE_NORMAL);
        }
        // A normal type from the intent, or no extra at all, falls back to the stored preference.
        if (runType == RUN_TYPE_NORMAL) {
            runType = PreferenceStore.getDefault().getInt(PREF_RUN_TYPE, RUN_TYPE_NORMAL);
        }

        // Distance has the highest priority, then goal daka, then seconds; the first positive
        // value sets the type.
        if (runningManager.getGoalMeter() > 0) {
            targetType = 0;
            targetValue = runningManager.getGoalMeter();
        } else if (runningManager.getGoalDaka() > 0) {
            targetType = 2;
            targetValue = runningManager.getGoalDaka();
        } else if (runningManager.getGoalSecond() > 0) {
            targetType = 1;
            targetValue = runningManager.getGoalSecond();
        }

        // Smart-track preparation happens only before a smart run starts, not when an already
        // started run is reopened.
        if (runType == RUN_TYPE_SMART && !runningManager.isStarted()) {
            runningViewModel.prepareSmartTrack();
        }

    }

    private void initTransition() {
// supportPostponeEnterTransition will be called to indicate that we need the Activity
// to wait to start the enter transition until we tell it to, by calling startPostponedEnterTransition().
        supportPostponeEnterTransition();

        // Posting defers the reveal until fl_running_data is laid out, so playEnterReveal sees its
        // real size.
        fl_running_data.post(() -> onTransitionReady());
    }

    private void onTransitionReady() {
// after the element view is laid out, call startPostponedEnterTransition().
        supportStartPostponedEnterTransition();

        // A circular reveal on a detached view throws IllegalStateException; it is reported and
        // the reveal is skipped.
        try {
            playEnterReveal();
        } catch (IllegalStateException e) {
            RxJavaPluginUtils.reportError(e);
        }
    }

    private void onCountdownFinished() {
        // The guard makes the run start only once, even if the countdown reports finishing more
        // than once.
        if (revealStarted) {
            return;
        }
        revealStarted = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !paused) {
            float finalRadius = (float) Math.hypot(ll_running_data_content.getHeight(), ll_running_data_content.getWidth());

            // Start and end radii are both the content diagonal, so the content stays fully shown
            // while the countdown shrinks.
            Animator anim =
                    ViewAnimationUtils.createCircularReveal(ll_running_data_content,
                            0,
                            0,
                            finalRadius,
                            finalRadius);
            anim.setDuration(600);

            //最下方倒计时消失
            Animator animator = ViewAnimationUtils.createCircularReveal(count_down_view,
                    ScreenUtils.getScreenWidth(getContext()) / 2,
                    ScreenUtils.dpToPx(680F),
                    finalRadius,
                    0f);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.setDuration(600);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(anim, animator);
            animatorSet.start();
            animator.addListener(new SimpleAnimatorListener() {
                @SuppressLint("MissingPermission")
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (count_down_view != null) {
                        count_down_view.setVisibility(View.GONE);
                    }
                    runningViewModel.startRunning();
                    if (showNavigation || runType == RUN_TYPE_SMART) {
                        onMapClick();
                    }
                    startSmartTrack();
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    // Switches to AppTheme as the closing animation starts.
                    setTheme(R.style.AppTheme);
                }
            });
        } else {
            // Without the animation, the same start sequence runs at once.
            count_down_view.setVisibility(View.GONE);
            runningViewModel.startRunning();
            if (showNavigation || runType == RUN_TYPE_SMART) {
                onMapClick();
            }
            startSmartTrack();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat and later the voice banner moves down by the status bar height.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fl_running_vip_voice.getLayoutParams();
            params.topMargin = params.topMargin + ScreenUtils.getStatusBarHeight();
        }
        fl_running_vip_voice.setVisibility(vipVoiceHelper.isVipVoiceEnabled() ? View.VISIBLE : View.GONE);

        iv_running_map.post(() -> positionEggReminder());

        // Outdoor shows the GPS icon; indoor shows the run type text instead.
        if (runningManager.isOutDoorMode()) {
            tv_run_type.setVisibility(View.GONE);
            iv_running_gps_status.setVisibility(View.VISIBLE);
        } else {
            tv_run_type.setVisibility(View.VISIBLE);
            iv_running_gps_status.setVisibility(View.GONE);
        }

        liveHelper = new MatchLivePrefs();

        int uid = LoginUserHolder.getInstance().getUid();
        boolean userHasRaceRecord = PreferenceStore.getInstance().contains("match_live_uid");
        int raceUid = 0;
        if (userHasRaceRecord) {
            raceUid = PreferenceStore.getInstance().getInt("match_live_uid", 0);
        }
        iv_running_live.setVisibility(runningManager.isOutDoorMode() && liveHelper.isMatchLive() ? View.VISIBLE : View.GONE);

        fragments.add(RunningDataMainFragment.newInstance(targetType));
        fragments.add(new RunningDataCustomFragment());
        // A limit of 2 keeps both pages alive, so onRunItemChanged can bind either one.
        view_pager.setOffscreenPageLimit(2);
        RunningDataPagerAdapter mPagerAdapter = new RunningDataPagerAdapter(getSupportFragmentManager(), fragments);
        view_pager.setAdapter(mPagerAdapter);
        view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                iv_running_arrow_left.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                iv_running_arrow_right.setVisibility(position == fragments.size() - 1 ? View.GONE : View.VISIBLE);
            }
        });

        List<Integer> tipResByTime = new FirstPauseTip().getTips();
        // With exactly four tip values and any of them 0 or more, the pager opens on the custom
        // page.
        if (tipResByTime != null && tipResByTime.size() == 4) {
            if (tipResByTime.get(0) >= 0 || tipResByTime.get(1) >= 0 || tipResByTime.get(2) >= 0 || tipResByTime.get(3) >= 0) {
                view_pager.setCurrentItem(1);
            }
        }
        iv_running_arrow_left.setOnClickListener(view -> onPreviousPage(view));
        iv_running_arrow_right.setOnClickListener(view -> onNextPage(view));

        if (runningManager.isOutDoorMode()) {
            ll_running_outdoor_btn.setVisibility(View.VISIBLE);
            ll_running_outdoor_btn.setEnabled(true);
        } else {
            ll_running_outdoor_btn.setVisibility(View.INVISIBLE);
            ll_running_outdoor_btn.setEnabled(false);
        }

        //目标跑
        if (targetValue > 0) {
            ll_running_target.setVisibility(View.VISIBLE);
            // The label joins the goal prefix with buildTargetText, e.g. 5000 m goal becomes the
            // prefix plus the kilometre text.
            tv_running_target.setText(getString(R.string.run_goal_colon) + buildTargetText());
        } else {
            ll_running_target.setVisibility(View.GONE);
        }

        // Locks the controls right away when the launch asked for it; this needs runningController
        // from initData.
        if (needLock) {
            lockRunningControls();
        }
        //极速跑道
        if (virtualTrackId != 0 && !TextUtils.isEmpty(virtualPathJson) && runningManager.isOutDoorMode()) {
            tv_track_tip.setVisibility(View.VISIBLE);
            if (runningManager.getMarathonTrackId() != 0 && !TextUtils.isEmpty(runningManager.getTrackName())) {
                tv_track_tip.setText(runningManager.getTrackName() + "进行中");
            }
        } else {
            tv_track_tip.setVisibility(View.GONE);
        }

        //室内引导
        if (virtualTrackId != 0 && !TextUtils.isEmpty(virtualPathJson) && !runningManager.isOutDoorMode()) {
            guide_data_track_view.setVisibility(View.VISIBLE);
            running_data_track_view.setTrackData(virtualTrackId, virtualPath);
            tv_track_name.setText(runningManager.getTrackName());
            if (runningManager.getMarathonTrackId() != 0) {
                tv_indoor_track_tip.setVisibility(View.GONE);
            }
        } else {
            guide_data_track_view.setVisibility(View.GONE);
        }

        // Guests do not get the settings and camera buttons.
        if (LoginUserHolder.isGuest()) {
            fl_running_setting.setVisibility(View.GONE);
            iv_running_camera.setVisibility(View.GONE);
        } else {
            fl_running_setting.setVisibility(View.VISIBLE);
            iv_running_camera.setVisibility(View.VISIBLE);
        }

    }

    private CharSequence buildTargetText() {
        String result = "";
        switch (targetType) {
            case 0:
                if (targetValue > 0) {
                    // 42195 and 21097 show the full and half marathon names; other distances show
                    // kilometres, e.g. 5000 becomes 5 passed to padToTwoDecimals plus the
                    // kilometre unit.
                    if (targetValue == 42195) {
                        result = getString(R.string.full_marathon);
                    } else if (targetValue == 21097) {
                        result = getString(R.string.half_marathon);
                    } else {
                        result = NumberFormatter.padToTwoDecimals(((double) targetValue) / 1000) + " " + getResources().getString(R.string.kilometer);
                    }
                } else {
                    result = targetValue + " " + getResources().getString(R.string.kilometer);
                }
                break;
            case 1:
                int _runTime;
                _runTime = targetValue;
                if (_runTime > 0) {
                    int hour;
                    int min;
                    // Seconds split into hours and minutes, with leftover seconds rounding the
                    // minute up: 3725 gives hour 1, 125 % 60 leaves 5 so min = 2 + 1 = 3; zero
                    // parts are left out.
                    hour = _runTime / 3600;
                    min = ((_runTime % 3600) / 60);
                    if (((_runTime % 3600) % 60 > 0)) {
                        min += 1;
                    }

                    if (hour != 0) {
                        result = hour + " " + getResources().getString(R.string.hour);
                    }
                    if (min != 0) {
                        result = result + min + " " + getResources().getString(R.string.minute);
                    }
                } else {
                    result = targetValue + " " + getResources().getString(R.string.minute);
                }
                break;
            case 2:
                // Calorie goals show the value with the calories unit.
                result = targetValue + " " + getString(R.string.calories_unit);
                break;
        }
        return result;
    }

    private void observeViewModels() {
        observeRunItem();
        observeRunStatus();
        observeAutoEndTime();
        observeTargetProgress();
        observeGpsStabilize();
        observeFinishedRun();
        // Bluetooth turning off posts on "smart_track"; the receiver is unregistered and set to
        // null so onDestroy does not unregister it again.
        LiveEventBus.get("smart_track", String.class).observe(this, new Observer<String>() {
            @Override
            @SuppressLint("MissingPermission")
            public void onChanged(String value) {
                unregisterReceiver(bluetoothStateReceiver);
                bluetoothStateReceiver = null;
                SmartTrackStore.INSTANCE.getConfig();
            }
        });
    }

    private void registerScreenReceiver() {
        // Screen-off and low-battery broadcasts go to screenReceiver, which onDestroy unregisters.
        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenFilter.addAction(Intent.ACTION_BATTERY_LOW);
        registerReceiver(screenReceiver, screenFilter);
    }

    @SensorsDataInstrumented
    private void onPreviousPage(View view) {
        int currentPage = view_pager.getCurrentItem();
        // Stays on page 0 when already there; the tap is still reported to Sensors Data.
        if (currentPage > 0) {
            currentPage = currentPage - 1;
            view_pager.setCurrentItem(currentPage);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onNextPage(View view) {
        int currentPage = view_pager.getCurrentItem();
        // Stays on the last page when already there; the tap is still reported.
        if (currentPage < fragments.size() - 1) {
            currentPage = currentPage + 1;
            view_pager.setCurrentItem(currentPage);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Set when the screen turns off; the next map tap then opens the map without the
     * shared-element transition.
     */
    private boolean mapPending;

    private final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            final String action = intent.getAction();
            if (action == null) {
                return;
            }

            switch (action) {
                case Intent.ACTION_SCREEN_OFF:
                    try {
                        if (isFinishing()) {
                            return;
                        }

                        // Screen off clears the activity stack and activityFrom, so a later
                        // finishToHome opens the home screen. It also marks the map to open
                        // without the shared-element transition.
                        ActivityStack.getInstance().clear();
                        RunningDataActivity.this.activityFrom = null;
                        mapPending = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case Intent.ACTION_BATTERY_LOW:
                    // Low battery starts the record manager's storage step.
                    runningManager.getRecordManager().startStorage();
                    break;
            }
        }
    };

    private GestureDetector.SimpleOnGestureListener flingListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Both events must exist and the controls be unlocked; a downward drag over 400 px at
            // more than 3000 px/s vertical speed leaves for home.
            if (e1 != null && e2 != null) {
                if (!runningController.isLocked()) {
                    float diff = e2.getRawY() - e1.getRawY();
                    if (diff > 400 && velocityY > 3000) {
                        finishToHome();
                        AnalyticsManager.appClick("跑中页-下拉", "");
                        return true;
                    }
                }
            }
            return false;
        }
    };


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch goes to the fling detector first; the normal dispatch result is returned, so
        // taps and scrolls still reach the views.
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }


    private void showSmartTrackAnimation() {
        // The label shows on every overlay request; the full-screen animation only plays once.
        if (tv_smart_track_label != null) {
            tv_smart_track_label.setVisibility(View.VISIBLE);
        }
        if (!smartTrackShown) {
            smartTrackShown = true;
            LottieAnimationView animationView = new LottieAnimationView(this);
            animationView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            if (fl_running_data != null) {
                fl_running_data.addView(animationView);
                animationView.setImageAssetsFolder("smart_track");
                // The overlay is added on top of the data view with a dark translucent background,
                // plays once its composition loads, and removes itself when the animation ends.
                animationView.setBackgroundColor(Color.parseColor("#cc000000"));
                animationView.setOnClickListener(v -> SensorsDataAutoTrackHelper.trackViewOnClick(v));
                animationView.setAnimation("smart_track_anim.json");
                animationView.addLottieOnCompositionLoadedListener((LottieComposition composition) -> {
                    animationView.playAnimation();
                });
                animationView.addAnimatorListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        fl_running_data.removeView(animationView);
                    }
                });
            }
        }
    }

    private void onRunStatusChanged(Integer runStatus) {
        if (runStatus == null) {
            return;
        }

        // The status is stored even without a controller, so updateProgressBarAlpha and the
        // auto-end hint still use the latest value.
        runningStatus = runStatus;

        if (null == runningController) {
            return;
        }

        // 0 detaches the controller, -1 shows running, 1 shows the controls and hides the hint, 2
        // shows paused, and 3 pauses the UI; other values change nothing but the progress bar
        // alpha.
        if (runStatus == 0) {
            runningController.onDetach();
        } else if (runStatus == -1) {
            runningController.showRunning();
        } else if (runStatus == 1) {
            runningController.showControls();
            tv_running_hint.setVisibility(View.INVISIBLE);
        } else if (runStatus == 2) {
            runningController.showPaused();
        } else if (runStatus == 3) {
            runningController.pauseUi();
        }

        updateProgressBarAlpha();
    }

}
