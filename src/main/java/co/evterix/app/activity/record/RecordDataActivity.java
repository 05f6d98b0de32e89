/*
 * Shows one finished or historical run record: a map or chart header, stacked detail cards, and a
 * bottom bar for sharing or appealing a flagged result. onCreate binds views and view models and
 * puts a map fragment in the header. After the first layout it observes the view models, sets up
 * views and requests the record by fid and postRunId. Each record emission picks a map or chart
 * header and fills the cards; a record with a negative fid is uploaded first, after optional
 * marathon matching, and a successful upload runs onRecordReady, which reloads derived data and
 * polls bet-class progress. Share images are composed off the main thread by drawing live views
 * onto bitmaps, with prepare and restore steps that hide and re-show controls around each capture.
 * Fields such as the cached map snapshot and the share dialog are shared by these paths and reset
 * when the map moves or the shown content changes.
 */
package co.evterix.app.activity.record;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import cn.bertsir.zbar.QRUtils;

import co.evterix.app.R;
import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.activity.record.record_data.RecordDataChartFragment;
import co.evterix.app.activity.record.record_data.RecordDataMapFragment;
import co.evterix.app.activity.record.record_data.view.RecordDataAdView;
import co.evterix.app.activity.record.record_data.view.RecordDataBetFullCompleteView;
import co.evterix.app.activity.record.record_data.view.RecordDataCurveView;
import co.evterix.app.activity.record.record_data.view.RecordDataPaceView;
import co.evterix.app.activity.record.record_data.view.RecordDataScrollView;
import co.evterix.app.activity.record.record_data.view.RecordTrackPaceView;
import co.evterix.app.bean.CoordinatesInfo;
import co.evterix.app.bean.KmlRouteMapNode;
import co.evterix.app.bean.PublicUserBetClass;
import co.evterix.app.bean.RouteDetailJson;
import co.evterix.app.bean.RouteRecord;
import co.evterix.app.bean.User;
import co.evterix.app.bean.feed.FeedEditImage;
import co.evterix.app.bean.olmarathon.OLMarathonV2;
import co.evterix.app.bean.user.UserDetail;
import co.evterix.app.domain.RunRecord;
import co.evterix.app.domain.UserInfo;
import co.evterix.app.handler.NotifyParams;
import co.evterix.app.running.view.RecordDataTrackView;
import co.evterix.app.ui.record.RecordHistoryActivity;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.utils.image.ImageUtilsV2;
import co.evterix.app.view.TrackRouteView;
import co.evterix.app.viewmodel.BindRouteRunViewModel;
import co.evterix.app.widget.dialog.MarathonListDialog;
import co.evterix.base.utils.PriradexExtention;
import co.evterix.map.bean.CustomMapBean;
import co.evterix.map.widget.dialog.MapStyleSelectDialog;
import co.evterix.marathon.viewmodel.OLMarathonViewModel;
import co.evterix.marathon.viewmodel.OLMarathonViewModelV2;
import co.evterix.middleware.bean.RouteDetailInfo;
import co.evterix.middleware.widget.dailog.run.AboutDataStatistics;
import co.evterix.middleware.widget.dailog.run.RecordDetailShareDialog;
import co.evterix.middleware.widget.run.record.RecordDataDetailView;
import co.evterix.middleware.widget.run.record.RecordDataMatchView;
import co.evterix.middleware.widget.run.record.RecordDataOLMarathonView;
import co.evterix.middleware.widget.run.record.RecordDataShoeAndDomainView;
import co.evterix.shoe.activity.BaseShoeActivity;
import co.evterix.track.bean.VirtualTrackData;
import co.evterix.track.bean.history.TrackRecordShare;
import co.evterix.track.dao.VirtualTrackDataDao;
import co.evterix.track.mvvm.viewmodel.TrackViewModel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.grouter.GActivityCenter;
import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.net.result.Result2;
import app.core.LoginUserHolder;
import app.core.UserInfo2;
import app.shared.core.ops.admin.AdminActions;
import running.service.RunRecordFacade;
import app.api.download.StringResolver;
import app.base.core.resource.Resource;
import app.feature.core.event.BetClassCompleteEvent;
import app.runner.main.event.RunRecordUploadedEvent;
import app.upload.ImageUrlUtils;
import app.feature.core.presenter.user.UserDetailLoader;
import app.presenter.user.UserDetailPresenter;
import app.middleware.provider.BetService;
import app.middleware.provider.ProviderRegistry;
import app.middleware.provider.UserService2;
import app.rx.SimpleSubscriber;
import app.cache.CrewCompleteStore;
import app.cache.KmlRouteRepository;
import app.cache.RouteRecordStore;
import app.base.snapshot.RunSnapshotter;
import app.user.listener.UserDetailListener;
import app.util2.CoordConverter;
import app.util2.DateFormatter;
import app.util2.ImageLoader;
import app.util2.Logger;
import app.util2.PreferenceStore;
import app.util2.ScreenUtils;
import app.util2.ServerConfig;
import app.util2.TrackMath;
import app.util2.UrlParamsBuilder;
import app.core.common.util.view.ViewBitmapUtils;
import app.watch.model.WatchSyncModel;
import app.core.weather.WeatherIconMapper;
import app.core.map.event.MapLoadedEvent;
import app.core.map.controller.MapController;
import app.core.map.controller.RouteMapController;
import lib.shared.rundomain.track.CleanerRegistry.ResourceCleaner;
import app.state.postrun.PostRunEmpty;
import app.state.postrun.PostRunImage;
import app.state.postrun.PostRunSkip;
import app.core.track.record.ChallengeRecorder;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import rx.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

@RouterActivity("record")
public class RecordDataActivity extends AppCompactBaseActivity implements UserDetailListener {

    public static final int REQUEST_PRIMARY = 0x65;

    /**
     * Request code for the appeal page, which onShowFraud opens for flagged records whose run
     * ended less than 30 days ago.
     */
    public static final int REQUEST_APPEAL = 0x66;

    /**
     * Request code for the time-conflict list. An OK result carrying a "mode" extra is passed on
     * as this activity's own result, then either closes the page or reloads the record.
     */
    public static final int REQUEST_CONFLICT = 0x67;

    public static final String EXTRA_TYPE = "type";

    public static final String EXTRA_IS_PRIVATE = "IS_PRIVATE";

    /**
     * Resolved once in onCreate from colorPrimaryV4.
     */
    private int primaryColor;

    @BindView(R.id.btn_more)
    public Button btn_more;

    @BindView(R.id.full_complete_bet_view)
    public RecordDataBetFullCompleteView betFullCompleteView;

    /**
     * Cached map snapshot reused by share images. A map move recycles and nulls it, a privacy
     * change recycles it, and captureMapSnapshot takes a new one whenever it is null or recycled.
     */
    private Bitmap mapBitmap;


    @BindView(R.id.layout_problem)
    public ViewGroup layout_problem;


    @BindView(R.id.layout_bottom_tab)
    public ViewGroup layout_bottom_tab;

    @BindView(R.id.record_data_track_view)
    public RecordDataTrackView record_data_track_view;

    /**
     * Last code received from a MapLoadedEvent; only written here.
     */
    private int mapLoadCode;

    /**
     * Current record. It is null until the first view-model emission and is replaced on every
     * emission and on every successful upload.
     */
    public RunRecord runRecord;

    /**
     * Router fields are filled by GRouter.inject in onCreate before any of them is read.
     */
    @RouterField("postRunId")
    public int postRunId;

    @RouterField("fid")
    public int fid; //路由传值
    @RouterField("uid")
    public int uid;

    @RouterField("callback")
    public String callback;

    @RouterField("runType")
    public int runType;

    @RouterField("is_check_detail")
    public boolean isCheckDetail;

    @RouterField("IS_PRIVATE")
    public int isPrivate;

    /**
     * True when the page opens right after a run. In that case back is disabled, finish opens the
     * history list, and the more button reads as "complete".
     */
    @RouterField("is_finish")
    public boolean isFinishRun;


    @RouterField("coupon")
    public int coupon;

    /**
     * Bet-class polling stage: 0 before polling, 1 while waiting for today's or full completion, 2
     * once a completion has been seen.
     */
    public int betStage;
    private int betClassId;
    private int newBetClass;
    /**
     * Copied from the completed bet class by bindBetClass and sent as query parameters to the
     * run-finish share route.
     */
    private int existUnJoinNewBet = 0;
    private int couponAmount = 0;
    private int allCouponAmount = 0;
    private String newBetJumpUrl = "";
    private String homeJumpUrl = "";
    private String coverImagePath;
    private int betFullComplete;
    private String shareImagePath;

    /**
     * Top popup shown on daily bet completion; dismissHandler closes it five seconds after the
     * latest show.
     */
    private PopupWindow remindPopup;
    private MediaPlayer bulletinPlayer = null;
    private boolean betShown;
    private BetService betRepository;
    private UserService2 userRepository;
    private UserDetailLoader userLoader;
    private CrewCompleteStore betTracker;
    private ChallengeRecorder shareSession;
    /**
     * Set by onRecordReady so that the next more-button tap posts one WatchSyncModel event.
     */
    private boolean pendingFinishEvent;
    private TrackRecordShare trackRecordShare;
    private VirtualTrackData virtualTrackData;
    private ImageView showRouteButton;
    private RouteRecord routeRecord;
    /**
     * Local store of route bindings keyed by run start time. It is read after an upload and
     * cleared once the server confirms the binding.
     */
    private RouteRecordStore routeRecordStore = new RouteRecordStore();

    @BindView(R.id.scroll_view_record)
    public RecordDataScrollView scroll_view_record;
    @BindView(R.id.rl_detail_top_bar)
    public RelativeLayout rl_detail_top_bar;
    @BindView(R.id.ll_record_data)
    public LinearLayout ll_record_data;
    @BindView(R.id.rl_record_scroll_head)
    public RelativeLayout rl_record_scroll_head;
    @BindView(R.id.fl_detail_no_record)
    public FrameLayout fl_detail_no_record;
    @BindView(R.id.fl_detail_no_record_delete)
    public FrameLayout fl_detail_no_record_delete;

    private RecordDetailShareDialog shareDialog;


    @BindView(R.id.pace_view)
    public RecordDataPaceView pace_view;
    @BindView(R.id.shoe_view)
    public RecordDataShoeAndDomainView shoe_view;
    @BindView(R.id.detail_view)
    public RecordDataDetailView detail_view;
    @BindView(R.id.curve_view)
    public RecordDataCurveView curve_view;
    @BindView(R.id.ad_view)
    public RecordDataAdView ad_view;
    @BindView(R.id.match_view)
    public RecordDataMatchView match_view;
    @BindView(R.id.ol_marathon_view)
    public RecordDataOLMarathonView olMarathonView;

    private BindRouteRunViewModel bindRouteViewModel;

    @BindView(R.id.tv_show_problem)
    public TextView tv_show_problem;
    @BindView(R.id.tv_problem)
    public TextView tv_problem;

    @BindView(R.id.iv_detail_location_reset)
    public ImageView iv_detail_location_reset;
    @BindView(R.id.iv_detail_map_style)
    public ImageView iv_detail_map_style;

    @BindView(R.id.fl_record_container)
    public FrameLayout fl_record_container;

    // 路线回放
    @BindView(R.id.rl_track_route)
    public RelativeLayout rl_track_route;
    @BindView(R.id.track_view)
    public TrackRouteView track_view;
    @BindView(R.id.iv_track_route)
    public ImageView iv_track_route;
    @BindView(R.id.iv_track_tip)
    public ImageView iv_track_tip;
    @BindView(R.id.ll_track_route_switch)
    public LinearLayout ll_track_route_switch;

    /**
     * Rendered bitmap of the real-scene route panel, cropped to the screen size. While that panel
     * is visible, share images draw this instead of the map or chart.
     */
    private Bitmap routeSnapshot = null;

    /**
     * Virtual track geometry parsed from the track's JSON path. TrackMath maps a distance along
     * the track to a point in this list.
     */
    private List<double[]> virtualPath = new ArrayList<>();

    @BindView(R.id.ll_record_guide)
    public LinearLayout ll_record_guide;
    @BindView(R.id.iv_record_guide_hand)
    public ImageView iv_record_guide_hand;

    /**
     * Together with virtualTrackLoaded, makes sure the pace card and the virtual track are set up
     * once, even if the view-model results emit again.
     */
    private boolean trackPaceShown = false;

    private boolean virtualTrackLoaded = false;


    /**
     * Runs only when the track id and the postRunId are both non-zero. Results come back through
     * the two trackViewModel observers in observeViewModels. It is called from bindRecordViews and
     * again from onRecordReady after an upload.
     */
    private void loadTrackData() {
        if (trackViewModel != null && runRecord != null && runRecord.trackId != 0 && runRecord.postRunId != 0) {
            trackViewModel.loadVirtualTrack(runRecord.trackId);
            trackViewModel.loadTrackRecord(runRecord.trackId, runRecord.postRunId);
        }
    }

    /**
     * Overlays stay hidden until the loaded record decides which of them apply.
     */
    private void hideOverlayViews() {
        layout_problem.setVisibility(View.GONE);
        iv_detail_location_reset.setVisibility(View.GONE);
        iv_detail_map_style.setVisibility(View.GONE);
        layout_bottom_tab.setVisibility(View.GONE);
    }

    /**
     * Fills the pace card once; later track results are ignored because trackPaceShown stays true.
     */
    private void showTrackPace() {
        if (trackRecordShare != null && !trackPaceShown) {
            track_pace_view.setRecord(trackRecordShare);
            trackPaceShown = true;
        }
    }

    /**
     * Builds the virtual-track overlay from virtualTrackData. It needs non-empty path JSON and a
     * positive track length. With no background image or an empty point list, the switch is
     * hidden. The first call that passes these checks loads the background, draws the track and
     * places start and end markers at distance 0 and at runRecord.getMeter(). Later calls return
     * before redrawing.
     */
    private void applyVirtualTrack() {
        if (virtualTrackData != null
                && !TextUtils.isEmpty(virtualTrackData.getVirtualPath())
                && virtualTrackData.getTrackLength().intValue() > 0) {

            // Gson needs the TypeToken so that the List<double[]> element type is known at
            // runtime.
            virtualPath = new Gson().fromJson(
                    virtualTrackData.getVirtualPath(),
                    new TypeToken<List<double[]>>() {}.getType()
            );

            if (TextUtils.isEmpty(virtualTrackData.getRunBgImg()) || virtualPath.size() <= 0) {
                ll_track_route_switch.setVisibility(View.GONE);
                return;
            }

            if (!virtualTrackLoaded) {
                loadRouteBackground();
            } else {
                return;
            }

            ll_track_route_switch.setVisibility(View.VISIBLE);
            track_view.setTrack(
                    runRecord,
                    virtualPath,
                    virtualTrackData.getTrackLength(),
                    getScreenWidth()
            );

            double[] startPoint = TrackMath.pointAt(
                    0,
                    virtualTrackData.getTrackLength(),
                    virtualPath
            );
            double[] endPoint = TrackMath.pointAt(
                    runRecord.getMeter(),
                    virtualTrackData.getTrackLength(),
                    virtualPath
            );
            record_data_track_view.setPoints(startPoint, endPoint);

            // Caches the track data locally under the track id, writing it only when no entry
            // exists yet.
            if (!VirtualTrackDataDao.getInstance().exists(runRecord.getTrackId())) {
                VirtualTrackDataDao.getInstance().save(
                        runRecord.getTrackId(),
                        virtualTrackData
                );
            }

            virtualTrackLoaded = true;
        }
    }

    /**
     * Returns false; onCreate calls openAndroidLStyle itself on KitKat and later.
     */
    @Override
    public boolean isUseDefaultAndroidLStyle() {
        return false;
    }

    /**
     * Supplies the planned route nodes drawn after a just-finished GPS run.
     */
    private KmlRouteRepository kmlRouteHelper = new KmlRouteRepository();

    /**
     * Stays -1 until initView sets it.
     */
    @ColorInt
    private int accentColor = -1;

    /**
     * After a just-finished run, closing this page leads to the history list.
     * onRecordDataFinishEvent clears isFinishRun first so that this step is skipped.
     */
    @Override
    public void finish() {
        if (isFinishRun) {
            startActivity(new Intent(this, RecordHistoryActivity.class).putExtra("isFinishRun", true));
        }
        super.finish();
    }

    /**
     * Finds the chart fragment among the attached fragments once and caches it. It returns null
     * while none is attached, for example before a pending replace transaction has run.
     */
    private RecordDataChartFragment findChartFragment() {
        if (chartFragment == null) {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                if (fragment instanceof RecordDataChartFragment) {
                    chartFragment = (RecordDataChartFragment) fragment;
                    break;
                }
            }
        }
        return chartFragment;
    }

    /**
     * Finds the map fragment and caches it. onCreate keeps the fragment it adds in a local
     * variable, so this field is only ever filled by this scan.
     */
    private RecordDataMapFragment findMapFragment() {
        if (mapFragment == null) {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                if (fragment instanceof RecordDataMapFragment) {
                    mapFragment = (RecordDataMapFragment) fragment;
                    break;
                }
            }
        }
        return mapFragment;
    }


    // 刷新分享弹窗的按钮数据
    public void refreshShareDialog() {
        if (shareDialog != null) {
            shareDialog.clearImagePaths();
        }
    }

    /**
     * Dispatches on the request code. A conflict-list OK result is passed on with action
     * "appeal_time_conflict"; "delete" then closes the page and "keep" reloads the record from the
     * network. The 0x29a result carries edited images as JSON and opens the watermark share page
     * for the first one; parse errors are only logged. The 0x09 result carries the chosen shoe id,
     * 0 when absent. Any other request marks the shoe active on result code 125 and inactive on
     * 124.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CONFLICT && resultCode == Activity.RESULT_OK && data != null) {
            String mode = data.getStringExtra("mode");
            setResult(Activity.RESULT_OK, new Intent().putExtra("action", "appeal_time_conflict").putExtra("mode", mode));
            if (mode.equals("delete")) {
                finish();
            } else if (mode.equals("keep")) {
                viewModel.loadFormNet(runRecord);
            }
        } else if (requestCode == 0x29a && resultCode == Activity.RESULT_OK && data != null) {
            if (data.hasExtra("image_list")) {
                String json = data.getStringExtra("image_list");
                try {
                    List<FeedEditImage> images = JSON.parseArray(json, FeedEditImage.class);
                    if (images != null && images.size() > 0) {
                        GActivityCenter.WatermarkImageShareActivity()
                                .mScaleType(images.get(0).getScaleType())
                                .mImagePath(images.get(0).getEditedPath())
                                .start(this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 0x09 && data != null) {
            // Flags the shoe change globally before updating the card, then drops cached share
            // images that still show the old shoe.
            BaseShoeActivity.setShoeChanged(true);
            int shoeId = data.getIntExtra("MARK_SHOE_ID", 0);
            shoe_view.onShoeChosen(shoeId);
            refreshShareDialog();
        } else {
            if (resultCode == 125) {
                shoe_view.markShoeActive();
            } else if (resultCode == 124) {
                shoe_view.markShoeInactive();
            }
        }
    }

    /**
     * In finish-run mode this button is hidden by initView, so only the more button leaves the
     * page.
     */
    @OnClick(R.id.iv_detail_back)
    public void onBackClick() {
        finish();
    }

    /**
     * Back is swallowed after a just-finished run; in all other cases it behaves normally.
     */
    @Override
    public void onBackPressed() {
        if (isFinishRun) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Guests simply close the page. Other users go to the run-finish share route with the record's
     * fid, the bet-class values set by bindBetClass, the track record as JSON and the caller's
     * callback. postRunId uses the record's value and falls back to the router value when that is
     * 0. Any exception is logged and the tap does nothing.
     */
    @OnClick({R.id.btn_more})
    public void onBtnMore(View view) {
        try {
            if (LoginUserHolder.isGuest()) {
                finish();
            } else {
                // Posted at most once per upload, on the first tap after onRecordReady.
                if (pendingFinishEvent) {
                    EventBus.getDefault().post(new WatchSyncModel());
                    pendingFinishEvent = false;
                }
                AnalyticsManager.appClick("跑步详情页-查看更多", "", "", 0, "");
                UrlParamsBuilder uri = new UrlParamsBuilder()
                        .put("fid", runRecord.getFid());
                // 完成跑步的参数
                if (isFinishRun) {
                    uri.put("fromRecordDataActivity", Boolean.TRUE);
                }
                uri.put("betClassId", this.betClassId);
                uri.put("isNewBetClass", this.newBetClass);
                uri.put("existUnJoinNewBet", this.existUnJoinNewBet);
                uri.put("couponAmount", this.couponAmount);
                uri.put("allCouponAmount", this.allCouponAmount);
                uri.put("newBetJumpUrl", this.newBetJumpUrl);
                uri.put("homeJumpUrl", this.homeJumpUrl);
                uri.put("postRunId", runRecord.getPostRunId() != 0 ? runRecord.getPostRunId() : postRunId);
                uri.put("coupon", this.coupon);
                uri.put("fullComplete", this.betFullComplete);
                uri.put("track_json", new Gson().toJson(trackRecordShare));
                uri.put("callback", callback);
                GRouter.getInstance().startActivity(RecordDataActivity.this, "priradex://run_finish_share?" + uri.build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For GPS records (runType 1) with a map attached, re-centers the map 200 ms after a
     * configuration change so that it runs after the relayout.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (runRecord != null && runRecord.getRunType() == 1 && findMapFragment() != null) {
            fl_record_container.postDelayed(() -> resetMapLocation(), 200);
        }
    }

    /**
     * Order matters here: GRouter.inject must fill isPrivate before viewModel.setIsPrivate reads
     * it, and ButterKnife.bind must run before any bound view is touched. Work that needs measured
     * views or the record waits for posted runnables.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_detail);
        viewModel = ViewModelProviders.of(this).get(RecordViewModel.class);
        marathonViewModel = ViewModelProviders.of(this).get(OLMarathonViewModel.class);
        marathonViewModelV2 = new ViewModelProvider(this).get(OLMarathonViewModelV2.class);
        trackViewModel = new ViewModelProvider(this).get(TrackViewModel.class);
        bindRouteViewModel = new ViewModelProvider(this).get(BindRouteRunViewModel.class);
        GRouter.inject(this);
        ButterKnife.bind(this);

        // Registered here and unregistered in onDestroy; it receives map-loaded and finish events
        // on the main thread.
        EventBus.getDefault().register(this);

        this.primaryColor = ContextCompat.getColor(this, R.color.colorPrimaryV4);
        viewModel.setIsPrivate(isPrivate);
        userLoader = new UserDetailPresenter(this);
        betRepository = ProviderRegistry.getBet();
        userRepository = ProviderRegistry.getUser();
        betTracker = new CrewCompleteStore();
        shareSession = new ChallengeRecorder();
        showRouteButton = (ImageView) findViewById(R.id.ivShowRoute);

        // Moves the top bar and logo down by the status-bar height and makes the top-bar
        // background taller by the same amount. Both track views sit 20% of the screen width from
        // the top, for example 216 px on a 1080 px wide screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.openAndroidLStyle();
            int statusBarHeight = ScreenUtils.getStatusBarHeight();

            ((ViewGroup.MarginLayoutParams) rl_detail_top_bar.getLayoutParams()).topMargin += statusBarHeight;

            ((ViewGroup.MarginLayoutParams) iv_priradex_logo.getLayoutParams()).topMargin += statusBarHeight;

            int top = (int) (getScreenWidth() * 0.2);
            ((ViewGroup.MarginLayoutParams) record_data_track_view.getLayoutParams()).topMargin = top;
            ((ViewGroup.MarginLayoutParams) track_view.getLayoutParams()).topMargin = top;
            v_record_topbar_bg.getLayoutParams().height += statusBarHeight;
        }

        hideOverlayViews();
        // 加入地图
        RecordDataMapFragment mapFragment = new RecordDataMapFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_record_container, mapFragment).commit();
        // Runs once the container has been measured. The scroll header is sized to the container
        // height minus 300 dp; for example, a 2000 px container at density 3 gives 2000 − 900 =
        // 1100 px. The scroll view stays hidden until this height is set.
        fl_record_container.post(new Runnable() {
            @Override
            public void run() {
                int descHeight = fl_record_container.getMeasuredHeight();
                ((LinearLayout.LayoutParams) rl_record_scroll_head.getLayoutParams()).height = descHeight - ScreenUtils.dpToPx(300.0F);
                scroll_view_record.setVisibility(View.VISIBLE);
            }
        });

        // Posted to the decor view so that observers, view setup and the record request all start
        // after the first layout pass.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                observeViewModels();
                initView();
                loadFeedInfo(RecordDataActivity.this.fid, RecordDataActivity.this.postRunId);
            }
        });
    }

    /**
     * Unregisters from events and releases the two bitmaps and the bulletin player held by this
     * page, then calls the shared ResourceCleaner.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ImageUtilsV2.recycleQuietly(this.mapBitmap);
        ImageUtilsV2.recycleQuietly(this.routeSnapshot);
        if (bulletinPlayer != null) {
            bulletinPlayer.release();
            bulletinPlayer = null;
        }

        ResourceCleaner.INSTANCE.release();
    }

    /**
     * Main-thread EventBus subscriber that stores the map fragment's load result code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMapLoadedEvent(MapLoadedEvent event) {
        this.mapLoadCode = event.getCode();
    }


    /**
     * Re-centers the map by clearing the user's panning; the map-move listener shows the button
     * again.
     */
    @OnClick(R.id.iv_detail_location_reset)
    public void onMapLocationClick() {
        if (findMapFragment() == null) {
            return;
        }
        new AnalyticsManager.Builder().buildTrack("跑步详情页-位置居中");
        findMapFragment().clearMap();
        iv_detail_location_reset.setVisibility(View.GONE);
    }

    private MapStyleSelectDialog mapStyleDialog;

    /**
     * Builds the style dialog once: type 0 for a RouteMapController, 2 otherwise, plus the current
     * privacy state. Its privacy toggle updates the map, the record, the shoe and match cards, and
     * drops the cached snapshot. Its visibility toggle shows or hides the map. When the page is
     * scrolled, it first scrolls to the top and opens the dialog 260 ms later.
     */
    @OnClick(R.id.iv_detail_map_style)
    public void onMapStyleClick() {
        if (findMapFragment() == null) {
            return;
        }
        AnalyticsManager.appClick("跑步详情页-地图样式", "", "", 0, "");
        MapController mapView = findMapFragment().getMapView();
        if (mapStyleDialog == null) {
            if (mapView instanceof RouteMapController) {
                mapStyleDialog = new MapStyleSelectDialog(getContext(), 0, viewModel.isPrivateModel());
            } else {
                mapStyleDialog = new MapStyleSelectDialog(getContext(), 2, viewModel.isPrivateModel());
            }
            mapStyleDialog.setOnMapTypeChangeListener(new MapStyleSelectDialog.MapTypeListener() {
                @Override
                public void onMapTypeChanged(CustomMapBean customMap) {
                    findMapFragment().applyCustomMap(customMap);
                }
            });

            mapStyleDialog.setOnToggleChangeListener(new MapStyleSelectDialog.MapToggleListener() {
                @Override
                public void onPerKiloAvailable(boolean isVisible) {
                    if (findMapFragment() != null) {
                        findMapFragment().setPrivateMode(isVisible);
                        iv_detail_location_reset.setVisibility(View.GONE);
                        isPrivate = isVisible ? 1 : 0;
                        runRecord.setIs_private(isVisible ? 1 : 0);
                        shoe_view.setPrivate(isVisible);
                        match_view.setRecord(runRecord);
                        refreshShareDialog();
                        // 释放地图快照
                        if (mapBitmap != null) {
                            mapBitmap.recycle();
                        }
                    }
                }

                @Override
                public void onPerKiloToggled(boolean isVisible) {
                    if (findMapFragment() != null) {
                        findMapFragment().setMapVisible(isVisible);
                    }
                }
            });
        }

        if (scroll_view_record.getScrollY() != 0) {
            scroll_view_record.smoothScrollTo(0, 0);
            scroll_view_record.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showFullScreenDialog();
                }
            }, 260);
        } else {
            showFullScreenDialog();
        }
    }

    /**
     * mapStyleDialog is created only in onMapStyleClick, so nothing opens before that.
     */
    private void showFullScreenDialog() {
        if (mapStyleDialog == null) {
            return;
        }
        this.mapStyleDialog.show();
    }

    /**
     * Consumes the long press in every case. In super mode with a synced record (fid > 0), it
     * opens the admin actions for the record and its owner.
     */
    @OnLongClick({R.id.btn_more, R.id.rl_top_share})
    public boolean onMoreLongClick() {
        //超级模式长按可以直接打开处理跑步记录
        if (ServerConfig.getInstance().isSuperMode() && runRecord.getFid() > 0) {
            AdminActions.open(this, runRecord, runRecord.uid);
        }
        return true;
    }

    /**
     * Looks up the path-colour config for the current time in epoch seconds and preloads its icon
     * image.
     */
    private void loadPathColor() {
        NotifyParams.RecordPathColor recordPathColor = NotifyParams.getInstance().getRecordPathColor(System.currentTimeMillis() / 1000);
        if (recordPathColor != null) {
            ImageLoader.preload(recordPathColor.icon);
        }
    }

    /**
     * The ad card's video pauses here and resumes in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        ad_view.pauseVideo();
    }

    /**
     * PostRunEmpty closes the page without opening history, because isFinishRun is cleared before
     * finish.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordDataFinishEvent(PostRunEmpty event) {
        this.isFinishRun = false;
        finish();
    }

    /**
     * On return from a share target, the share dialog is closed and its share holder released.
     */
    @Override
    public void onResume() {
        super.onResume();
        dismissProgressDialog();
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog.releaseShareHolder();
        }
        ad_view.playVideo();
    }

    /**
     * Needs a loaded record. When the page is scrolled, it scrolls to the top and opens the dialog
     * 260 ms later, because share images are drawn from the views where they stand.
     */
    @OnClick(2131298996)
    public void onShareRecord(View view) {
        if (runRecord == null) {
            showToast(R.string.mid_run_load_fail2use_camera);
            return;
        }
        if (scroll_view_record.getScrollY() != 0) {
            scroll_view_record.smoothScrollTo(0, 0);
            scroll_view_record.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showShareDialog(runRecord);
                }
            }, 260);
        } else {
            showShareDialog(runRecord);
        }
    }

    /**
     * Handles the problem bar's action. A record with a negative fid, which is not yet on the
     * server, is uploaded again and the button is disabled meanwhile. Otherwise the seconds since
     * the run's lasttime decide: a pure time conflict under 30 days (2592000 s) opens the conflict
     * list, any other problem under 30 days opens the appeal page, and 30 days or more only shows
     * a toast. For example, a run that ended 10 days ago (864000 s) gets the conflict list or the
     * appeal page.
     */
    @OnClick(2131302780)
    public void onShowFraud(View view) {
        if (runRecord.fid < 0) {
            tv_show_problem.setEnabled(false);
            uploadRecordForReview(runRecord);
            return;
        }
        new AnalyticsManager.Builder()
                .property("名称", tv_problem.getVisibility() == View.VISIBLE ? tv_problem.getText().toString() : "")
                .buildTrack("跑步详情页-toast");
        int elapsedSeconds = (int) (System.currentTimeMillis() / 1000L - runRecord.getLasttime());
        if (runRecord.isOnlyTimeConflict()) {
            // 604800 s is 7 days; this branch and the 30-day branch open the same conflict list.
            if (elapsedSeconds <= 604800) {
                GRouter.getInstance().startActivityForResult(this,
                        "priradex://conflict_record_list?postRunId=" + runRecord.getPostRunId() + "&fid=" + runRecord.getFid(),
                        REQUEST_CONFLICT);
                return;
            }
            if (elapsedSeconds < 2592000) {
                GRouter.getInstance().startActivityForResult(this,
                        "priradex://conflict_record_list?postRunId=" + runRecord.getPostRunId() + "&fid=" + runRecord.getFid(),
                        REQUEST_CONFLICT);
                return;
            }
        }
        if (elapsedSeconds < 2592000) {
            UrlParamsBuilder params = new UrlParamsBuilder();
            params.put("post_id", runRecord.getPostRunId());
            params.put("lasttime", runRecord.getLasttime());
            GRouter.getInstance().startActivityForResult(this, "priradex://appeal_detail?" + params.build(), REQUEST_APPEAL);
            return;
        }
        Toast.makeText(this, R.string.mid_run_appeal_toast_after_30day, Toast.LENGTH_SHORT).show();
    }

    /**
     * Hides controls for the capture and shows a blocking progress dialog.
     */
    private void showSaveProgress(int shareType) {
        prepareScreenshotLayout(shareType);
        showProgressDialog(R.string.loading, true);
    }

    /**
     * The saved path goes to the subscriber; this only undoes the capture layout.
     */
    private void onShareImageReady(int shareType, String path) {
        restoreScreenshotLayout(shareType);
        dismissProgressDialog();
    }

    private void onShareError(int shareType, Throwable e) {
        restoreScreenshotLayout(shareType);
        dismissProgressDialog();
        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Wraps a share-image source so that the work runs on io and callbacks run on the main thread.
     * Subscribing prepares the screenshot layout and shows progress. Success and error both
     * restore the layout, and an error also shows its message as a toast. shareType 0 is the short
     * image and 1 the full one.
     */
    private Observable<String> wrapShareObservable(int shareType, Observable<String> observable) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> showSaveProgress(shareType))
                .doOnNext(path -> onShareImageReady(shareType, path))
                .doOnError(e -> onShareError(shareType, e));
    }

    @BindView(R.id.v_record_screenshot_gradient)
    public View v_record_screenshot_gradient;
    @BindView(R.id.v_record_topbar_bg)
    public View v_record_topbar_bg;
    @BindView(R.id.iv_share_to_download_app)
    public ImageView ivShareToDownloadApp;

    /**
     * Composes the full share image. The header (map snapshot, route render or chart) goes at the
     * top, the whole scroll content over it, and the logo at the bottom, on a bitmap as wide as
     * the scroll view and as tall as its content plus 68 dp. The QR image for the download badge
     * is set through a UI post. Emits the saved file path, or fails with save_failed when neither
     * header branch applies or saving returns no path.
     */
    private Observable<String> buildFullShareImage(RunRecord runRecord) {
        return wrapShareObservable(1, Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {

                Bitmap qrBitmap = QRUtils.getInstance().createQRCode(
                        StringResolver.getString("qrcode_run_full"),
                        ScreenUtils.dpToPx(72.0F),
                        ScreenUtils.dpToPx(72.0F)
                );

                ivShareToDownloadApp.post(new Runnable() {
                    @Override
                    public void run() {
                        if (qrBitmap != null) {
                            ivShareToDownloadApp.setImageBitmap(qrBitmap);
                        } else {
                            ivShareToDownloadApp.setImageDrawable(getResources().getDrawable(R.drawable.icon_share_to_download_app));
                        }
                    }
                });

                String path = null;
                int skinBgColor = PriradexExtention.getAttrColor(getContext(), R.attr.BackgroundPrimary);

                int headHeight = dpToPx(68);
                // Posting countDown and waiting for it blocks this io thread until the main queue
                // reaches it, so earlier posts such as the QR update above have already run.
                final CountDownLatch latch = new CountDownLatch(1);
                scroll_view_record.post(latch::countDown);
                try {
                    latch.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    emitter.onError(new RuntimeException(getString(R.string.save_failed)));
                    return;
                }
                // GPS records with path content use the map header; a visible real-scene route
                // uses routeSnapshot instead.
                if (runRecord.runType == 1 && !TextUtils.isEmpty(runRecord.getContent())) {  //gps模式
                    Bitmap mapSnapshot = null;
                    if (rl_track_route.getVisibility() == View.VISIBLE && routeSnapshot != null) {
                        mapSnapshot = routeSnapshot;
                    } else {
                        mapSnapshot = captureMapSnapshot();
                    }
                    if (mapSnapshot == null) {
                        emitter.onError(new RuntimeException(getString(R.string.save_failed)));
                        return;
                    } else {

                        int childHeight = scroll_view_record.getChildAt(0).getMeasuredHeight();
                        // RGB_565 takes two bytes per pixel and has no alpha, which is why the
                        // background colour is filled in first.
                        Bitmap screenShot = Bitmap.createBitmap(scroll_view_record.getWidth(), childHeight + headHeight, Bitmap.Config.RGB_565);
                        Canvas canvas = new Canvas(screenShot);
                        canvas.drawColor(skinBgColor);
                        int left = 0, top = 0;
                        drawLogo(canvas);
                        canvas.drawBitmap(mapSnapshot, left, top, null);
                        // Places the gradient so that its bottom edge meets the snapshot's bottom;
                        // a 1200 px snapshot and a 150 px gradient put it from y 1050 to 1200. The
                        // translate is undone before the other views are drawn.
                        top += mapSnapshot.getHeight() - v_record_screenshot_gradient.getMeasuredHeight();
                        canvas.translate(left, top);
                        v_record_screenshot_gradient.draw(canvas);
                        canvas.translate(left, -top);
                        // The top bar and scroll view are drawn at the canvas origin over the
                        // header image.
                        rl_detail_top_bar.draw(canvas);
                        scroll_view_record.draw(canvas);
                        path = ImageUtilsV2.saveToDefaultFile(screenShot);
                        screenShot.recycle();
                    }
                } else if (runRecord.runType == 7 || TextUtils.isEmpty(runRecord.getContent())) {  // 大卡模式
                    View captureChartView = findChartFragment().getContentLayout();

                    int childHeight = scroll_view_record.getChildAt(0).getMeasuredHeight();
                    Bitmap screenShot = Bitmap.createBitmap(scroll_view_record.getWidth(), childHeight + headHeight, Bitmap.Config.RGB_565);
                    Canvas canvas = new Canvas(screenShot);
                    canvas.drawColor(skinBgColor);
                    int left = 0;
                    drawLogo(canvas);
                    canvas.translate(left, 0);

                    if (rl_track_route.getVisibility() == View.VISIBLE && routeSnapshot != null) {
                        canvas.drawBitmap(routeSnapshot, 0, 0, null);
                    } else {
                        captureChartView.draw(canvas);
                    }
                    rl_detail_top_bar.draw(canvas);
                    scroll_view_record.draw(canvas);
                    path = ImageUtilsV2.saveToDefaultFile(screenShot);
                    screenShot.recycle();
                }
                if (!TextUtils.isEmpty(path)) {
                    emitter.onNext(path);
                    emitter.onComplete();
                } else {
                    emitter.onError(new RuntimeException(getString(R.string.save_failed)));
                }
            }

            // Draws the logo view's bitmap at the bottom-left, with top = canvas height − logo
            // height.
            private void drawLogo(Canvas canvas) {
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                Bitmap logoBitmap = ImageUtilsV2.drawViewToBitmap(rl_logo);
                int left = 0;
                int top = canvas.getHeight() - logoBitmap.getHeight();
                canvas.drawBitmap(logoBitmap, left, top, paint);
            }
        }).subscribeOn(Schedulers.io()));
    }

    /**
     * 短分享图片的合成
     * @param runRecord
     * @return
     */
    private Observable<String> buildShortShareImage(RunRecord runRecord) {
        // Only the header, top bar, detail card and logo are drawn, on a bitmap sized to the
        // header plus 68 dp.
        return wrapShareObservable(0, Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                Bitmap qrBitmap = QRUtils.getInstance().createQRCode(
                        StringResolver.getString("qrcode_run_short"),
                        ScreenUtils.dpToPx(72.0F),
                        ScreenUtils.dpToPx(72.0F)
                );

                ivShareToDownloadApp.post(new Runnable() {
                    @Override
                    public void run() {
                        if (qrBitmap != null) {
                            ivShareToDownloadApp.setImageBitmap(qrBitmap);
                        } else {
                            ivShareToDownloadApp.setImageDrawable(getResources().getDrawable(R.drawable.icon_share_to_download_app));
                        }
                    }
                });

                String path = null;
                int skinBgColor = PriradexExtention.getAttrColor(getContext(), R.attr.BackgroundPrimary);
                int headHeight = dpToPx(68);
                if (runRecord.runType == 1 && !TextUtils.isEmpty(runRecord.getContent())) {  //gps模式
                    Bitmap mapSnapshot = null;
                    if (rl_track_route.getVisibility() == View.VISIBLE && routeSnapshot != null) {
                        mapSnapshot = routeSnapshot;
                    } else {
                        mapSnapshot = captureMapSnapshot();
                    }
                    if (mapSnapshot == null) {
                        emitter.onError(new RuntimeException(getString(R.string.save_failed)));
                        return;
                    } else {
                        // Sized from the map snapshot: a 1080×1500 snapshot gives 1080 × (1500 +
                        // 68 dp).
                        Bitmap screenShot = Bitmap.createBitmap(mapSnapshot.getWidth(), mapSnapshot.getHeight() + headHeight, Bitmap.Config.RGB_565);
                        Canvas canvas = new Canvas(screenShot);
                        canvas.drawColor(skinBgColor);
                        int left = 0, top = 0;
                        canvas.drawBitmap(mapSnapshot, left, top, null);


                        top += mapSnapshot.getHeight() - v_record_screenshot_gradient.getMeasuredHeight();
                        canvas.translate(left, top);
                        v_record_screenshot_gradient.draw(canvas);
                        canvas.translate(left, -top);

                        drawLogo(canvas);

                        rl_detail_top_bar.draw(canvas);
                        // Centers the detail card horizontally and puts its bottom 128 dp above
                        // the image bottom: x = (W − w) / 2 and y = H − 128 dp − h, so W 1080 and
                        // w 1000 give x = 40.
                        canvas.translate((screenShot.getWidth() - detail_view.getWidth()) / 2, screenShot.getHeight() - dpToPx(128) - detail_view.getHeight());
                        detail_view.draw(canvas);


                        path = ImageUtilsV2.saveToDefaultFile(screenShot);
                        screenShot.recycle();
                    }
                } else if (runRecord.runType == 7 || TextUtils.isEmpty(runRecord.getContent())) {  // 大卡模式
                    View captureChartView = findChartFragment().getContentLayout();
                    Bitmap screenShot = Bitmap.createBitmap(captureChartView.getMeasuredWidth(), captureChartView.getMeasuredHeight() + headHeight, Bitmap.Config.RGB_565);
                    Canvas canvas = new Canvas(screenShot);
                    canvas.drawColor(skinBgColor);
                    if (rl_track_route.getVisibility() == View.VISIBLE && routeSnapshot != null) {
                        // Crops the route bitmap to screen width by two thirds of screen height.
                        // Integer division runs first, so a 2340 px tall screen gives 2340 / 3 * 2
                        // = 1560. The crop is recycled after drawing.
                        Bitmap bitmap = Bitmap.createBitmap(routeSnapshot, 0, 0, getScreenWidth(), getScreenHeight() / 3 * 2);
                        canvas.drawBitmap(bitmap, 0, 0, null);
                        bitmap.recycle();
                    } else {
                        captureChartView.draw(canvas);
                    }

                    drawLogo(canvas);
                    rl_detail_top_bar.draw(canvas);
                    canvas.translate((screenShot.getWidth() - detail_view.getWidth()) / 2, screenShot.getHeight() - dpToPx(128) - detail_view.getHeight());
                    detail_view.draw(canvas);
                    path = ImageUtilsV2.saveToDefaultFile(screenShot);
                    screenShot.recycle();
                }
                if (!TextUtils.isEmpty(path)) {
                    emitter.onNext(path);
                    emitter.onComplete();
                } else {
                    emitter.onError(new RuntimeException(getString(R.string.save_failed)));
                }
            }

            private void drawLogo(Canvas canvas) {
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                Bitmap logoBitmap = ImageUtilsV2.drawViewToBitmap(rl_logo);
                int left = 0;
                int top = canvas.getHeight() - logoBitmap.getHeight();
                canvas.drawBitmap(logoBitmap, left, top, paint);
            }
        }));
    }

    /**
     * The enabled state of layout_share_record is the share gate; the record observer turns it on
     * only for non-fraud, content-bearing, synced records.
     */
    public void setShareEnabled(boolean enable) {
        layout_share_record.setEnabled(enable);
    }

    /**
     * Refuses records that are incomplete or still need a sync. The dialog is created once, with
     * the current record and two share-image sources that redraw on every subscription. Later
     * calls only show it again, so the bet class id and cover path are kept current through its
     * setters in loadBetClasses and the map callback.
     */
    private void showShareDialog(final RunRecord runRecord) {

        if (!this.runRecord.isFull()) {
            showToast(R.string.data_incomplete2share);
            return;
        }

        if (runRecord.needSync()) {
            showToast(R.string.please_upload2share);
            return;
        }

        if (shareDialog == null) {
            shareDialog = new RecordDetailShareDialog(
                    this,
                    this.runRecord,
                    buildShortShareImage(this.runRecord),
                    buildFullShareImage(this.runRecord),
                    trackRecordShare
            );
            shareDialog.setBetClassId(betClassId);
            shareDialog.setCoverImagePath(this.shareImagePath);
        }

        shareDialog.show();
    }

    /**
     * Any message dismisses the remind popup; showRemindPopup sends message 1 with a five-second
     * delay.
     */
    @SuppressLint("HandlerLeak")
    private Handler dismissHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (remindPopup != null) {
                remindPopup.dismiss();
            }
        }
    };

    /**
     * The popup is built once and reused. Each show restarts the five-second auto-dismiss by
     * removing any pending message before scheduling a new one.
     */
    private void showRemindPopup() {
        if (remindPopup == null) {
            remindPopup = new PopupWindow();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            // With a non-null root, the two-argument inflate attaches the layout to that
            // LinearLayout and returns it, so the popup content is the wrapper.
            View view = inflater.inflate(R.layout.view_record_data_remind, new LinearLayout(this));
            remindPopup.setContentView(view);
            remindPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            remindPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            remindPopup.setAnimationStyle(R.style.PopupTopAnim);
        }

        remindPopup.showAtLocation(getWindow().getDecorView(), Gravity.TOP, 0, 0);
        dismissHandler.removeMessages(1);
        dismissHandler.sendEmptyMessageDelayed(1, 5000);
    }

    /**
     * Copies the completed bet class into the fields that onBtnMore later sends.
     */
    private void bindBetClass(PublicUserBetClass betClass) {
        betClassId = betClass.getClassId();
        newBetClass = betClass.getIsNewBetClass();
        existUnJoinNewBet = betClass.getExistUnJoinNewBet();
        couponAmount = betClass.getCouponAmount();
        allCouponAmount = betClass.getAllCouponAmount();
        betFullComplete = betClass.getFullComplete();
        newBetJumpUrl = betClass.getNewBetJumpUrl();
        homeJumpUrl = betClass.getHomeJumpUrl();
    }

    /**
     * Remember which controls prepareScreenshotLayout hid, so that the restore step shows only
     * those again.
     */
    private boolean locationButtonHidden;
    private boolean mapStyleButtonHidden;

    /**
     * Reverses prepareScreenshotLayout. After a just-finished run, the back button stays hidden
     * and the logo stays shown, as initView set them.
     */
    private void restoreScreenshotLayout(int shareType) {
        if (locationButtonHidden) {
            iv_detail_location_reset.setVisibility(View.VISIBLE);
            locationButtonHidden = false;
        }
        if (mapStyleButtonHidden) {
            iv_detail_map_style.setVisibility(View.VISIBLE);
            mapStyleButtonHidden = false;
        }

        detail_view.setScreenShootMode(shareType, false);
        if (!isFinishRun) {
            iv_detail_back.setVisibility(View.VISIBLE);
            iv_detail_logo.setVisibility(View.GONE);
        }
        layout_bottom_tab.setVisibility(View.VISIBLE);
        v_record_screenshot_gradient.setVisibility(View.GONE);

        match_view.setScreenShotMode(false);
        shoe_view.setScreenShotMode(false);
        ad_view.setScreenShotMode(false);
        curve_view.setScreenShotMode(false);
    }

    /**
     * Gets the views ready to be drawn into a share image: hides the map controls and the bottom
     * bar, shows the logo in place of the back button, and switches the cards to screenshot mode.
     * The gradient under the header is shown only for GPS records.
     */
    private void prepareScreenshotLayout(int shareType) {
        if (iv_detail_location_reset.getVisibility() == View.VISIBLE) {
            iv_detail_location_reset.setVisibility(View.GONE);
            locationButtonHidden = true;
        }
        if (iv_detail_map_style.getVisibility() == View.VISIBLE) {
            iv_detail_map_style.setVisibility(View.GONE);
            mapStyleButtonHidden = true;
        }

        detail_view.setScreenShootMode(shareType, true);

        iv_detail_back.setVisibility(View.GONE);
        iv_detail_logo.setVisibility(View.VISIBLE);
        layout_bottom_tab.setVisibility(View.GONE);
        if (runRecord.getRunType() == 1) {
            v_record_screenshot_gradient.setVisibility(View.VISIBLE);
        }


        match_view.setScreenShotMode(true);
        shoe_view.setScreenShotMode(true);
        ad_view.setScreenShotMode(true);
        curve_view.setScreenShotMode(true);
    }


    /**
     * 为路线模式加载背景图
     */
    private void loadRouteBackground() {
        // Loads the compressed background image. When it arrives, the route panel is rendered to a
        // bitmap for share images. Route mode is switched on right away, before the image arrives.
        ImageLoader.loadBitmap(ImageUrlUtils.appendThumbVersion(virtualTrackData.getRunBgImg(), "!/compress/true/rotate/auto/format/webp/quality/90"))
                .subscribe(new SimpleSubscriber<Bitmap>() {
                    @Override
                    public void onNext(Bitmap bitmap) {
                        iv_track_route.setImageBitmap(bitmap);

                        routeSnapshot = ViewBitmapUtils.toBitmap(rl_track_route);
                        // Replaces the full render with its crop at screen width by screen height.
                        routeSnapshot = Bitmap.createBitmap(routeSnapshot, 0, 0, getScreenWidth(), getScreenHeight());
                    }
                });

        setTrackRouteMode(true);
    }



    /**
     * In virtual mode the panel is INVISIBLE rather than GONE, so this check flips between the two
     * modes; cached share images are cleared first.
     */
    @OnClick(R.id.ll_track_route_switch)
    public void onTrackRouteSwitchClick() {
        refreshShareDialog();
        setTrackRouteMode(rl_track_route.getVisibility() == View.INVISIBLE);
    }


    /**
     * Switches the header between the real-scene panel (label 实景) and the virtual view (label 虚拟),
     * and tells the detail card which one is active.
     */
    private void setTrackRouteMode(boolean isTrackRoute) {

        detail_view.setTrackRoute(isTrackRoute);

        if (isTrackRoute) {
            rl_track_route.setVisibility(View.VISIBLE);
            tv_track_tip.setText("实景");
        } else {
            rl_track_route.setVisibility(View.INVISIBLE);
            tv_track_tip.setText("虚拟");
        }
    }

    /**
     * Returns the cached map snapshot, or blocks the calling thread until the map fragment
     * delivers a new one. The share builders call it on an io thread; the callback stores the
     * bitmap and releases the latch. An interrupt leaves mapBitmap as it was, which may be null,
     * and the builders then fail with save_failed.
     */
    private Bitmap captureMapSnapshot() {
        if (mapBitmap == null || mapBitmap.isRecycled()) {
            final CountDownLatch latch = new CountDownLatch(1);
            findMapFragment().takeSnapshot(new MapController.SnapshotReadyCallback() {
                @Override
                public void onSnapshotReady(Bitmap bitmap) {
                    System.out.println("onSnapshotReady " + Thread.currentThread());
                    mapBitmap = bitmap;
                    latch.countDown();
                }
            });
            try {
                latch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            System.out.println("latch恢复：" + Thread.currentThread());
        }

        return mapBitmap;
    }

    /**
     * After a just-finished run, shows the logo and the "complete" label, plus the route toggle
     * and saved route name for GPS runs that have planned nodes. Otherwise it loads the route
     * bound to postRunId. Sharing stays disabled until a record arrives. It also installs scroll
     * fading, card listeners that clear cached share images, and the map fragment's snapshot
     * callbacks.
     */
    private void initView() {

        if (isFinishRun) {
            iv_detail_back.setVisibility(View.GONE);
            iv_detail_logo.setVisibility(View.VISIBLE);
            btn_more.setText(R.string.mid_run_record_detail_complete);

            if (runType == 1 && kmlRouteHelper.getNodes().size() > 0) {
                showRouteButton.setVisibility(View.VISIBLE);
                detail_view.setRouteName(PreferenceStore.getInstance().getString("routeName", ""));
            }
        } else {
            btn_more.setText(R.string.mid_run_see_more);
            showRouteButton.setVisibility(View.GONE);

            if (postRunId != 0) {
                bindRouteViewModel.loadBoundRoute(LoginUserHolder.getInstance().getUid(), postRunId);
            }
        }

        //非超级模式取消长按事件
        if (!ServerConfig.getInstance().isSuperMode()) {
            // Outside super mode, long presses are turned off, because onMoreLongClick acts only
            // in super mode.
            btn_more.setLongClickable(false);
            detail_view.getAvatarView().setLongClickable(false);
        }
        setShareEnabled(false);


        // Fades the map controls as the header scrolls away and fades the top bar in after half of
        // the header. With a 1000 px header and a 200 px top bar, half = 400. At y 200 the
        // controls have alpha 0.5; they stop being clickable once alpha drops to 0.1 (y 360). At y
        // 600 the top bar has alpha 0.5, and it reaches 1 at y 800.
        scroll_view_record.setOnScrollChangedListener(new RecordDataScrollView.OnScrollChangedListener() {
            @Override
            public void onScrolled(int x, int y, int oldx, int oldy) {
                int half = (rl_record_scroll_head.getMeasuredHeight() - v_record_topbar_bg.getMeasuredHeight()) / 2;
                float alpha = (float) (half - y) / (float) half;
                iv_detail_location_reset.setAlpha(alpha);
                iv_detail_map_style.setAlpha(alpha);
                ll_track_route_switch.setAlpha(alpha);
                iv_detail_location_reset.setClickable(alpha > 0.1);
                iv_detail_map_style.setClickable(alpha > 0.1);
                v_record_topbar_bg.setVisibility(View.VISIBLE);
                if (y > half) {
                    alpha = (float) (y - half) / (float) half;
                    if (alpha < 1) {
                        v_record_topbar_bg.setAlpha(alpha);
                    } else {
                        v_record_topbar_bg.setAlpha(1);
                    }
                } else {
                    v_record_topbar_bg.setAlpha(0);
                }
            }
        });


        accentColor = ContextCompat.getColor(this, R.color.colorPrimaryV4);

        detail_view.setOnDetailHelpClick(new RecordDataDetailView.OnDetailHelpClickListener() {
            @Override
            public void onHelpClick() {
                showAboutStatistics();
            }
        });

        shoe_view.setOnDomainDeleteListener(() -> refreshShareDialog());

        pace_view.setOnExpandClickListener(() -> refreshShareDialog());

        RecordDataMapFragment fragment = findMapFragment();
        // The cover snapshot is stored on the record and uploaded only for synced records (fid >
        // 0). observeViewModels replaces this callback for the owner's GPS records that have no
        // cover.
        fragment.setSnapshotCallback(new RunSnapshotter.SnapshotCallback() {
            @Override
            public void onSnapshotSaved(String coverImagePath) {
                RecordDataActivity.this.coverImagePath = coverImagePath;
                runRecord.setCoverImg(coverImagePath);
                if (runRecord.fid > 0) {
                    uploadCoverImage();
                }
            }
        });

        // The snapshot that includes the map becomes the share cover and is broadcast as
        // PostRunImage with the record's fid.
        fragment.setMapCallback(new RunSnapshotter.SnapshotCallback() {
            @Override
            public void onSnapshotSaved(String path) {
                shareImagePath = path;
                EventBus.getDefault().post(new PostRunImage(runRecord.getFid(), path));
                if (shareDialog != null) {
                    shareDialog.setCoverImagePath(path);
                }
                System.out.println("mCoverImgWithMapPath=" + path);
            }
        });

        showRouteButton.setOnClickListener(view -> toggleRouteVisibility(view));
    }

    /**
     * True while the route polyline is drawn.
     */
    private boolean routeVisible = true;

    /**
     * Removes the route polyline or draws mapRoutePoints again, then reports the click to the
     * analytics helper.
     */
    @SensorsDataInstrumented
    private void toggleRouteVisibility(View view) {
        if (routeVisible) {
            showRouteButton.setImageResource(R.drawable.icon_dont_show_route);
            findMapFragment().removePolyline();
            routeVisible = false;
        } else {
            showRouteButton.setImageResource(R.drawable.icon_show_route);
            findMapFragment().drawRoute(mapRoutePoints);
            routeVisible = true;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    /**
     * After the server confirms the route binding, deletes the local binding for this run's start
     * time and resets the saved routeId to -1.
     */
    private void clearRouteRecord(Result2<?> result) {
        if (result instanceof Result2.Success) {
            if (routeRecord != null) {
                // 清空规定路线绑定记录
                routeRecordStore.delete(routeRecord.getStartTime());
                PreferenceStore.getInstance().putInt("routeId", -1);

            }
        }
    }

    /**
     * Parses the bound route's benchmark JSON. Its points string holds space-separated points,
     * each with three comma-separated numbers, so "a,b,c d,e,f" gives two CoordinatesInfo entries.
     * The list is cleared first so that a reload does not append; then the route toggle is shown
     * and the overlay redrawn.
     */
    private void loadRouteCoordinates(Result2<?> result) {
        if (result instanceof Result2.Success) {
            routeCoordinates.clear();
            RouteDetailInfo info = (RouteDetailInfo) ((Result2.Success<?>) result).getData();
            if (info == null) return;

            detail_view.setRouteName(info.getName());
            String points = info.getBenchmarkStr();
            RouteDetailJson json = new Gson().fromJson(points, RouteDetailJson.class);
            String[] point = json.getPoints().split(" ");

            for (int i = 0; i < point.length; i++) {
                String[] d = point[i].split(",");
                routeCoordinates.add(new CoordinatesInfo(Double.parseDouble(d[0]), Double.parseDouble(d[1]), Double.parseDouble(d[2])));
            }

            showRouteButton.setVisibility(View.VISIBLE);
            updateRouteOverlay();
        }
    }

    /**
     * Same as the re-center button, but without analytics.
     */
    private void resetMapLocation() {
        findMapFragment().clearMap();
        iv_detail_location_reset.setVisibility(View.GONE);
    }

    /**
     * Records with only a time conflict get the conflict text, others the fraud text. The action
     * button is hidden when the viewed uid is not the signed-in user.
     */
    private void showProblemInfo() {
        layout_problem.setVisibility(View.VISIBLE);

        if (runRecord.isOnlyTimeConflict()) {
            tv_problem.setText(R.string.mid_run_record_detail_time_conflict_info);
        } else {
            tv_problem.setText(R.string.mid_run_record_detail_fraud_info);
        }
        if (uid != LoginUserHolder.getInstance().getUid()) {
            tv_show_problem.setVisibility(View.GONE);
        } else {
            tv_show_problem.setText(R.string.mid_run_record_detail_show_problem);
        }
    }

    private void showAboutStatistics() {
        new AboutDataStatistics(this).show();
    }

    /**
     * Fills the cards from runRecord and does nothing for a null record. The pace and curve cards
     * load one and two seconds later through chained timers. The owner comes from the local user
     * cache; when missing, or when both nick and avatar are empty, the detail is fetched and
     * arrives in onDetailLoaded.
     */
    private void bindRecordViews() {
        if (runRecord == null) {
            return;
        }
        detail_view.setRecord(runRecord);
        match_view.setRecord(runRecord);
        shoe_view.setRecord(runRecord);
        ad_view.setRecord(runRecord);
        refreshMarathonData();
        loadTrackData();
        // 配速与曲线依次延迟加载
        Observable.timer(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<Long, Observable<Long>>() {
                    @Override
                    public Observable<Long> apply(Long aLong) {
                        pace_view.setRecord(runRecord);
                        return Observable.timer(1000L, TimeUnit.MILLISECONDS);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        curve_view.setRecord(runRecord);
                    }
                });
        User user = userRepository.getUserById(runRecord.uid);
        if (user != null) {
            shoe_view.setMine(user.uid == LoginUserHolder.getInstance().getUid());
            detail_view.setUser(user);
        }
        // && binds tighter than ||, so this fetches when there is no user, or when both nick and
        // face are empty.
        if (user == null || TextUtils.isEmpty(user.getNick()) && TextUtils.isEmpty(user.getFaceurl())) {
            userLoader.loadUserDetail(runRecord.uid);
        }
    }

    /**
     * UserDetailListener callback: updates the avatar card and the shoe card's ownership flag.
     */
    @Override
    public void onDetailLoaded(UserDetail detail) {
        if (detail != null) {
            UserInfo user = detail.user;
            if (user != null) {
                detail_view.setUser(user.toUser());
                shoe_view.setMine(detail.user.uid == LoginUserHolder.getInstance().getUid());
            }
        }
    }

    /**
     * The listener's other callbacks have nothing to do on this page.
     */
    @Override
    public void onDetailUpdated(UserDetail detail, int loadCode) {
    }

    @Override
    public void onDetailSaved(UserDetail userDetail, int requestCode) {
    }

    /**
     * Attaches lifecycle-bound observers for marathon detail, the record, the track record, the
     * virtual track, route binding and route detail. onCreate calls this before initView and
     * loadFeedInfo.
     */
    public void observeViewModels() {

        marathonViewModel.marathonDetail.observe(this, new Observer<OLMarathonV2>() {
            @Override
            public void onChanged(@Nullable OLMarathonV2 marathon) {
                olMarathonView.setOlMarathonV2(marathon);
            }
        });
        viewModel.getRunRecordMutableLiveData().observe(this, new Observer<Resource<RunRecord>>() {
            // For the owner's GPS record without a cover, stores the snapshot path and uploads it
            // right away.
            private void updateCoverImage(String path) {
                coverImagePath = path;
                runRecord.setCoverImg(path);
                uploadCoverImage();
            }

            // With data: code 0 closes the progress dialog, and a negative fid (local only) is
            // uploaded unless the user is a guest. The owner's GPS records get the style button
            // and a cover capture. GPS records reload the map; other records swap in the chart
            // fragment. The cards and problem bar follow, and the bottom bar shows for the owner
            // or a just-finished run. Code 404 shows the deleted overlays; any other failure shows
            // a dialog that closes the page. Path colour and route overlay refresh in every case.
            @Override
            public void onChanged(Resource<RunRecord> result) {
                if (result.data != null) {
                    runRecord = result.data;
                    if (result.code == 0) {
                        dismissProgressDialog();
                    }

                    if (runRecord.fid < 0 && !LoginUserHolder.isGuest()) {
                        runRecord.setUid(LoginUserHolder.getInstance().getUid());
                        uploadRecordForReview(runRecord);
                    }

                    if (uid == LoginUserHolder.getInstance().getUid() && runRecord.getRunType() == 1 && !TextUtils.isEmpty(runRecord.getContent())) {
                        iv_detail_map_style.setVisibility(View.VISIBLE);
                        if (runRecord.getCoverImg() == null) {
                            findMapFragment().setSnapshotCallback(path -> updateCoverImage(path));
                        }
                    } else {
                        iv_detail_location_reset.setVisibility(View.GONE);
                        iv_detail_map_style.setVisibility(View.GONE);
                    }

                    if (runRecord.runType == 1 && !TextUtils.isEmpty(runRecord.getContent())) {  //gps模式
                        if (findMapFragment() != null) {
                            findMapFragment().reloadRecord(runRecord);
                        }
                    } else {
                        if (findChartFragment() == null) {
                            RecordDataChartFragment chartFragment = new RecordDataChartFragment();
                            getSupportFragmentManager().beginTransaction().replace(R.id.fl_record_container, chartFragment).commit();
                            // Both caches are reset so that later lookups rescan. commit is
                            // asynchronous, so the new chart can only be found after the
                            // transaction runs.
                            mapFragment = null;
                            RecordDataActivity.this.chartFragment = null;
                        }
                    }
                    refreshWeather();
                    bindRecordViews();

                    //提示成绩异常
                    if (runRecord.isFraud()) {
                        showProblemInfo();
                    } else {
                        layout_problem.setVisibility(View.GONE);
                    }

                    if (runRecord.getUid() == LoginUserHolder.getInstance().getUid() || isFinishRun) {
                        layout_bottom_tab.setVisibility(View.VISIBLE);
                        // Content means a GPS path or step data.
                        boolean hasContent = !TextUtils.isEmpty(runRecord.getContent()) || !TextUtils.isEmpty(runRecord.getStepcontent());
                        if (!runRecord.isFraud() && hasContent && runRecord.getFid() >= 0) {
                            setShareEnabled(true);
                        } else {
                            setShareEnabled(false);
                        }
                    } else {
                        layout_bottom_tab.setVisibility(View.GONE);
                    }

                    if (findMapFragment() != null) {
                        // Any map move offers re-centering and drops the cached snapshot, so the
                        // next share captures the moved map.
                        findMapFragment().setOnMapMoveListener(new RecordDataMapFragment.OnMapMoveListener() {
                            @Override
                            public void onMapMove() {
                                iv_detail_location_reset.setVisibility(View.VISIBLE);
                                ImageUtilsV2.recycleQuietly(mapBitmap);
                                mapBitmap = null;

                                refreshShareDialog();
                            }
                        });
                    }


                } else if (result.code == 404) {
                    dismissProgressDialog();
                    fl_detail_no_record_delete.setVisibility(View.VISIBLE);
                    fl_detail_no_record.setVisibility(View.VISIBLE);
                } else {
                    dismissProgressDialog();
                    // Falls back to a fixed failure text when the server message is empty.
                    String msg = !TextUtils.isEmpty(result.message) ? result.message : "跑步记录查看失败";
                    showSimpleDialog(msg).setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            finish();
                        }
                    });
                }
                loadPathColor();
                updateRouteOverlay();
            }
        });

        // On success, stores the track record for the more button and the share dialog, and fills
        // the pace card once.
        trackViewModel.getTrackRecordResult().observe(this, new Observer<Result2<TrackRecordShare>>() {
            @Override
            public void onChanged(Result2<TrackRecordShare> result) {
                if (result instanceof Result2.Success) {
                    trackRecordShare = ((Result2.Success<TrackRecordShare>) result).getData();
                    showTrackPace();
                }
            }
        });

        trackViewModel.getVirtualTrackResult().observe(this, new Observer<Result2<VirtualTrackData>>() {
            @Override
            public void onChanged(Result2<VirtualTrackData> result) {
                if (result instanceof Result2.Success) {
                    virtualTrackData = ((Result2.Success<VirtualTrackData>) result).getData();

                    if (virtualTrackData != null) {
                        // Marked complete when the run's meters reach the track length, for
                        // example 5000 m on a 5000 m track.
                        detail_view.setCompletedVirtualTrack(runRecord.getMeter() >= virtualTrackData.getTrackLength().intValue());
                    }

                    applyVirtualTrack();
                }
            }
        });

        // Route binding result clears local binding state; route detail result draws the bound
        // route.
        bindRouteViewModel.getBindResult().observe(this, result -> clearRouteRecord(result));
        bindRouteViewModel.getRouteDetailResult().observe(this, result -> loadRouteCoordinates(result));

    }

    /**
     * The observer is attached only once. The upload happens only when there is a cover path and a
     * server postRunId.
     */
    private void uploadCoverImage() {
        if (!viewModel.getUploadCoverImgLiveData().hasObservers()) {
            viewModel.getUploadCoverImgLiveData().observe(this, result -> onCoverImageUpdated(result));
        }
        // 上传路径
        if (!TextUtils.isEmpty(coverImagePath) && runRecord.postRunId != 0) {
            viewModel.uploadCoverImg(coverImagePath, runRecord.postRunId);
        }
    }

    /**
     * On code 0, the server's image value replaces the local cover and PostRunSkip is posted.
     */
    private void onCoverImageUpdated(Resource<String> result) {
        if (result == null) return;
        if (result.code == 0) {
            runRecord.setCoverImg(result.data);
            EventBus.getDefault().post(new PostRunSkip());
        }
    }

    /**
     * The share bar comes back whatever the result. Success replaces runRecord, runs
     * onRecordReady, then binds any route stored for the run's start time. Failure shows the retry
     * state.
     */
    private void onRecordUploaded(Resource<RunRecord> result) {
        if (result == null) return;

        layout_share_record.setVisibility(View.VISIBLE);
        layout_upload_record.setVisibility(View.GONE);
        if (result.code == 0) {
            runRecord = result.data;
            onRecordReady();
            routeRecord = routeRecordStore.find(runRecord.starttime);
            if (routeRecord != null) {
                bindRouteViewModel.bindRoute(routeRecord.getRouteId(), runRecord.postRunId);
            }
        } else {
            showNetErrorState();
        }
    }

    /**
     * Turns the problem button into a re-upload action; onShowFraud uploads again because the
     * record still has a negative fid.
     */
    private void showNetErrorState() {
        setShareEnabled(false);
        tv_show_problem.setEnabled(true);
        tv_problem.setText(R.string.mid_run_record_detail_net_error);
        tv_show_problem.setText(R.string.mid_run_record_detail_reupload);
        tv_show_problem.setVisibility(View.VISIBLE);

        layout_problem.setVisibility(View.VISIBLE);
    }

    /**
     * The player is created on first use and reused; onDestroy releases it.
     */
    private void playBulletinSound() {
        if (bulletinPlayer == null) {
            bulletinPlayer = MediaPlayer.create(this, R.raw.run_bulletin);
        }
        bulletinPlayer.start();
    }

    private RecordViewModel viewModel;
    private OLMarathonViewModel marathonViewModel;
    private OLMarathonViewModelV2 marathonViewModelV2;
    private RecordDataChartFragment chartFragment;
    private RecordDataMapFragment mapFragment;

    /**
     * Swaps the share bar for the upload bar before marathon matching and upload.
     */
    private void uploadRecordForReview(RunRecord runRecord) {
        layout_share_record.setVisibility(View.GONE);
        layout_upload_record.setVisibility(View.VISIBLE);
        matchMarathonAndUpload(runRecord);
    }

    /**
     * A marathon id held by RunRecordFacade is used directly. Otherwise, matching marathons are
     * requested for the run's time window in milliseconds (seconds × 1000) and its distance. The
     * list observer is attached only when none is active and no run is in progress.
     */
    private void matchMarathonAndUpload(RunRecord runRecord) {
        if (RunRecordFacade.getInstance().getMarathonId() != 0L) {
            runRecord.setMarathonId(RunRecordFacade.getInstance().getMarathonId());
            uploadRecordAndObserve(runRecord);
        } else {
            marathonViewModelV2.loadMarathonList(runRecord.getStarttime() * 1000L, runRecord.getLasttime() * 1000L, runRecord.getMeter());
            if (!marathonViewModelV2.getMarathonListData().hasActiveObservers()
                    && !RunRecordFacade.getInstance().isRunning()) {
                marathonViewModelV2.getMarathonListData().observe(this, result -> onMarathonListLoaded(runRecord, result));
            }
        }
    }

    /**
     * Picks a marathon before upload. A non-zero marathonTrackId wins. With two or more matches, a
     * dialog lets the user pick one, and picking none uploads without a marathon. Zero or one
     * match, or a failed lookup, uploads the record as it is.
     */
    @SuppressWarnings("unchecked")
    private void onMarathonListLoaded(RunRecord runRecord, Result2<?> result) {
        if (result instanceof Result2.Success) {
            List<OLMarathonV2> marathons = (List<OLMarathonV2>) ((Result2.Success<?>) result).getData();
            if (runRecord.getMarathonTrackId() != 0L) {
                runRecord.setMarathonId(runRecord.getMarathonTrackId());
                uploadRecordAndObserve(runRecord);
            } else if (marathons != null && !marathons.isEmpty() && marathons.size() > 1) {
                // 匹配到多个赛事时让用户选择
                MarathonListDialog dialog = new MarathonListDialog(this, marathons);
                dialog.setOnDialogCanceledListener(new Function2<OLMarathonV2, Integer, Unit>() {
                    @Override
                    public Unit invoke(OLMarathonV2 marathon, Integer position) {
                        if (marathon != null) {
                            runRecord.setMarathonId(marathon.getMarathonId());
                            uploadRecordAndObserve(runRecord);
                        } else {
                            uploadRecordAndObserve(runRecord);
                        }
                        return Unit.INSTANCE;
                    }
                });
                dialog.show();
            } else {
                uploadRecordAndObserve(runRecord);
            }
        } else {
            uploadRecordAndObserve(runRecord);
        }
    }

    /**
     * The observer is attached once; each call shows the upload bar and starts an offline-record
     * upload.
     */
    private void uploadRecordAndObserve(RunRecord runRecord) {
        if (!viewModel.getUploadRecordLiveData().hasActiveObservers()) {
            viewModel.getUploadRecordLiveData().observe(this, result -> onRecordUploaded(result));
        }

        layout_share_record.setVisibility(View.GONE);
        layout_upload_record.setVisibility(View.VISIBLE);
        viewModel.uploadOfflineRecord(runRecord);
    }

    private TrackViewModel trackViewModel;

    /**
     * 更新路线层
     */
    private void updateRouteOverlay() {
        // Cleared first so that a redraw does not duplicate points. After a just-finished GPS run
        // the planned KML nodes are drawn; otherwise the server route coordinates are converted
        // from GPS to the map's coordinate system. Nothing is drawn when the chosen list is empty.
        mapRoutePoints.clear();
        if (isFinishRun && runType == 1) {  // gps跑步-画路线
            List<KmlRouteMapNode> nodes = kmlRouteHelper.getNodes();
            if (nodes.size() > 0) {
                for (KmlRouteMapNode node : nodes) {
                    mapRoutePoints.add(node.getLatLng());
                }
                findMapFragment().drawRoute(mapRoutePoints);
            }
        } else {
            CoordConverter coordConverter = new CoordConverter(this);
            if (routeCoordinates.size() > 0) {
                for (int i = 0; i < routeCoordinates.size(); i++) {
                    LatLng latLng = coordConverter.fromGps(new LatLng(routeCoordinates.get(i).getLat(), routeCoordinates.get(i).getLng()));
                    mapRoutePoints.add(latLng);
                }
                findMapFragment().drawRoute(mapRoutePoints);
            }
        }
    }

    /**
     * Points drawn as the route polyline; the route toggle also uses them.
     */
    private List<LatLng> mapRoutePoints = new ArrayList<>();
    /**
     * Route coordinates parsed from the bound route detail.
     */
    private List<CoordinatesInfo> routeCoordinates = new ArrayList<>();

    /**
     * Runs after a successful upload. It uploads the cover, clears the local virtual-track cache,
     * resets the share session, refreshes the fraud state and the share gate, and reloads shoe,
     * marathon and track data. It then broadcasts RunRecordUploadedEvent, starts bet polling when
     * betStage is 0, and subscribes to the user's info. pendingFinishEvent lets the next more tap
     * post WatchSyncModel.
     */
    private void onRecordReady() {
        uploadCoverImage();

        VirtualTrackDataDao.getInstance().clear();

        shareSession.reset();

        layout_problem.setVisibility(View.GONE);

        if (runRecord.isFraud()) {
            showProblemInfo();
            setShareEnabled(false);
        } else {
            setShareEnabled(true);
        }

        shoe_view.setRecord(runRecord);

        refreshMarathonData();
        loadTrackData();

        EventBus.getDefault().post(new RunRecordUploadedEvent());

        if (betStage == 0) {
            loadBetClasses();
        }

        UserInfo2 userInfo = userRepository.getMyInfo();
        // A zero registration time is logged together with the full user info.
        if (userInfo.getRegtime() == 0) {
            Logger.log("RecordDataActivity myinfo:" + new Gson().toJson(userInfo));
        }

        userRepository.observeMyInfo();

        pendingFinishEvent = true;
    }

    /**
     * Polls bet classes. The last class completed today is chosen, or else a placeholder. At stage
     * 0 with nothing complete, it moves to stage 1 and reloads after 2 s. At stage 1 with today's
     * or full completion, it moves to stage 2 and records the class. Only the first callback may
     * celebrate: full completion once per class, and daily completion once per class per day.
     * Either way BetClassCompleteEvent is then posted.
     */
    private void loadBetClasses() {
        if (betRepository != null) {
            betRepository.addClassListener(new BetService.BetClassListener() {
                private void reloadBetClasses(String ignored) {
                    loadBetClasses();
                }

                @Override
                public void onClassesLoaded(List<PublicUserBetClass> list) {
                    if (!isFinishing()) {
                        // Placeholder used when nothing is complete today; the checks below read
                        // its flags.
                        PublicUserBetClass betClass = new PublicUserBetClass(0, 0, 0, 0L, "");
                        for (PublicUserBetClass item : list) {
                            if (item.isTodayComplete()) {
                                betClass = item;
                            }
                        }
                        if (betStage == 0 && !betClass.isTodayComplete() && !betClass.isFullComplete()) {
                            betStage = 1;
                            Observable.just("").delay(2000L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                                    .subscribe(s -> reloadBetClasses(s));
                        } else if (betStage == 1 && (betClass.isTodayComplete() || betClass.isFullComplete())) {
                            betStage = 2;
                            betClassId = betClass.getClassId();
                            newBetClass = betClass.getIsNewBetClass();
                            if (shareDialog != null) {
                                shareDialog.setBetClassId(betClassId);
                            }
                        }
                        // Class id followed by today's formatted date, for example "12" plus the
                        // date for class 12, so the daily popup shows at most once per class per
                        // day.
                        String todayKey = betClass.getClassId() + DateFormatter.formatDate(System.currentTimeMillis());
                        if (!betShown) {
                            if (betClass.isFullComplete() && betTracker.getFullComplete() != betClass.getClassId()) {
                                betFullCompleteView.showBetComplete(betClass.getTitle());
                                betTracker.setFullComplete(betClass.getClassId());
                                bindBetClass(betClass);
                            } else if (betClass.isTodayComplete() && !betTracker.getTodayComplete().equals(todayKey)) {
                                playBulletinSound();
                                showRemindPopup();
                                betTracker.setTodayComplete(todayKey);
                                bindBetClass(betClass);
                            }
                            betShown = true;
                            EventBus.getDefault().post(new BetClassCompleteEvent(betClass));
                        }
                    }
                }
            });
        }
    }

    /**
     * Fetches marathon detail for synced records (non-zero postRunId); the result goes to the
     * marathon card.
     */
    private void refreshMarathonData() {
        if (marathonViewModel != null && runRecord.postRunId != 0) {
            marathonViewModel.fetchDetail(runRecord.postRunId);
        }
    }

    /**
     * Shows temperature and PM2.5 from the weather JSON, so temp 18 and pm25 35 give "18℃ · PM2.5
     * 35", plus the icon for weatherCodeV4. It is skipped for runType 7 or empty weather, and
     * parse errors are only logged.
     */
    private void refreshWeather() {
        if (!TextUtils.isEmpty(runRecord.getWeather()) && runRecord.runType != 7) {
            try {
                JSONObject weather = JSON.parseObject(runRecord.getWeather());
                String temp = weather.getString("temp");
                String pm = weather.getString("pm25");
                String code = weather.getString("weatherCodeV4");
                tv_weather.setText(temp + "℃" + " · " + "PM2.5" + " " + pm);
                iv_weather.setImageResource(WeatherIconMapper.getIconResId(code));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows progress and requests the record; a zero postRunId falls back to the loaded record's
     * value.
     */
    private void loadFeedInfo(final int fid, int postRunId) {
        showProgressDialog(R.string.getting_record, true);
        if (postRunId == 0 && runRecord != null) {
            postRunId = runRecord.getPostRunId();
        }
        viewModel.loadRecord(fid, postRunId, true);
    }

    @BindView(R.id.tv_weather)
    public TextView tv_weather;

    @BindView(R.id.iv_weather)
    public ImageView iv_weather;

    @BindView(R.id.track_pace_view)
    public RecordTrackPaceView track_pace_view;


    @BindView(R.id.tv_track_tip)
    public TextView tv_track_tip;

    @BindView(R.id.iv_priradex_logo)
    public ImageView iv_priradex_logo;

    @BindView(R.id.rl_logo)
    public RelativeLayout rl_logo;

    @BindView(R.id.iv_detail_back)
    public ImageView iv_detail_back;

    @BindView(R.id.iv_detail_logo)
    public ImageView iv_detail_logo;

    /**
     * Share bar; it trades places with layout_upload_record while a record uploads.
     */
    @BindView(R.id.layout_share_record)
    public View layout_share_record;

    @BindView(R.id.layout_upload_record)
    public View layout_upload_record;
}
