/*
 * Pre-run screen where the user picks outdoor or indoor running, an optional goal, a shoe and a
 * virtual track before a run starts. Routing fields are filled by GRouter.inject. onCreate then
 * derives startMode (1 outdoor, 7 indoor), loads live-race and marathon data, builds the pager and
 * pushes the goal, track and marathon settings into the shared RunRecordFacade singleton. Tapping
 * start runs a chain: an optional one-time sensor check, then GPS and permission prompts, then an
 * optional run tip. startRunSession then opens RunningDataActivity and finishes this screen two
 * seconds later. startMode and the target fields are shared by all these steps.
 */
package co.evterix.app.running.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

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
import co.evterix.app.activity.record.SensorCheckActivity;
import co.evterix.app.bean.LocationBean;
import co.evterix.app.bean.SettingInfo;
import co.evterix.app.bean.olmarathon.OLMarathonV2;
import co.evterix.app.eventbus.TrainRunEvent;
import co.evterix.app.handler.NotifyParams;
import co.evterix.app.running.adapter.StartRunningPagerAdapter;
import co.evterix.app.running.dialog.SelectShoeDialog;
import co.evterix.app.running.fragment.IndoorRunFragment;
import co.evterix.app.running.fragment.OutdoorRunFragment;
import co.evterix.app.running.widget.TrackRouteImageView;
import co.evterix.app.ui.record.RunSettingsActivity;
import co.evterix.app.util.DialogNotifyUtils;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.view.event.ui.MatchLiveView;
import co.evterix.app.widget.CustomViewPager;
import co.evterix.base.privacy.FuncPermissionHelper;
import co.evterix.base.privacy.FuncPrivacyHelper;
import co.evterix.base.utils.PriradexExtention;
import co.evterix.map.activity.WarePhoneTipsActivity;
import co.evterix.middleware.bean.MatchLive;
import co.evterix.middleware.viewmodel.MatchLiveViewModel;
import co.evterix.shoe.bean.UserShoe;
import co.evterix.shoe.viewmodel.UserShoeListViewModel;
import co.evterix.track.bean.UserLastTrackIdBean;
import co.evterix.track.bean.VirtualTrackData;
import co.evterix.track.dao.VirtualTrackDataDao;
import co.evterix.track.mvvm.viewmodel.LevelViewModel;
import co.evterix.track.mvvm.viewmodel.TrackViewModel;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;
import com.grouter.GActivityCenter;
import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;

import app.core.LoginUserHolder;
import app.agreement.FunctionAgreement;
import app.lib.core.cache.VipVoiceTip;
import app.cache.VisitorKt;
import app.base.core.resource.Resource;
import app.upload.ImageUrlUtils;
import app.progress.record.MarathonHelper;
import app.middleware.provider.LocationService;
import app.middleware.provider.ProviderRegistry;
import running.service.RunRecordFacade;
import app.rx.SimpleSubscriber;
import app.util2.DateFormatter;
import app.util2.DistanceUtils;
import app.util2.ImageLoader;
import app.util2.Logger;
import app.util2.PreferenceStore;
import app.lib.core.util.RunSettingChecker;
import app.util2.ScreenUtils;
import app.util2.SystemUtils;
import app.util2.TimeFormatter;
import app.net.result.Result2;
import app.location.CityLocator;
import app.lib.platform.report.task.LocationReporter;
import app.lib.platform.tip.IndoorTipRecorder;
import app.state.LocationHolder;
import app.cache.prefs.MatchLivePrefs;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

@RouterActivity("StartRunningActivity")
public class StartRunningActivity extends AppCompactBaseActivity {

    private final static String TAG = "StartRunningActivity";

    /**
     * Request code for SelectTargetActivity. It is the only request code that onActivityResult
     * acts on.
     */
    private static final int REQUEST_SELECT_TARGET = 666;
    /**
     * Request code used when launching SensorCheckActivity on the first indoor start.
     */
    private static final int REQUEST_SENSOR_CHECK = 1002;

    /**
     * Measured only for its height, which sizes fl_running_scroll_head and the track-route square
     * in updateScrollHeight.
     */
    @BindView(R.id.fl_running_container)
    public FrameLayout fl_running_container;

    @BindView(R.id.sv_runing_video_player)
    public SurfaceView sv_runing_video_player;

    @BindView(R.id.ll_running_track)
    public RelativeLayout ll_running_track;

    @BindView(R.id.iv_location_egg)
    public ImageView iv_location_egg;

    @BindView(R.id.fl_running_warmup)
    public LinearLayout fl_running_warmup;

    @BindView(R.id.scroll_view)
    public ScrollView scroll_view;

    @BindView(R.id.fl_running_scroll_head)
    public FrameLayout fl_running_scroll_head;

    @BindView(R.id.fl_running_shoe_setting)
    public FrameLayout fl_running_shoe_setting;

    @BindView(R.id.view_pager)
    public CustomViewPager view_pager;

    @BindView(R.id.layout_running_start)
    public RelativeLayout layout_running_start;

    @BindView(R.id.v_running_cover)
    public View v_running_cover;

    @BindView(R.id.iv_track_route)
    public TrackRouteImageView iv_track_route;

    @BindView(R.id.layout_running_target)
    public ViewGroup layout_running_target;

    @BindView(R.id.rl_track_route)
    public RelativeLayout rl_track_route;

    /**
     * Entry point of the start flow, also called by onTrainRunEvent. Every branch either opens
     * another screen or dialog, or ends in startRunSession through the permission callbacks.
     */
    @OnClick(R.id.tv_start)
    public void onStartClick() {
        // Clears the recorder's cheat counter so each new attempt starts from zero.
        runManager.getRecordManager().resetCheatCount(0);
        // Hides the live-race overlay. dispatchKeyEvent swallows the back key while that overlay
        // is visible.
        match_live_view.getMatchLiveView().setVisibility(View.GONE);

        //没有开启过性能检测
        final int hasCheckDevice = SettingInfo.shareInstance().getRunSetting().getHasSensorScreenOffBug();
        // Indoor, non-guest users whose stored flag is still 0 get the sensor check once. The flag
        // is saved as 1 before launching, so the next tap skips it. Because of the return, the run
        // does not start and the user must tap again.
        if (startMode == 7
                && hasCheckDevice == 0 && !LoginUserHolder.isGuest()) {
            SettingInfo.shareInstance().getRunSetting().setHasSensorScreenOffBug(1);
            SettingInfo.shareInstance().save();
            startActivityForResult(new Intent(this, SensorCheckActivity.class), REQUEST_SENSOR_CHECK);
            return;
        }

        // The outdoor path requires GPS. When GPS is off, the user is sent to system settings and
        // nothing else happens on this tap.
        if (startMode == 1) {
            if (!SystemUtils.isGpsEnabled()) {
                openGpsSettings();
                return;
            }
            //检测定位权限
            PriradexExtention.checkShowRunOutDoorPermissionDialog(this, it -> onLocationPermissionResult(it));
        } else if (startMode == 7 && runType == 1) {
            // An indoor route run (runType 1) first asks whether to switch to outdoor, since route
            // navigation needs outdoor mode.
            showIndoorWarning();
        } else {
            //检测活动识别
            PriradexExtention.checkShowRunInDoorPermissionDialog(this, it -> onStepPermissionResult(it));
        }
    }

    @BindView(R.id.tv_running_target)
    public TextView tv_running_target;

    @BindView(R.id.tv_running_target_setting)
    public TextView tv_running_target_setting;

    @BindView(R.id.v_setting_permission_dot)
    public View v_setting_permission_dot;

    @BindView(R.id.tab_layout)
    public TabLayout tab_layout;

    @BindView(R.id.iv_running_shoe)
    public SimpleDraweeView iv_running_shoe;

    @BindView(R.id.tv_running_shoe)
    public TextView tv_running_shoe;

    @BindView(R.id.match_live_view)
    public MatchLiveView match_live_view;


    //是否是户外跑
    @RouterField("isOutdoorRun")
    public boolean isOutdoorRun = true;

    /**
     * The value 1 marks a route run. It blocks live-race loading, triggers the indoor warning, and
     * selects the route variant of RunningDataActivity.
     */
    @RouterField("runType")
    public int runType;

    /**
     * Stored in preferences under "routeId" when an outdoor route run starts.
     */
    @RouterField("routeId")
    public int routeId;

    /**
     * Only the value 1 matters: isOutdoorMode returns true, which locks the screen to outdoor,
     * hides the tabs and shows the location egg icon.
     */
    @RouterField("mode")
    public int mode;

    /**
     * Forwarded with latitude and longitude to runManager.setEggMode in onCreate.
     */
    @RouterField("treasuresId")
    public long treasuresId;

    @RouterField("latitude")
    public double latitude;

    @RouterField("longitude")
    public double longitude;

    /**
     * Passed unchanged to runManager.setCallback in applyRunTarget.
     */
    @RouterField("callback")
    public String callback;

    /**
     * Non-zero selects a specific online marathon in loadMarathon. It is also pushed to the run
     * manager by initTarget.
     */
    @RouterField("marathonId")
    public long marathonId;

    /**
     * 目标跑相关
     */
    @RouterField("goalDistance")
    private int goalDistance;

    /**
     * Goal duration in seconds. initTarget uses it only when goalDistance is 0.
     */
    @RouterField("goalSecond")
    private int goalSecond;

    /**
     * Goal in kcal. initTarget uses it only when both distance and time goals are 0.
     */
    @RouterField("goalCalorie")
    private int goalCalorie;

    /**
     * Forwarded to the run manager. A value of 1 also forces outdoor mode in onCreate.
     */
    @RouterField("coupon")
    public int coupon;

    /**
     * Process-wide singleton that holds the pending run's goals, track and marathon data. Every
     * setting chosen on this screen ends up here.
     */
    private RunRecordFacade runManager;

    /**
     * Values of targetType. SelectTargetActivity returns the same numbering in its "type" extra.
     */
    private final int TARGET_NONE = -1;
    private final int TARGET_DISTANCE = 0;
    private final int TARGET_TIME = 1;
    private final int TARGET_CALORIE = 2;

    /**
     * Together with targetValue, this is the goal the user currently sees. Changed by initTarget,
     * onActivityResult and onTrainRunEvent, and always followed by applyRunTarget.
     */
    private int targetType = TARGET_NONE;

    private int targetValue; // 目标值，存储米/秒/大卡
    private Unbinder unbinder;
    /**
     * Read from the "from_shortcuts" extra. When true, isOutdoorRun comes from the intent rather
     * than the default.
     */
    private boolean fromShortcuts;
    /**
     * Kept for the track-detail navigation in onRunningTrackClick.
     */
    private Context activityContext;

    /**
     * Created lazily on the first shoe tap and reused afterwards, so its listeners are set up only
     * once.
     */
    private SelectShoeDialog shoeDialog;

    private UserShoeListViewModel shoeListViewModel;
    private MatchLiveViewModel matchLiveViewModel;
    private LevelViewModel levelViewModel;
    private TrackViewModel trackViewModel;
    /**
     * Cached live-race data and state, consulted by loadMarathon, checkRaceEnded and
     * initMatchLive.
     */
    private MatchLivePrefs matchLiveManager;

    /**
     * Latest live race from the view model. May be null until the location lookup and network load
     * finish.
     */
    private MatchLive matchLive;
    /**
     * Guarantees the live-race overlay is shown at most once per activity instance.
     */
    private boolean matchLiveShown;
    /**
     * Drives the VIP voice banner's visibility. A null value makes the banner handlers no-ops.
     */
    private VipVoiceTip vipVoiceTip;

    /**
     * Non-zero means a virtual track was requested. It skips the live-race and marathon loading,
     * shows the track cover, and suppresses the last-track lookup.
     */
    @RouterField("trackId")
    public int trackId;

    @RouterField("trackName")
    public String trackName;

    // 1 户外跑，7 室内跑
    private int startMode = 1;

    /**
     * Location source for the live-race lookup. Non-null only while a lookup is pending;
     * releaseLocation stops it and clears it.
     */
    private CityLocator locationHelper;
    /**
     * Unsubscribed in onDestroy so a late location result cannot reach a destroyed activity.
     */
    private Subscription locationSubscription;

    /**
     * True when a track cover image is available. The target row then reopens the route preview
     * instead of the goal picker, and the goal label text is left alone.
     */
    private boolean hasTrackRoute;

    /**
     * Set once the run is handed off to RunningDataActivity. While false, onDestroy lets the run
     * manager set up audio for an idle session.
     */
    private boolean handled;
    /**
     * Online marathon found by loadMarathon. When it has a track for its applyMeter, that track
     * overrides the run's track id and name.
     */
    private OLMarathonV2 marathon;

    /**
     * Always page 0 of the pager. Kept so the location button can re-center its map.
     */
    private OutdoorRunFragment outdoorRunFragment;

    /**
     * Set in onPause. It stops the live-race overlay from being shown while the screen is not in
     * front.
     */
    private boolean paused;

    /**
     * Opens the run settings screen. onResume re-evaluates the red dot when the user comes back.
     */
    @OnClick(R.id.v_setting_permission_dot)
    public void onSettingClick() {
        AnalyticsManager.appClick("跑前页-跑步设置", "", "", 0, "");
        Intent intent = new Intent(this, RunSettingsActivity.class);
        startActivity(intent);
    }

    /**
     * Opens the warm-up list through a router URI.
     */
    @OnClick(R.id.iv_gift_warmup)
    public void onWarmUpClick() {
        AnalyticsManager.appClick("跑前页-跑前热身");
        GRouter.getInstance().startActivity(this,"priradex://warm_up_list?wid=1&open_mode=1");
    }

    /**
     * Any touch on the screen dismisses the VIP voice banner and marks it as read.
     */
    @Override
    public void onUserInteraction() {
        onVipVoiceLayoutClick();
    }

    /**
     * Every static launcher checks isStarted first, so an ongoing run always opens its data screen
     * instead of a second pre-run screen.
     */
    public static void startRunning(Context context) {
        if (RunRecordFacade.getInstance().isStarted()) {
            // 正在进行跑步
            RunningDataActivity.startRunningData(context, false);
        } else {
            context.startActivity(new Intent(context, StartRunningActivity.class));
        }
    }

    /**
     * With a run in progress, this opens the data screen in run type 1 whatever runType was
     * passed.
     */
    public static void startForRoute(Context context, int runType, int routeId) {
        if (RunRecordFacade.getInstance().isStarted()) {
            RunningDataActivity.startWithRunType(context, false, 1);
        } else {
            Intent intent = new Intent(context, StartRunningActivity.class);

            intent.putExtra("runType", runType);
            intent.putExtra("routeId", routeId);

            context.startActivity(intent);
        }
    }

    /**
     * Delegates with no marathon and no coupon, so it gets the same goal normalisation.
     */
    public static void startWithGoal(Context context, int goalDistance, int goalSecond, int goalCalorie) {
        startWithGoalAndMarathon(context, goalDistance, goalSecond, goalCalorie, 0, 0);
    }

    /**
     * Only positive goals become extras. Missing extras leave the injected fields at 0, which
     * initTarget treats as unset.
     */
    public static void startWithGoals(Context context, int goalDistance, int goalDaka, int goalSecond, boolean isOutdoorRun, int coupon) {
        if (RunRecordFacade.getInstance().isStarted()) {
            // 正在进行跑步
            RunningDataActivity.startRunningData(context, false);
        } else {
            Intent intent = new Intent(context, StartRunningActivity.class);
            if (goalDistance > 0) {
                intent.putExtra("goalDistance", goalDistance);
            }
            if (goalDaka > 0) {
                intent.putExtra("goalCalorie", goalDaka);
            }
            if (goalSecond > 0) {
                intent.putExtra("goalSecond", goalSecond);
            }
            intent.putExtra("isOutdoorRun", isOutdoorRun);
            intent.putExtra("coupon", coupon);
            context.startActivity(intent);
        }
    }

    /**
     * Normalises goals before launching. Distances under 100 m are dropped, and time goals are
     * rounded down to whole minutes.
     */
    public static void startWithGoalAndMarathon(Context context, int goalDistance,
                                                int goalSecond, int goalCalorie, long marathonId, int coupon) {
        if (RunRecordFacade.getInstance().isStarted()) {
            // 正在进行跑步
            RunningDataActivity.startRunningData(context, false);
        } else {
            Intent intent = new Intent(context, StartRunningActivity.class);
            // Example: goalDistance 50 becomes 0, so no distance extra is written.
            if (goalDistance < 100) {
                // 目标距离小于100米视为未设置
                goalDistance = 0;
            }
            // Example: 3725 s minus 3725 % 60 (5) gives 3720 s, which is 62 minutes. Values under
            // 60 s become 0 and are dropped.
            goalSecond = goalSecond - goalSecond % 60;
            if (goalDistance > 0) {
                intent.putExtra("goalDistance", goalDistance);
            }
            if (goalCalorie > 0) {
                intent.putExtra("goalCalorie", goalCalorie);
            }
            if (goalSecond > 0) {
                intent.putExtra("goalSecond", goalSecond);
            }
            if (marathonId > 0) {
                intent.putExtra("marathonId", marathonId);
            }
            intent.putExtra("coupon", coupon);
            context.startActivity(intent);
        }
    }

    /**
     * Launches with an explicit outdoor or indoor choice, which becomes the initial tab.
     */
    public static void startWithMode(Context context, boolean isOutdoorRun) {
        if (RunRecordFacade.getInstance().isStarted()) {
            // 正在进行跑步
            RunningDataActivity.startRunningData(context, false);
        } else {
            Intent intent = new Intent(context, StartRunningActivity.class);
            intent.putExtra("isOutdoorRun", isOutdoorRun);
            context.startActivity(intent);
        }
    }

    /**
     * Track id from the user's last track lookup. Used by onRunningTrackClick.
     */
    private int lastTrackId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before any @RouterField field is read. Every later step in onCreate depends on
        // the injected values.
        GRouter.inject(this);

        setContentView(R.layout.activity_start_running);

        // Guests who are not visitors cannot use this screen. onDestroy still runs after this
        // early finish.
        if (LoginUserHolder.isGuest() && !VisitorKt.isVisitor()) {
            finish();
            return;
        }

        // Shows the function privacy dialog without returning. Accepting recreates the activity,
        // declining finishes it, and setup below continues in the meantime.
        if (!FunctionAgreement.isAnyFunctionEnabled("func_run")) {
            FuncPrivacyHelper.checkShowFuncPrivacyDialog(
                    this,
                    "func_run",
                    this::recreateActivity,
                    this::finishWithoutPrivacy
            );
        }


        // A run already in progress goes straight to its data screen. handled stops onDestroy from
        // touching audio.
        if (RunRecordFacade.getInstance().isStarted()) {
            handled = true;
            RunningDataActivity.startWithTransition(this, false);
            finish();
            return;
        }

        activityContext = this;
        // Views are bound only past the early-return paths, so unbinder stays null when onCreate
        // returns early.
        unbinder = ButterKnife.bind(this);
        // 注册
        EventBus.getDefault().register(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        vipVoiceTip = new VipVoiceTip();
        runManager = RunRecordFacade.getInstance();
        // Records the injected track id now. applyRunTarget sets it again and a marathon may
        // override it there.
        runManager.setTrackId(trackId);

        runManager.getVoicePlayer();

        shoeListViewModel = ViewModelProviders.of(this).get(UserShoeListViewModel.class);
        fromShortcuts = getIntent().getBooleanExtra("from_shortcuts", false);
        // Coupon runs are always outdoor, unless a shortcut launch overrides this just below.
        if (coupon == 1) {
            isOutdoorRun = true;
        }
        if (fromShortcuts) {
            // 从快捷方式启动时，使用传入的跑步模式
            isOutdoorRun = getIntent().getBooleanExtra("isOutdoorRun", false);
        }

        // Maps the boolean to startMode: outdoor is 1 and indoor is 7. Page changes later keep
        // startMode in sync with the selected tab.
        if (isOutdoorRun) {
            startMode = 1;
        } else {
            startMode = 7;
        }
        // mode 1 overrides everything else and forces outdoor, because setupViewPager then adds
        // only the outdoor page.
        if (isOutdoorMode()) {
            startMode = 1;
        }

        // Egg mode follows mode 1, using the treasure id and coordinates passed in.
        runManager.setEggMode(isOutdoorMode(), treasuresId, latitude, longitude);

        matchLiveManager = new MatchLivePrefs();
        // Match live and marathon data load only when the status is 0, this is not a route run
        // (runType 1), and no trackId was passed in.
        if (runManager.getStatus() == 0
                && runType != 1
                && trackId == 0) {
            // Both calls must come before initView. initView's initTarget and applyRunTarget read
            // the marathon field that loadMarathon sets.
            initMatchLive();
            loadMarathon();
        }

        initView();

        loadUserShoe();

        //依次提示高温、空气污染、月跑量过高
        runStartupChain();
        // Runs after initView, so a cover's "virtual track" label replaces whatever text
        // applyRunTarget set.
        loadVirtualTrackCover();
        // The last-track row is looked up only when no track was passed in.
        if (trackId == 0) {
            observeLastTrackId();
        }
    }

    /**
     * Requests the last track id and shows the "continue track" row when the result is usable.
     */
    private void observeLastTrackId() {
        levelViewModel = ViewModelProviders.of(this).get(LevelViewModel.class);
        levelViewModel.getTrackId();
        levelViewModel.getUserLastTrackIdBeanResult().observe(this, new Observer<Result2<UserLastTrackIdBean>>() {
            @Override
            public void onChanged(Result2<UserLastTrackIdBean> result) {
                if (result instanceof Result2.Success) {
                    UserLastTrackIdBean userLastTrackIdBean = (UserLastTrackIdBean) ((Result2.Success) result).getData();
                    if (userLastTrackIdBean != null && userLastTrackIdBean.getDetailVO() != null) {
                        lastTrackId = userLastTrackIdBean.getDetailVO().getTrackId();
                        // Visible only when the id is non-zero and isExpired is not 1. A null
                        // detail leaves the row unchanged.
                        ll_running_track.setVisibility((lastTrackId != 0 && userLastTrackIdBean.getDetailVO().isExpired() != 1) ? View.VISIBLE : View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Shows up to three tips in sequence, starting 1.5 s after creation. Each step returns a 3 s
     * timer if it showed a toast, otherwise a 0 s timer, so the next toast waits for the previous
     * one. The observeOn before each flatMap puts every toast on the main thread. The subscription
     * is not kept, so the chain is not cancelled on destroy.
     */
    private void runStartupChain() {
        Observable.timer(1500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(aLong -> buildHighTempDelay())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(aLong -> buildBadQualityDelay())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(aLong -> buildOver300kmDelay())
                .subscribe();
    }

    /**
     * Shows the cover image of the requested virtual track from the local store. Nothing happens
     * when no track id was passed or the cover URL is empty.
     */
    private void loadVirtualTrackCover() {
        if (trackId == 0 || rl_track_route == null || iv_track_route == null) {
            return;
        }
        VirtualTrackData virtualTrackData = VirtualTrackDataDao.getInstance().getTrackData(trackId);
        if (virtualTrackData != null) {
            String coverImg = virtualTrackData.getCoverImg();
            if (!TextUtils.isEmpty(coverImg)) {
                hasTrackRoute = true;
                // Appends image-processing parameters to the cover URL before loading it with
                // Glide.
                String imageUrl = ImageUrlUtils.appendThumbVersion(coverImg, "!/compress/true/rotate/auto/format/webp/quality/90");
                Glide.with(this).load(imageUrl).into(iv_track_route);
                rl_track_route.setVisibility(View.VISIBLE);
                // Replaces the goal label so the target row refers to the track preview.
                tv_running_target_setting.setText("虚拟跑道");
            }
        }
    }

    /**
     * Skips the marathon entirely while any cached live race has an item whose start window
     * includes now. Otherwise it fetches the online marathon for marathonId and preloads its
     * virtual track.
     */
    private void loadMarathon() {
        List<MatchLive> matchLives = matchLiveManager.getMatchLives();
        if (matchLives != null) {
            for (MatchLive data : matchLives) {
                if (data.getRaceItems() == null || data.getRaceItems().size() <= 0)
                    continue;
                for (MatchLive.RaceItemsBean raceItem : data.getRaceItems()) {
                    if (TimeFormatter.isNowInRange(raceItem.getStartValidTime(), raceItem.getStartInvalidTime())) {
                        //如果赛事正在进行中
                        return;
                    }
                }
            }
        }

        marathon = MarathonHelper.getOnlineMarathon(this, marathonId);
        if (null != marathon && marathon.getTrackId(marathon.applyMeter) != 0) {
            // A marathon track replaces any cover state, so the target row opens the goal picker
            // again.
            hasTrackRoute = false;
            loadVirtualTrack(marathon.getTrackId(marathon.applyMeter));
        }
    }

    /**
     * The parameter shadows the field. The marathon's track id is what gets fetched and saved, not
     * the routed trackId.
     */
    private void loadVirtualTrack(int trackId) {
        trackViewModel = new ViewModelProvider(this).get(TrackViewModel.class);
        // Downloads only when the track is not stored yet. The observer persists every successful
        // result.
        if (!VirtualTrackDataDao.getInstance().exists(trackId)) {
            trackViewModel.loadVirtualTrack(trackId);
        }
        trackViewModel.getVirtualTrackResult().observe(this, new Observer<Result2<VirtualTrackData>>() {
            @Override
            public void onChanged(Result2<VirtualTrackData> virtualTrackDataResult) {
                if (virtualTrackDataResult instanceof Result2.Success) {
                    VirtualTrackData virtualTrackData = (VirtualTrackData) ((Result2.Success) virtualTrackDataResult).getData();
                    VirtualTrackDataDao.getInstance().save(trackId, virtualTrackData);
                }
            }
        });
    }

    /**
     * Chooses a single goal from the routed fields. Distance wins over time, and time wins over
     * calorie. Example: goalDistance 5000 with goalSecond 1800 gives a 5000 m distance target. All
     * zero leaves TARGET_NONE and targetValue 0.
     */
    private void initTarget() {
        if (goalDistance > 0) {
            targetType = TARGET_DISTANCE;
            targetValue = goalDistance;
        } else if (goalSecond > 0) {
            targetType = TARGET_TIME;
            targetValue = goalSecond;
        } else if (goalCalorie > 0) {
            targetType = TARGET_CALORIE;
            targetValue = goalCalorie;
        }

        // Hands the routed marathon id to the run manager before applyRunTarget, which may replace
        // the track details with the loaded marathon's.
        runManager.setMarathonTrackId(marathonId);
        runManager.setMarathonId(marathonId);

        applyRunTarget();
    }

    /**
     * With a track cover, the tap reopens the preview that iv_track_route_close hides. Otherwise
     * it opens the goal picker with the current type preselected.
     */
    @OnClick(R.id.layout_running_target)
    public void onTargetClick() {
        if (hasTrackRoute && rl_track_route != null) {
            rl_track_route.setVisibility(View.VISIBLE);
        } else {
            AnalyticsManager.appClick("跑前页-设定目标", "", "", 0, "");
            SelectTargetActivity.launchForResult(this, targetType, REQUEST_SELECT_TARGET);
        }
    }

    @OnClick(R.id.iv_track_route_close)
    public void onTrackRouteCloseClick() {
        if (rl_track_route != null) {
            rl_track_route.setVisibility(View.GONE);
        }
    }


    /**
     * Pushes the current goal and the routing extras into the run manager, and updates the goal
     * row. A targetValue of 0 clears every goal and hides the row. The label text changes only
     * when no track cover owns it.
     */
    private void applyRunTarget() {
        String s = "";

        if (targetValue == 0) {
            runManager.clearGoals();

            layout_running_target.setVisibility(View.GONE);
            if (!hasTrackRoute) {
                tv_running_target_setting.setText(R.string.run_before_set_a_goal);
            }
        } else {
            switch (targetType) {
                case TARGET_CALORIE:
                    runManager.setGoalDaka(targetValue);
                    s = getString(R.string.run_goal_xx_kcal, targetValue);
                    tv_running_target.setText(s);

                    layout_running_target.setVisibility(View.VISIBLE);
                    break;

                case TARGET_DISTANCE:
                    runManager.setGoalMeter(targetValue);
                    // Marathon and half-marathon distances get exact three-decimal labels.
                    // Example: 42195 gives "42.195"; any other value goes through formatKm.
                    String mileage = targetValue == 42195 ? "42.195" : targetValue == 21097 ? "21.097" : DistanceUtils.formatKm(targetValue);
                    s = getString(R.string.run_goal_xx_km, mileage);
                    tv_running_target.setText(s);

                    layout_running_target.setVisibility(View.VISIBLE);
                    break;

                case TARGET_TIME:
                    runManager.setGoalSecond(targetValue);
                    // Example: 5400 s gives h = 1 and m = (5400 - 3600) / 60 = 30. Exactly 3600 s
                    // takes the minutes-only branch and shows 60. Leftover seconds are dropped.
                    if (targetValue > 60 * 60) {
                        int h = targetValue / 60 / 60;
                        int m = (targetValue - h * 60 * 60) / 60;

                        s = getString(R.string.run_goal_xx_time_hh_mm, h, m);
                        tv_running_target.setText(s);
                    } else {
                        int m = targetValue / 60;

                        s = getString(R.string.run_goal_xx_time_mm, m);
                        tv_running_target.setText(s);
                    }

                    layout_running_target.setVisibility(View.VISIBLE);
                    break;
            }
            Logger.log(s);

            if (!hasTrackRoute) {
                tv_running_target_setting.setText(R.string.run_before_edit_a_goal);
            }
        }

        runManager.setCoupon(coupon);
        runManager.setCallback(callback);

        // Reset to the routed track on every call. The marathon block below may override it.
        runManager.setTrackId(trackId);
        runManager.setTrackName(trackName);

        // Refreshes the voice file path from the current settings each time a goal is applied.
        runManager.getVoicePlayer().setVoiceFilePath(runManager.getRecordManager().getSettings().getVoiceFilePath());

        // Applies only when a marathon with a track was loaded and a marathon id was routed. Its
        // track id and name then replace the routed ones.
        if (null != marathon && marathon.getTrackId(marathon.applyMeter) != 0) {
            if (marathonId != 0) {
                runManager.setMarathonTrackId(marathon.getMarathonId());
                runManager.setMarathonApplyMeter(marathon.applyMeter);

                runManager.setTrackId(marathon.getTrackId(marathon.applyMeter));
                runManager.setTrackName(marathon.getMarathonName());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 不是设定的回调就直接返回了
        if (requestCode != REQUEST_SELECT_TARGET || resultCode != RESULT_OK) {
            return;
        }

        // 处理目标设定结果
        int targetValue = data.getIntExtra("target", 0);
        // 如果选择了不设定目标
        if (targetValue == 0) {
            this.targetType = TARGET_NONE;
            this.targetValue = 0;
        } else {
            // 获取设置的目标类型
            int type = data.getIntExtra("type", 0);
            this.targetType = type;
            this.targetValue = targetValue;
        }

        applyRunTarget();
    }

    /**
     * While the live-race overlay is visible, the back key is consumed so the overlay cannot be
     * bypassed.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 赛事直播弹层显示时屏蔽返回键
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && match_live_view.getMatchLiveView().getVisibility() == View.VISIBLE) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /******************** 选鞋 ********************/

    @OnClick(R.id.iv_running_shoe)
    public void onShoeClick() {
        // Shows a dim cover while the shoe dialog is open. The dialog's dismiss listener removes
        // it.
        AnalyticsManager.appClick("跑前页-跑鞋", "", "", 0, "");
        // 显示盖层
        v_running_cover.setVisibility(View.VISIBLE);

        // Listeners are wired once. Selecting a shoe updates the shoe icon through showShoe.
        if (shoeDialog == null) {
            shoeDialog = new SelectShoeDialog();
            shoeDialog.setDismissListener(() -> {
                // 隐藏盖层
                hideCover();
            });

            shoeDialog.setLoadingDoneListener(() -> {
                // 消失进度框
                dismissProgressDialog();
            });

            shoeDialog.setShoeSelectedListener(this::showShoe);
        }
        // The isAdded guard prevents a second show on a quick double tap. The progress dialog is
        // closed by the dialog's loading-done listener.
        if (!shoeDialog.isAdded()) {
            shoeDialog.show(getSupportFragmentManager(), "shoe");
            showProgressDialog(R.string.loading, true);
        }
    }

    /**
     * False both before the dialog has ever been created and while it is not attached.
     */
    public boolean isShoeDialogAdded() {
        if (shoeDialog == null) {
            return false;
        }
        return shoeDialog.isAdded();
    }

    /**
     * Null means no shoe, which shows the text placeholder. A shoe with an empty cover URL gets
     * the default drawable.
     */
    private void showShoe(UserShoe shoe) {
        if (shoe == null) {
            iv_running_shoe.setVisibility(View.GONE);
            tv_running_shoe.setVisibility(View.VISIBLE);
        } else {
            tv_running_shoe.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(shoe.coverImg)) {
                ImageLoader.displayImage(shoe.coverImg, iv_running_shoe);
            } else {
                iv_running_shoe.setImageResource(R.drawable.img_shoe_default);
            }

            iv_running_shoe.setVisibility(View.VISIBLE);
        }
    }

    /******************** 场地选择 ********************/

    private void goOutdoor(MaterialDialog dialog, DialogAction which) {
        // Selecting page 0 fires onPageSelected, which sets startMode to 1. The run does not
        // start, so the user taps start again.
        view_pager.setCurrentItem(0);
        dialog.dismiss();
    }

    private void continueIndoor(MaterialDialog dialog, DialogAction which) {
        // Starts the indoor route run as is. startMode stays 7, so outdoor mode is set to false.
        startRunSession();
        dialog.dismiss();
    }

    /**
     * Positive button switches to outdoor; negative continues indoor. Both close the dialog.
     */
    private void showIndoorWarning() {
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .title(R.string.hint)
                .content("室内跑将无法进行路线导航哦")
                .positiveText("去户外跑")
                .negativeText("继续室内跑")
                .onPositive(this::goOutdoor)
                .onNegative(this::continueIndoor)
                .show();
    }

    /**
     * Hands off to the running screen. handled is set first so onDestroy skips audio setup.
     * Outdoor route runs use the route variant and save routeId; every other case opens the
     * standard transition.
     */
    private void startRunSession() {
        handled = true;
        runManager.setOutDoorMode(startMode == 1);

        if (runType == 1 && startMode == 1) {
            RunningDataActivity.startWithRunType(this, false, 1);
            PreferenceStore.getInstance().putInt("routeId", routeId);
        } else {
            RunningDataActivity.startWithTransition(this, false);
        }
        // This screen stays alive for 2 s after the running screen opens, then finishes on the
        // main thread.
        Observable.timer(2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::finishActivity);
    }

    private void finishActivity(Long aLong) {
        finish();
    }

    /**
     * Banner that advertises the VIP voice pack. Its top margin is pushed below the status bar in
     * initView.
     */
    @BindView(R.id.iv_running_vip_voice)
    public TextView layout_running_vip_voice;

    @OnClick(R.id.layout_running_vip_voice)
    public void onVipVoiceLayoutClick() {
        // vipVoiceTip is null before onCreate assigns it, and stays null on early-finish paths.
        if (vipVoiceTip == null) {
            return;
        }
        vipVoiceTip.markRead();
        layout_running_vip_voice.setVisibility(View.GONE);
    }

    @OnClick(R.id.layout_running_vip_voice)
    public void onVipVoiceClick() {
        // Stores the click time in epoch seconds.
        PreferenceStore.getDefault().putLong("click_voice_type_new", System.currentTimeMillis() / 1000);
        GActivityCenter.VoiceSettingActivity().start(this);
        onVipVoiceLayoutClick();

        AnalyticsManager.appClick("跑前页-体验会员个性化语音包toast");
    }

    /**
     * Opens the detail of the last track and closes the pre-run screen.
     */
    @OnClick(2131299461)
    public void onRunningTrackClick() {
        GActivityCenter.TrackDetailActivity().track_id(lastTrackId).fromActivity("StartRunningActivity").start(activityContext);
        finish();
    }

    /**
     * Order matters. The pager must exist before initTarget, and the size pass is posted so it
     * runs after layout.
     */
    private void initView() {
        iv_location_egg.setVisibility(isOutdoorMode() ? View.VISIBLE : View.GONE);

        setupViewPager();
        initTarget();

        scheduleLayout();

        // Adds the status bar height on top of the banner's existing top margin.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) layout_running_vip_voice.getLayoutParams();
            layoutParams.topMargin += ScreenUtils.getStatusBarHeight();
        }
        layout_running_vip_voice.setVisibility(vipVoiceTip.shouldShow() ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps the shoe area's space for guests while hiding it.
        if (LoginUserHolder.isGuest()) {
            fl_running_shoe_setting.setVisibility(View.INVISIBLE);
        } else {
            fl_running_shoe_setting.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The overlay shows only outdoors, only while resumed, only once data has arrived, and only
     * once per instance. It is reached both from the data observer and from switching to the
     * outdoor tab.
     */
    private void showMatchLive() {
        if (paused || startMode == 7
                || matchLive == null || matchLiveShown) {
            return;
        }

        matchLiveShown = true;
        match_live_view.show(matchLive, matchLiveViewModel.getLiveInfo(), mode);
    }

    private void loadUserShoe() {

        // A stored id of 0 means the user has no selected shoe, so nothing is fetched.
        int usershoeId = PreferenceStore.getDefault().getInt("user shoe id", 0);

        if (usershoeId == 0) {
            return;
        }

        shoeListViewModel.userShoeData.observe(this, resource -> {
            handleShoeResult(resource);
        });
        shoeListViewModel.fetchUserShoe(usershoeId);
    }

    /**
     * post defers the measurement until the views have been laid out, when getMeasuredHeight is
     * valid.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void scheduleLayout() {
        // fl_running_container只是用来计算高度，以此来调整 scrollView高度
        fl_running_scroll_head.post(this::updateScrollHeight);
    }

    public boolean isOutdoorMode() {
        return mode == 1;
    }

    /**
     * Builds one or two pages. In mode 1 there is only the outdoor page, swiping is off and the
     * tabs are hidden. Otherwise there are outdoor and indoor pages, and the tab listener keeps
     * startMode in step with the page.
     */
    private void setupViewPager() {
        if (isOutdoorMode()) {
            tab_layout.setVisibility(View.GONE);
            view_pager.setScanScroll(false);
        }
        tab_layout.setupWithViewPager(view_pager);

        if (outdoorRunFragment == null) {
            outdoorRunFragment = OutdoorRunFragment.newInstance(runType);
        }

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(outdoorRunFragment);
        if (!isOutdoorMode()) {
            fragments.add(new IndoorRunFragment());
        }

        StartRunningPagerAdapter adapter = new StartRunningPagerAdapter(this, getSupportFragmentManager(), fragments);
        view_pager.setAdapter(adapter);

        view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // Counter for the indoor tip. The first switch to the indoor tab opens the
            // phone-wearing tips screen and then increments it, so the screen is not opened again
            // while the count is non-zero.
            public IndoorTipRecorder tipHelper = new IndoorTipRecorder();

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    startMode = 1;
                    showMatchLive();
                    AnalyticsManager.appClick("跑前页-户外跑Tab", "", "", 0, "");
                } else {
                    startMode = 7;
                    AnalyticsManager.appClick("跑前页-室内跑Tab", "", "", 0, "");
                    if (tipHelper.getCount() == 0) {
                        tipHelper.increase();
                        startActivity(new Intent(getContext(), WarePhoneTipsActivity.class));
                    }
                }
            }
        });

        // An indoor start opens on page 1. mode 1 never reaches this with startMode 7, because
        // onCreate forces it to 1.
        if (startMode == 7) {
            view_pager.setCurrentItem(1);
        }
    }

    private void updateScrollHeight() {
        // fl_running_container只是用来计算高度，以此来调整 scrollView高度
        if (fl_running_scroll_head == null || fl_running_container == null) {
            return;
        }
        // Example: a measured height of 800 px at density 2 gives a head height of 800 - 220 = 580
        // px. The scroll view stays hidden until this first pass runs.
        int height = fl_running_container.getMeasuredHeight();

        LinearLayout.LayoutParams headParams = (LinearLayout.LayoutParams) fl_running_scroll_head.getLayoutParams();
        headParams.height = height - ScreenUtils.dpToPx(110);

        scroll_view.setVisibility(View.VISIBLE);

        layoutTrackRoute(height);
    }

    /**
     * Sizes the track preview as a square. The side is the screen width minus 32 dp, capped at the
     * container height minus 52 dp. Example at density 3: width 1080 - 96 = 984, container 900
     * gives a cap of 744, so the side is 744. A zero container height skips the cap.
     */
    private void layoutTrackRoute(int containerHeight) {
        if (rl_track_route == null) {
            return;
        }
        int width = ScreenUtils.getScreenWidth(this);
        width -= ScreenUtils.dpToPx(32);
        int maxHeight = containerHeight - ScreenUtils.dpToPx(52);
        if (width > maxHeight && containerHeight != 0) {
            width = maxHeight;
        }

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, width);
        params.leftMargin = ScreenUtils.dpToPx(16);
        params.rightMargin = ScreenUtils.dpToPx(16);
        params.topMargin = ScreenUtils.dpToPx(52);
        params.gravity = Gravity.CENTER_HORIZONTAL;

        rl_track_route.setLayoutParams(params);
    }

    private void handleShoeResult(Resource resource) {
        if (resource == null || resource.data == null) {
            return;
        }
        UserShoe shoe = (UserShoe) resource.data;
        // A shoe whose status is not 1 is forgotten: the stored id is cleared and the placeholder
        // stays.
        if (shoe.status != 1) {
            PreferenceStore.getDefault().putInt("user shoe id", 0);
        } else {
            showShoe(shoe);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;

    }

    @Override
    public void onResume() {
        super.onResume();

        paused = false;
        // The red dot stays visible until every run setting checked by RunSettingChecker is
        // enabled. This is re-checked each time the screen resumes.
        if (RunSettingChecker.isAllSettingsOpened(this)) {
            v_setting_permission_dot.setVisibility(View.INVISIBLE);
        } else {
            v_setting_permission_dot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 反注册
        Logger.log(TAG, "onDestroy");
        if (locationSubscription != null) {
            locationSubscription.unsubscribe();
        }
        // Stops any pending live-race location lookup.
        releaseLocation();

        // On paths where onCreate returned early, unbinder and runManager are still null. These
        // calls then throw, and the catch absorbs it.
        try {
            unbinder.unbind();

            EventBus.getDefault().unregister(this);

            // Only when this screen did not start a run and none is running does the run manager
            // set up audio for an idle session.
            if (!handled && !runManager.isStarted()) {
                runManager.initAudioIfIdle(this);
            }
        } catch (Exception e) {
            // 忽略
        }
    }

    @OnClick(2131298186)
    public void onLocationClick() {
        if (outdoorRunFragment != null) {
            outdoorRunFragment.centerOnLastLocation();
        }
    }

    /**
     * Goal pushed from a training plan: mode 1 is distance, mode 2 is time, anything else clears
     * the goal. When a marathon track is loaded, its details are applied and the run starts
     * immediately through onStartClick.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTrainRunEvent(TrainRunEvent event) {
        if (event.getmTrainRunMode() == 1) {
            targetType = TARGET_DISTANCE;
            targetValue = event.getmTrainRunData();
        } else if (event.getmTrainRunMode() == 2) {
            targetType = TARGET_TIME;
            targetValue = event.getmTrainRunData();
        } else {
            targetType = TARGET_NONE;
            targetValue = 0;
        }
        runManager.setMarathonId(event.getMarathonId());
        applyRunTarget();

        if (null != marathon && marathon.getTrackId(marathon.applyMeter) != 0) {
            runManager.setMarathonId(marathon.getMarathonId());
            runManager.setMarathonTrackId(marathon.getMarathonId());
            runManager.setMarathonApplyMeter(marathon.applyMeter);
            runManager.setTrackId(marathon.getTrackId(marathon.applyMeter));
            runManager.setTrackName(marathon.getMarathonName());
            onStartClick();
        }
    }

    /**
     * Any failure to open location settings falls back to a toast asking the user to do it
     * manually.
     */
    public void openGpsSettings() {
        try {
            // Every toast here is centered.
            showToast(getString(R.string.please_open_gps), Toast.LENGTH_LONG);
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivity(intent);
        } catch (Exception e) {
            showToast(R.string.open_gps_error_please_manual);
        }

        // While running, prepare-stop is cleared when sending the user to GPS settings.
        if (runManager.getStatus() == RunRecordFacade.STATUS_RUNNING) {
            runManager.setPrepareStop(false);
        }
    }

    /**
     * Each overload funnels into the three-argument version, which centres the toast. Short
     * duration is the default.
     */
    @Override
    public void showToast(int resId) {
        showToast(getResources().getString(resId));
    }

    @Override
    public void showToast(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void showToast(String msg, int duration) {
        Toast toast = Toast.makeText(this, msg, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Returns Unit because the privacy helper's callbacks are Kotlin functions.
     */
    private Unit finishWithoutPrivacy() {
        finish();
        return Unit.INSTANCE;
    }

    private Unit recreateActivity() {
        recreate();
        return Unit.INSTANCE;
    }

    /**
     * 气温较高时提示，提示后延迟3秒
     */
    public Observable<Long> buildHighTempDelay() {
        // Indoor mode skips the heat tip, using startMode at the time the chain reaches this step,
        // 1.5 s after creation.
        if (startMode == 7) {
            return Observable.timer(0, TimeUnit.SECONDS);
        }
        // The stored yyyyMMdd date limits the tip to once per day.
        String highTmpDateStr = PreferenceStore.getDefault().getString("high_tmp_toast_date", "");
        String today = DateFormatter.getFormat("yyyyMMdd").format(System.currentTimeMillis());
        if (today.equals(highTmpDateStr)) {
            //今天已经提示过高温
            return Observable.timer(0, TimeUnit.SECONDS);
        }
        int temperature = DialogNotifyUtils.getTemperature();
        // Above 34 gives the stronger warning; 30 to 34 gives the milder one. Example: 32 takes
        // the second branch. Either branch records today and delays the next tip by 3 s.
        if (temperature > 34) {
            showToast("您所在地区当前气温过高，建议不要在室外进行跑步，改为室内运动", Toast.LENGTH_SHORT);
            PreferenceStore.getDefault().putString("high_tmp_toast_date", today);
            return Observable.timer(3, TimeUnit.SECONDS);
        }
        if (temperature >= 30) {
            showToast("您所在地区当前气温较高，请适当安排跑步时间，防止中暑", Toast.LENGTH_SHORT);
            PreferenceStore.getDefault().putString("high_tmp_toast_date", today);
            return Observable.timer(3, TimeUnit.SECONDS);
        }
        return Observable.timer(0, TimeUnit.SECONDS);
    }

    /**
     * 空气污染（轻度以上）时提示，提示后延迟3秒
     */
    public Observable<Long> buildBadQualityDelay() {
        // Same once-per-day and indoor rules as the heat tip, with its own preference key.
        if (startMode == 7) {
            return Observable.timer(0, TimeUnit.SECONDS);
        }
        String lightPolluteStr = PreferenceStore.getDefault().getString("bad_quality_toast_date", "");
        String today = DateFormatter.getFormat("yyyyMMdd").format(System.currentTimeMillis());
        if (today.equals(lightPolluteStr)) {
            //今天已经提示过污染
            return Observable.timer(0, TimeUnit.SECONDS);
        }
        String aqi = DialogNotifyUtils.getAirQuality();
        // Warns only when the description contains the first literal and not the second, so the
        // lighter level in the second literal is filtered out.
        if (aqi.contains("污染") && !aqi.contains("轻度")) {
            showToast("您所在地区空气" + aqi + "，请减少或避免在室外进行跑步，改为室内运动", Toast.LENGTH_LONG);
            PreferenceStore.getDefault().putString("bad_quality_toast_date", today);
            return Observable.timer(3, TimeUnit.SECONDS);
        }
        return Observable.timer(0, TimeUnit.SECONDS);
    }

    /**
     * 本月跑量过高时提示，提示后延迟3秒
     */
    public Observable<Long> buildOver300kmDelay() {
        // Applies in both modes. The yyyyMM key limits it to once per calendar month.
        if (DialogNotifyUtils.isMonthDistanceOver300km()) {
            String over300kmStr = PreferenceStore.getDefault().getString("over_300km_toast_date", "");
            String month = DateFormatter.getFormat("yyyyMM").format(System.currentTimeMillis());
            if (month.equals(over300kmStr)) {
                //本月已经提示过
                return Observable.timer(0, TimeUnit.SECONDS);
            }
            showToast("本月跑量过高，请适当休息~", Toast.LENGTH_LONG);
            PreferenceStore.getDefault().putString("over_300km_toast_date", month);
            return Observable.timer(3, TimeUnit.SECONDS);
        } else {
            return Observable.timer(0, TimeUnit.SECONDS);
        }
    }

    /**
     * Keeps the cached live-race state only while some item of the stored race id is inside its
     * start window. Example: the stored race matches but all windows are in the past, so the live
     * flag is cleared and the cache dropped. A null list returns without clearing anything.
     */
    public void checkRaceEnded() {
        List<MatchLive> matchLives = matchLiveManager.getMatchLives();
        if (matchLives == null) {
            return;
        }
        int raceId = matchLiveManager.getRaceId();
        boolean flag = false;
        L:
        for (MatchLive data : matchLives) {
            if (data.getRaceItems() == null || data.getRaceItems().size() <= 0)
                continue;
            if (raceId == data.getRaceId()) {
                for (MatchLive.RaceItemsBean raceItem : data.getRaceItems()) {
                    if (TimeFormatter.isNowInRange(raceItem.getStartValidTime(), raceItem.getStartInvalidTime())) {
                        //如果有赛事，并且正在进行中
                        flag = true;
                        // The labelled break leaves both loops as soon as one live item is found.
                        // The flag check below is the outer exit path.
                        break L;
                    }
                }
            }
            if (flag) {
                break;
            }
        }

        if (flag) {
            //如果赛事没结束
            return;
        } else {
            //赛事已经结束，清除直播状态和缓存
            matchLiveManager.setLive(false);
            matchLiveManager.clearMatchLive();
            return;
        }
    }

    /**
     * 初始化赛事直播
     */
    private void initMatchLive() {
        // Stale live-race state is cleared before any new lookup.
        if (matchLiveManager.isMatchLive()) {
            //检查赛事是否已结束
            checkRaceEnded();
        }

        // The lookup runs only when the screen starts outdoors. Switching tabs later does not
        // start it.
        if (startMode == 1) {
            observeMatchLive();
        }
    }

    /**
     * 定位后查询所在地区的赛事直播
     */
    private void observeMatchLive() {
        // Gets the device location, then loads the live race for those coordinates. The result
        // arrives through onMatchLiveChanged.
        matchLiveViewModel = ViewModelProviders.of(this).get(MatchLiveViewModel.class);
        matchLiveViewModel.matchLiveData.observe(this, this::onMatchLiveChanged);

        locationHelper = new CityLocator(getApplication());
        // One-shot lookup. Both onNext and onError release the locator, so later emissions are not
        // expected to arrive.
        locationSubscription = locationHelper.observeLocation()
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<CityLocator.LocationInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Logger.logError("赛事模式-定位失败", throwable);
                        releaseLocation();
                    }

                    @Override
                    public void onNext(CityLocator.LocationInfo locationObject) {
                        releaseLocation();
                        if (locationObject == null) {
                            return;
                        }
                        Logger.log("赛事模式-定位成功", JSON.toJSONString(locationObject));
                        double longitude = locationObject.getLongitude();
                        double latitude = locationObject.getLatitude();
                        matchLiveViewModel.loadMatchLive(StartRunningActivity.this, longitude, latitude);
                    }
                });

    }

    /**
     * Stores even a null result. Only non-null races reach showMatchLive.
     */
    private void onMatchLiveChanged(MatchLive match) {
        matchLive = match;

        if (match == null) {
            return;
        }
        showMatchLive();
    }

    /**
     * Posts the location as a sticky EventBus event so subscribers that register later still
     * receive it, then reports it. Does nothing when no location provider is registered.
     */
    public void requestLocation() {
        LocationService locationService = ProviderRegistry.getLocation();
        if (locationService == null) {
            return;
        }
        locationService.observeLocation().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<LocationBean>() {
                    @Override
                    public void onNext(LocationBean location) {
                        if (location != null) {
                            EventBus.getDefault().postSticky(new LocationHolder(location));
                            LocationReporter.report(StartRunningActivity.this.getContext().getApplicationContext());
                        }
                    }
                });
    }

    private Unit onLocationAllowed(Boolean granted) {
        if (granted) {
            FuncPermissionHelper.setLocationGranted("func_run", true);
            checkPermissionsAndStart();
        }
        return Unit.INSTANCE;
    }

    /**
     * Status 0 checks the stored per-function grant and asks again if it is missing. Status 1
     * records the grant and continues. Status 2 stops the flow.
     */
    private Unit onLocationPermissionResult(Integer status) {
        switch (status) {
            case 0:
                if (FuncPermissionHelper.isLocationGranted("func_run")) {
                    checkPermissionsAndStart();
                } else {
                    FuncPermissionHelper.showFuncPermissionDialog(this, "func_run", "_location", this::onLocationAllowed);
                }
                break;
            case 1:
                FuncPermissionHelper.setLocationGranted("func_run", true);
                checkPermissionsAndStart();
                break;
            case 2:
                break;
        }
        return Unit.INSTANCE;
    }

    private Unit onStepAllowed(Boolean granted) {
        if (granted) {
            FuncPermissionHelper.setStepGranted("func_run", true);
            startRunSession();
        }
        return Unit.INSTANCE;
    }

    /**
     * Unlike the location path, every status other than 0 and 1 starts the run anyway.
     */
    private Unit onStepPermissionResult(Integer status) {
        switch (status) {
            case 0:
                if (FuncPermissionHelper.isStepGranted("func_run")) {
                    startRunSession();
                } else {
                    FuncPermissionHelper.showFuncPermissionDialog(this, "func_run", "_step", this::onStepAllowed);
                }
                break;
            case 1:
                FuncPermissionHelper.setStepGranted("func_run", true);
                startRunSession();
                break;
            default:
                // 其他情况直接开始
                startRunSession();
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Last step before starting. Outdoors it also requests a location fix. A remote switch decides
     * whether the run tip comes first; its continuation repeats the indoor-route check.
     */
    private void checkPermissionsAndStart() {
        if (startMode == 1) {
            requestLocation();
        }

        if ( NotifyParams.getInstance().getFinalParamsOrDefault().androidRunTipSwitch == 1) {
            // While a tip is already on screen, another tap does not stack a second one.
            if (RunSettingChecker.isTipShowing(this)) {
                return;
            }
            RunSettingChecker.showRunTip(this, () -> {
                if (startMode == 7 && runType == 1) {
                    showIndoorWarning();
                } else {
                    startRunSession();
                }
                return Unit.INSTANCE;
            });
        } else {
            if (startMode == 7 && runType == 1) {
                showIndoorWarning();
            } else {
                startRunSession();
            }
        }
    }

    private void hideCover() {
        // Null-checked because the shoe dialog's dismiss listener can run after views are unbound.
        if (v_running_cover != null) {
            v_running_cover.setVisibility(View.GONE);
        }
    }

    private void releaseLocation() {
        if (locationHelper != null) {
            // Stops the locator and nulls the field so repeated calls from onNext, onError and
            // onDestroy are harmless.
            locationHelper.stop();
            locationHelper = null;
        }
    }
}
