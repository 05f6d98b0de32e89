/*
 * Replays a recorded run as a camera that follows the route across a map, and can also capture the
 * screen to video. Once routing injects the ids, RecordViewModel loads the record. Its track is
 * split at the pause indices into sampled segments. The map is created with a 5 s load timeout,
 * then styled, and the route, start and end markers and km nodes are drawn on it. Play starts two
 * timer streams that share segmentIndex, pointIndex and the zoom, tilt and bearing fields: one
 * advances the drawn line and the other moves the camera. The replay ends when the tick count
 * reaches totalPoints.
 */
package co.evterix.app.activity.record.replay;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.R;
import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.activity.record.RecordViewModel;
import co.evterix.app.bean.KmNode;
import co.evterix.app.bean.User;
import co.evterix.app.bean.user.UserDetail;
import co.evterix.app.db.MyInfo;
import co.evterix.app.domain.RunRecord;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.utils.RecordReplayService;
import co.evterix.app.widget.TrackRouteLayout;
import co.evterix.base.privacy.FuncPermissionHelper;
import co.evterix.base.utils.PriradexExtention;
import co.evterix.map.bean.CustomMapBean;
import co.evterix.map.widget.MultiMapView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.grouter.GActivityCenter;
import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.unity3d.player.bean.TrackResult;
import com.unity3d.player.viewmodel.UnityTrackViewModel;

import app.middleware.provider.UserService2;
import app.middleware.provider.ProviderRegistry;
import app.presenter.user.UserDetailView;
import app.presenter.user.UserDetailPresenter;
import app.user.listener.UserDetailListener;
import app.util2.ImageLoader;
import app.util2.TimeFormatter;
import app.util2.DistanceUtils;
import app.util2.ScreenRecorder;
import app.util2.DateFormatter;
import app.util2.ServerConfig;
import app.core.common.util.gson.GsonProvider;
import app.net.result.Result2;
import app.upload.ImageUrlUtils;
import app.base.core.resource.Resource;
import app.shoe.comment.RunRecordWrapper;
import app.core.map.controller.RouteMapController;
import app.core.map.controller.MapController;
import app.core.map.controller.MapboxMapController;
import app.core.map.style.MapBeanFactory;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**
 * Registered with the router under this name; the RouterField fields below are filled by
 * GRouter.inject in onCreate.
 */
@RouterActivity("record_replay")
public class RecordReplayActivity extends AppCompactBaseActivity implements UserDetailListener {

    /**
     * Matched in onActivityResult to recognise the answer from the system screen-capture consent
     * screen.
     */
    private static final int REQUEST_CODE_SCREEN_CAPTURE = 101;

    /**
     * segmentIndex and pointIndex are the playback cursor into routeSegments. checkNearCorner
     * keeps returning true while nextSkipIndex is ahead of pointIndex. nextKmDistance is the next
     * distance, in metres, at which a km node is revealed.
     */
    private int segmentIndex, pointIndex, nextSkipIndex, nextKmDistance;
    /**
     * checkboxChecked comes from the record dialog and is cleared by computeFrameInterval on each
     * call. mapLoadTimedOut is set only when onMapReady cancels the load timer, and it stops
     * onMapLoadTimeout from showing its dialog.
     */
    private boolean checkboxChecked, is2dMode, mapLoadTimedOut;

    private ScreenRecorder screenRecorder;
    private DisplayMetrics displayMetrics;
    /**
     * Capture size capped in initRecordConfig; it goes both to ScreenRecorder and, on Q and above,
     * to RecordReplayService.
     */
    private int screenWidth, screenHeight;
    /**
     * These request codes select which toast onRequestPermissionsResult shows when the first
     * result is denied.
     */
    private static final int REQUEST_CODE_STORAGE = 102;
    private static final int REQUEST_CODE_RECORD_AUDIO = 103;
    private UnityTrackViewModel trackViewModel;
    private TrackResult trackResult;
    /**
     * Guards revealPlayButton so its body runs once.
     */
    private boolean coverDismissed;
    /**
     * Set in onBackPressed so that onPause does not jump to the finished view while the screen is
     * being left.
     */
    private boolean backPressed;

    private RunRecord runRecord;
    private RecordViewModel recordViewModel;
    private MapController mapController;

    /**
     * Filled by the router; when it stays zero, onCreate never starts loading.
     */
    @RouterField("fid")
    public int fid;

    @BindView(R.id.fl_replay_cover)
    public FrameLayout fl_replay_cover;

    private UserDetailView userPresenter;

    @BindView(R.id.iv_replay_avatar)
    public SimpleDraweeView iv_replay_avatar;
    @BindView(R.id.iv_replay_back)
    public ImageView iv_replay_back;
    @BindView(R.id.iv_replay_calorie)
    public ImageView iv_replay_calorie;
    @BindView(R.id.iv_replay_change)
    public ImageView iv_replay_change;
    @BindView(R.id.iv_replay_logo)
    public ImageView iv_replay_logo;
    @BindView(R.id.iv_replay_mode)
    public ImageView iv_replay_mode;
    @BindView(R.id.iv_replay_pace)
    public ImageView iv_replay_pace;
    @BindView(R.id.iv_replay_play)
    public ImageView iv_replay_play;
    @BindView(R.id.iv_replay_record)
    public ImageView iv_replay_record;
    @BindView(R.id.iv_replay_time)
    public ImageView iv_replay_time;
    private UserService2 userManager;
    /**
     * 2 for a Mapbox controller and 0 otherwise; AMap labels are hidden only in mode 0, and
     * computeKmInterval widens its step only in mode 2.
     */
    private int mapMode;
    private CustomMapBean mapStyle;

    @BindView(R.id.ll_replay_complete_data)
    public LinearLayout ll_replay_complete_data;

    /**
     * Unsampled track from RunRecordWrapper, used for fitting the camera in onMapLoaded and
     * prepareReplayView; playback uses the sampled segments instead.
     */
    private List<double[]> routePoints;
    @BindView(R.id.map_view)
    public MultiMapView map_view;
    /**
     * Sampled sub-routes between pause points; every index pair (segmentIndex, pointIndex) refers
     * into this list.
     */
    private List<List<double[]>> routeSegments;

    private List<KmNode> kmNodes;
    @RouterField("postRunId")
    public int postRunId;
    /**
     * Minimum spacing in metres between kept points, set by sampleRoute and always at least 1.
     * checkNearCorner also reads it and gives up when it is 100 or more.
     */
    private int sampleInterval;
    /**
     * Zoom read once, 500 ms after the route is fitted. It stays 0 until then, and every zoom-band
     * check reads 0 as neither low nor high.
     */
    private float currentZoom;

    @BindView(R.id.track_route_view)
    public TrackRouteLayout track_route_view;
    @BindView(R.id.tv_replay_calorie)
    public TextView tv_replay_calorie;
    @BindView(R.id.tv_replay_date)
    public TextView tv_replay_date;
    @BindView(R.id.tv_replay_dis)
    public TextView tv_replay_dis;
    @BindView(R.id.tv_replay_km)
    public TextView tv_replay_km;
    @BindView(R.id.tv_replay_name)
    public TextView tv_replay_name;
    @BindView(R.id.tv_replay_pace)
    public TextView tv_replay_pace;
    @BindView(R.id.tv_replay_time)
    public TextView tv_replay_time;

    /**
     * playbackDisposable advances the route cursor and renderDisposable moves the camera; onPause
     * disposes both.
     */
    private Disposable playbackDisposable, renderDisposable;
    /**
     * When playing turns false, both streams end through their takeUntil. paused makes the tick
     * handlers skip work while a longer camera move runs, and that move's callback or timer clears
     * it again.
     */
    private boolean playing, paused;
    /**
     * Camera state passed to every moveCamera call; a zoomLevel of 0 means no zoom has been chosen
     * yet, and the tick handlers then set a default.
     */
    private float bearing, zoomLevel, tiltAngle;
    /**
     * Sum of all sampled segment sizes; checkReplayEnd ends the replay when the tick count reaches
     * it.
     */
    private int totalPoints;
    /**
     * Time of the last accepted mode tap; taps within 1000 ms of it are ignored.
     */
    private long lastModeClickTime;
    /**
     * Holds the 5 s map-load timer so onMapReady and onDestroy can cancel it.
     */
    private Subscription mapLoadSubscription;

    /**
     * When true, the replay runs in 2D on track_route_view using a track fetched through
     * trackViewModel, and the mode button is hidden.
     */
    @RouterField(value = "virtual")
    public boolean virtual = false;
    /**
     * Indices into routePoints where the run was paused; splitRouteSegments cuts the route at
     * these.
     */
    private List<Integer> pausePoints = new ArrayList<>();
    /**
     * One replay polyline per segment, added when pointIndex reaches 1; only the last one is
     * extended.
     */
    private List<Polyline> polylines = new ArrayList<>();
    private List<GeoJsonSource> geoJsonSources = new ArrayList<>();

    /**
     * Passes fid and postRunId as extras under the same keys that the RouterField annotations
     * read.
     */
    public static void launch(Context context, int fid, int postRunId) {
        Intent intent = new Intent(context, RecordReplayActivity.class);
        intent.putExtra("fid", fid);
        intent.putExtra("postRunId", postRunId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen is requested before setContentView, so the replay fills the display.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_record_replay);
        // Injection must come before the fid check below, because it fills fid, postRunId and
        // virtual.
        GRouter.inject(this);
        ButterKnife.bind(this);
        setTitle("");

        trackViewModel = new ViewModelProvider(this).get(UnityTrackViewModel.class);
        recordViewModel = ViewModelProviders.of(this).get(RecordViewModel.class);
        userPresenter = new UserDetailPresenter(this);
        userManager = ProviderRegistry.getUser();

        if (fid != 0) {
            loadFeedInfo(fid, postRunId);
        }
    }

    private void loadFeedInfo(final int fid, final int postRunId) {
        // This progress dialog is dismissed by the failure branches, the load timeout, or the 500
        // ms step after the map loads.
        showProgressDialog(R.string.getting_record, true);
        // The observer is registered before loadRecord runs. A null result or null data ends the
        // screen: a 404 shows a deletion message, and other failures show the server message or a
        // fixed fallback. Dismissing either dialog finishes the activity.
        recordViewModel.getRunRecordMutableLiveData().observe(this, (Resource resource) -> {
            if (resource == null || resource.data == null) {
                if (resource != null && resource.code == 404) {
                    dismissProgressDialog();
                    showSimpleDialog("跑步记录已被删除").setOnDismissListener(dialog1 -> {
                        finish();
                    });
                } else {
                    dismissProgressDialog();
                    showSimpleDialog(resource == null || TextUtils.isEmpty(resource.message) ? "跑步记录查看失败" : resource.message)
                            .setOnDismissListener(dialog1 -> {
                                finish();
                            });
                }
                return;
            }
            // Every later step reads this record, including segment splitting, user binding and
            // the distance shown per tick.
            runRecord = (RunRecord) resource.data;
            // Virtual replays are forced into 2D and request the track image with the record's
            // trackId; the result arrives in trackViewModelStatusObserver.
            if (virtual) {
                is2dMode = true;
                track_route_view.setVisibility(View.VISIBLE);
                iv_replay_mode.setVisibility(View.GONE);
                trackViewModel.getImgResult().observe(this, this::trackViewModelStatusObserver);
                trackViewModel.getTrackImg(runRecord.trackId, runRecord.postRunId);
            }
            // Runs for virtual records too, so routeSegments and totalPoints exist before any
            // playback.
            initMapView();
        });
        recordViewModel.loadRecord(fid, postRunId, false);
    }

    /**
     * Builds the sampled segments first. With no segment, or an empty first one, it returns before
     * any map or timer is created.
     */
    private void initMapView() {
        splitRouteSegments();
        if (routeSegments.size() == 0 || routeSegments.get(0).size() == 0) {
            return;
        }
        // isTwoDMap returns false, so this always requests map type 2.
        int mapType = isTwoDMap() ? 0 : 2;
        mapController = map_view.initMap(mapType, this, false, this::onMapReady);
        // After 5000 ms onMapLoadTimeout fires, unless onMapReady has unsubscribed it first.
        this.mapLoadSubscription = Observable.timer(5000, TimeUnit.MILLISECONDS)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onMapLoadTimeout);
    }

    private boolean isTwoDMap() {
        return false;
    }

    /**
     * Closes the screen with an error dialog, unless onMapReady already cancelled the timer and
     * set mapLoadTimedOut.
     */
    private void onMapLoadTimeout(Long t) {
        if (!mapLoadTimedOut) {
            dismissProgressDialog();
            showSimpleDialog("获取失败，请稍后重试").setOnDismissListener(dialog1 -> {
                finish();
            });
        }
    }

    /**
     * Cancels the load timeout, then picks mode and style from the controller type. It fills the
     * user and stats labels and colours them for the style, then applies the style to the map.
     * onMapLoaded runs once the style is applied.
     */
    private void onMapReady() {
        if (mapLoadSubscription != null && !mapLoadSubscription.isUnsubscribed()) {
            mapLoadSubscription.unsubscribe();
            mapLoadTimedOut = true;
        }
        if (mapController instanceof MapboxMapController) {
            mapMode = 2;
            mapStyle = MapBeanFactory.getMapboxStyle();
        } else {
            mapMode = 0;
            mapStyle = MapBeanFactory.getAMapStyle();
        }
        bindUserInfo();
        applyMapTheme(mapStyle);
        mapController.setCustomMapStyle(mapStyle, this::onMapLoaded);
    }

    /**
     * Looks up the runner in the local user cache. When the user is missing, or has neither nick
     * nor face URL, the uid goes to userPresenter.removeFromList; onDetailLoaded fills the avatar
     * and name if details arrive later.
     */
    private void bindUserInfo() {
        final User user = userManager.getUserById(runRecord.uid);
        if (user != null) {
            ImageLoader.display(ImageUrlUtils.avatarThumbUrl(user.getFaceurl(), user.getGender(),
                    "!/both/200x200/compress/true/rotate/auto/format/webp/quality/90"), iv_replay_avatar);
            tv_replay_name.setText(user.nick);
        }
        if (user == null || (TextUtils.isEmpty(user.nick) && TextUtils.isEmpty(user.faceurl))) {
            userPresenter.removeFromList(runRecord.uid);
        }
        // The start time is multiplied by 1000 before formatting, so the stored value is in
        // seconds.
        tv_replay_date.setText(DateFormatter.formatDateTime(runRecord.getStarttime() * 1000L));
        String distanceText = DistanceUtils.formatDistance(runRecord.getMeter());
        tv_replay_dis.setText(distanceText);
        tv_replay_time.setText(TimeFormatter.formatSecond(runRecord.getSecond()));
        // Pace is derived from total metres and seconds, not stored on the record.
        tv_replay_pace.setText(DistanceUtils.formatPace(runRecord.getMeter(), runRecord.getSecond()));
        tv_replay_calorie.setText(String.valueOf(runRecord.getDaka()));
    }

    /**
     * Dark styles get white text and the white icon set; other styles get the dark colour and
     * black icons, so labels stay readable over the map.
     */
    private void applyMapTheme(CustomMapBean mapBean) {
        if (MapBeanFactory.isDarkStyle(mapBean)) {
            tv_replay_name.setTextColor(Color.WHITE);
            tv_replay_date.setTextColor(Color.WHITE);
            tv_replay_dis.setTextColor(Color.WHITE);
            tv_replay_km.setTextColor(Color.WHITE);
            this.iv_replay_time.setImageResource(R.drawable.ic_replay_stopwatch_white);
            tv_replay_time.setTextColor(Color.WHITE);
            this.iv_replay_pace.setImageResource(R.drawable.ic_replay_pace_white);
            tv_replay_pace.setTextColor(Color.WHITE);
            this.iv_replay_calorie.setImageResource(R.drawable.ic_replay_calorie_white);
            tv_replay_calorie.setTextColor(Color.WHITE);
            this.iv_replay_logo.setImageResource(R.drawable.icon_white_small_priradex_logo);
        } else {
            tv_replay_name.setTextColor(ContextCompat.getColor(this, R.color.v4_dark));
            tv_replay_date.setTextColor(ContextCompat.getColor(this, R.color.v4_dark));
            tv_replay_dis.setTextColor(ContextCompat.getColor(this, R.color.v4_dark));
            tv_replay_km.setTextColor(ContextCompat.getColor(this, R.color.v4_dark));
            this.iv_replay_time.setImageResource(R.drawable.ic_replay_stopwatch_black);
            tv_replay_time.setTextColor(ContextCompat.getColor(this, R.color.v4_dark));
            this.iv_replay_pace.setImageResource(R.drawable.ic_replay_pace_black);
            tv_replay_pace.setTextColor(ContextCompat.getColor(this, R.color.v4_dark));
            this.iv_replay_calorie.setImageResource(R.drawable.ic_replay_calorie_black);
            tv_replay_calorie.setTextColor(ContextCompat.getColor(this, R.color.v4_dark));
            this.iv_replay_logo.setImageResource(R.drawable.icon_priradex_logo_grey);
        }
    }

    /**
     * Disables map UI controls, fits the whole route with 200 px padding and draws it. After 500
     * ms it records the settled zoom, locks gestures and shows the play button.
     */
    private void onMapLoaded() {
        mapController.setUiControlsEnabled(false);
        if (this.mapMode == 0) {
            ((AMap) mapController.getMap()).showMapText(false);
        }
        // Fits the camera to the raw route; the zoom this produces becomes currentZoom, which
        // decides the high and low zoom bands.
        mapController.zoomToSpan(routePoints, 200);
        refreshRoute();
        Observable.timer(500, TimeUnit.MILLISECONDS).subscribeOn(rx.schedulers.Schedulers.newThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Long aLong) {
                        dismissProgressDialog();
                        currentZoom = mapController.getZoom();
                        mapController.lockGestures();
                        if (isHighZoom()) {
                            // The first split ran while currentZoom was 0, so isHighZoom was
                            // false. Now that the zoom is known, sampleRoute may halve the
                            // interval, so the segments are rebuilt and the map is redrawn to
                            // match.
                            splitRouteSegments();
                            mapController.clearMap();
                            refreshRoute();
                        }
                        // The record button appears only on Lollipop or later, and only for the
                        // viewer's own run or when the server flag allows replays.
                        initRecordConfigIfSupported();
                        if (mapController instanceof MapboxMapController) {
                            revealPlayButton();
                        } else {
                            revealPlayButton();
                        }
                    }
                });
    }

    /**
     * Used for non-Mapbox controllers. At high zoom it calls startZoomAnimation every 4800 ms;
     * otherwise it calls onPlaybackTick every 600 ms. Both stop once playing turns false.
     */
    private void startSlowPlayback() {
        if (isHighZoom()) {
            renderDisposable = Flowable.interval(0, 4800, TimeUnit.MILLISECONDS)
                    .takeUntil(aLong -> !playing)
                    .onBackpressureDrop()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::startZoomAnimation);
        } else {
            renderDisposable = Flowable.interval(0, 600, TimeUnit.MILLISECONDS)
                    .takeUntil(aLong -> !playing)
                    .onBackpressureDrop()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onPlaybackTick);
        }
    }

    /**
     * Used for Mapbox controllers. At high zoom it rotates the camera every 300 ms; otherwise it
     * calls onFastPlayTick every 60 ms to follow the cursor.
     */
    private void startFastPlayback() {
        if (isHighZoom()) {
            this.renderDisposable = Flowable.interval(0, 300, TimeUnit.MILLISECONDS)
                    .takeUntil(aLong -> !playing)
                    .onBackpressureDrop()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::animateIdleRotation);
        } else {
            renderDisposable = Flowable.interval(0, 60, TimeUnit.MILLISECONDS)
                    .takeUntil(aLong -> !playing)
                    .onBackpressureDrop()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onFastPlayTick);
        }
    }

    /**
     * Gate for the record button; without it screenRecorder stays null, and startRecord and the
     * dialog callback then return early.
     */
    private void initRecordConfigIfSupported() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && (runRecord.uid == MyInfo.getMyUid() || ServerConfig.getInstance().isShowReplay())) {
            initRecordConfig();
        }
    }

    /**
     * Reads the real display metrics and caps each side; for example, a 1440x3040 screen records
     * at 1080x1920 with its own density.
     */
    private void initRecordConfig() {
        screenRecorder = new ScreenRecorder();
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = Math.min(displayMetrics.widthPixels, 1080);
        screenHeight = Math.min(displayMetrics.heightPixels, 1920);
        screenRecorder.setScreenParams(screenWidth, screenHeight, displayMetrics.densityDpi);
        iv_replay_record.setVisibility(View.VISIBLE);
    }

    /**
     * Resets the cursor, tilt and replay line lists, then ticks advancePlayback at a fixed
     * interval until checkReplayEnd returns true. The frame interval is computed once here, and
     * doing so clears checkboxChecked.
     */
    private void startReplayLoop() {
        playing = true;
        segmentIndex = 0;
        pointIndex = 0;
        tiltAngle = 40;
        nextSkipIndex = 0;
        polylines.clear();
        geoJsonSources.clear();
        // The km step is computed once and captured by the lambda, so every tick compares against
        // the same increment.
        int kmInterval = computeKmInterval();
        this.nextKmDistance = kmInterval;
        playbackDisposable = Flowable.interval(0, computeFrameInterval(), TimeUnit.MILLISECONDS)
                .takeUntil(this::checkReplayEnd)
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> advancePlayback(kmInterval, aLong));
    }

    // Stops the replay once every sampled point has been shown
    private Boolean checkReplayEnd(Long aLong) {
        if (aLong.intValue() >= totalPoints) {
            playing = false;
            runOnUiThread(this::onReplayFinished);
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    /**
     * Toggles recording. When idle it asks the system for screen-capture consent, which comes back
     * in onActivityResult; when already recording it stops.
     */
    private void startRecord() {
        if (screenRecorder == null) {
            return;
        }
        if (!screenRecorder.isRecording()) {
            MediaProjectionManager projectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            if (projectionManager != null) {
                startActivityForResult(projectionManager.createScreenCaptureIntent(), REQUEST_CODE_SCREEN_CAPTURE);
            }
        } else {
            stopRecord();
        }
    }

    /**
     * On Q and above recording runs in RecordReplayService, so stopping the service ends it; the
     * local recorder is also stopped if it reports recording.
     */
    private void stopRecord() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            stopService(new Intent(RecordReplayActivity.this, RecordReplayService.class));
        }
        if (screenRecorder != null && screenRecorder.isRecording()) {
            screenRecorder.stopRecording(this);
        }
    }

    /**
     * After consent is granted, shows the record dialog. Confirming waits 100 ms, starts playback
     * through onPlayClick, and then starts capture. On Q and above the consent code, data and
     * capture size go to a foreground RecordReplayService; below Q the projection is taken here
     * and handed to screenRecorder.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode == REQUEST_CODE_SCREEN_CAPTURE && resultCode == Activity.RESULT_OK) {
                final View dialogView = View.inflate(this, R.layout.dialog_run_screen_record, null);
                // The checkbox appears only when the shortened pace would be under 60 ms per
                // point. For example, 500 points give 13700/500 = 27, so it is shown; 200 points
                // give 68, so it is hidden.
                if (shouldShowCheckbox()) {
                    CheckBox cb = dialogView.findViewById(R.id.checkbox);
                    cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        // Read by computeFrameInterval when startPlayback begins the replay.
                        checkboxChecked = isChecked;
                        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
                    });
                    cb.setVisibility(View.VISIBLE);
                }
                final AlertDialog dialog = new AlertDialog.Builder(RecordReplayActivity.this)
                        .setView(dialogView)
                        .setCancelable(false)
                        .setPositiveButton("好的", (dialog12, which) -> {
                            dialog12.dismiss();
                            Observable.timer(100, TimeUnit.MILLISECONDS)
                                    .subscribeOn(rx.schedulers.Schedulers.io())
                                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                    .subscribe(aLong -> {
                                        if (screenRecorder == null) {
                                            return;
                                        }
                                        // Playback starts before capture, so the recording opens
                                        // on the running replay.
                                        onPlayClick();
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                            Intent intent = new Intent(RecordReplayActivity.this, RecordReplayService.class);
                                            intent.putExtra("code", resultCode);
                                            intent.putExtra("data", data);
                                            intent.putExtra("densityDpi", displayMetrics.densityDpi);
                                            intent.putExtra("width", screenWidth);
                                            intent.putExtra("height", screenHeight);
                                            intent.putExtra("target", "RecordReplay");
                                            startForegroundService(intent);
                                        } else {
                                            MediaProjectionManager projectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                                            if (projectionManager != null) {
                                                screenRecorder.setProjection(projectionManager.getMediaProjection(resultCode, data));
                                                screenRecorder.startRecording();
                                            }
                                        }
                                    });
                            SensorsDataAutoTrackHelper.trackDialog(dialog12, which);
                        })
                        .setNegativeButton("取消", (dialog1, which) -> {
                            dialog1.dismiss();
                            SensorsDataAutoTrackHelper.trackDialog(dialog1, which);
                        }).show();
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this, R.color.priradex_red));
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(this, R.color.v4_black25));
            }
        }
    }

    /**
     * Mirrors the unclamped interval in computeFrameInterval, so the option is offered only when
     * choosing it changes the speed.
     */
    private boolean shouldShowCheckbox() {
        return (13700 / totalPoints) < 60;
    }

    /**
     * Cuts routePoints at each pause index and samples each piece. For 100 points and pauses [30,
     * 60], it keeps indices 1–29, 31–59 and 61–98; the pause points themselves, index 0 and the
     * last index are left out. prev advances only when a piece is added.
     */
    private void splitRouteSegments() {
        RunRecordWrapper runRecordStats = new RunRecordWrapper(runRecord);
        routePoints = runRecordStats.getTracks();
        pausePoints = runRecordStats.getPauses();
        kmNodes = runRecordStats.getKmNodes();
        routeSegments = new ArrayList<>();
        if (pausePoints != null && pausePoints.size() > 0) {
            int prev = 0;
            int current;
            for (int i = 0; i < pausePoints.size(); i++) {
                current = pausePoints.get(i);
                // A pause index past the end is clamped to the last index, so subList stays in
                // range.
                if (current > routePoints.size() - 1) {
                    current = routePoints.size() - 1;
                }
                if (current > prev + 1) {
                    List<double[]> sub = routePoints.subList(prev + 1, current);
                    routeSegments.add(sampleRoute(sub));
                    prev = current;
                }
                // After the last pause, the remaining tail becomes its own segment when it has
                // more than one point.
                if (i == pausePoints.size() - 1 && routePoints.size() - 1 > current + 1) {
                    List<double[]> sub = routePoints.subList(current + 1, routePoints.size() - 1);
                    routeSegments.add(sampleRoute(sub));
                    prev = current;
                }
            }
        } else {
            // With no pauses, the whole route is sampled as a single segment.
            routeSegments.add(sampleRoute(routePoints));
        }
        // Recomputed on every split, so the high-zoom resample in onMapLoaded also updates the
        // replay length.
        totalPoints = 0;
        for (List<double[]> segment : routeSegments) {
            totalPoints += segment.size();
        }
    }

    /**
     * The interval is 3 per whole km, using integer division. At 5400 m that gives 15. At high
     * zoom it is halved and clamped to 1–50, giving 7. With four or more pauses it is divided by 5
     * and clamped to 1–10, giving 3. Otherwise it is capped at 400. Runs under 1000 m get 1.
     */
    private List<double[]> sampleRoute(List<double[]> route) {
        sampleInterval = (runRecord.meter / 1000) * 3;
        if (sampleInterval < 1) {
            sampleInterval = 1;
        } else if (isHighZoom()) {
            sampleInterval /= 2;
            if (sampleInterval < 1) {
                sampleInterval = 1;
            } else if (sampleInterval > 50) {
                sampleInterval = 50;
            }
        } else if (pausePoints.size() >= 4) {
            sampleInterval /= 5;
            if (sampleInterval < 1) {
                sampleInterval = 1;
            } else if (sampleInterval > 10) {
                sampleInterval = 10;
            }
        } else if (sampleInterval > 400) {
            sampleInterval = 400;
        }

        // Greedy thinning: from each anchor it scans forward for the last point still within
        // sampleInterval metres and keeps that point. The point after it becomes the next anchor,
        // through the loop's i++. The final element is always kept, and an empty route yields an
        // empty list.
        List<double[]> sampledRoute = new ArrayList<>();
        for (int i = 0, size = route.size(); i < size; i++) {
            double[] point = route.get(i);
            double[] lastPoint = point;
            for (int j = i; j < size; j++) {
                // When the scan reaches the end, the last point is kept and i is pushed past size,
                // ending the outer loop.
                if (j >= size - 1) {
                    sampledRoute.add(route.get(j));
                    i = j + 1;
                    break;
                } else {
                    float cur = AMapUtils.calculateLineDistance(new LatLng(point[0],
                            point[1]), new LatLng(route.get(j)[0], route.get(j)[1]));
                    float next = AMapUtils.calculateLineDistance(new LatLng(point[0],
                            point[1]), new LatLng(route.get(j + 1)[0], route.get(j + 1)[1]));
                    if (cur <= sampleInterval && next > sampleInterval) {
                        lastPoint = route.get(j);
                        sampledRoute.add(lastPoint);
                        i = j;
                        break;
                    }
                }
            }
        }
        return sampledRoute;
    }

    /**
     * Draws every sampled segment, then puts the start marker on the first point of the first
     * segment and the end marker on the last point of the last segment, and adds the km nodes.
     */
    private void refreshRoute() {
        for (List<double[]> segment : routeSegments) {
            mapController.drawRoute(segment);
        }
        double[] point1 = routeSegments.get(0).get(0);
        mapController.addStartMarker(point1[0], point1[1], false);
        List<double[]> lastSubList = routeSegments.get(routeSegments.size() - 1);
        double[] point2 = lastSubList.get(lastSubList.size() - 1);
        mapController.addEndMarker(point2[0], point2[1], false);
        mapController.drawKmNodes(kmNodes);
    }

    /**
     * Camera-move callbacks: each clears paused so the next tick can issue its move.
     */
    private void onCameraMoveEndA() {
        paused = false;
    }

    private void onCameraMoveEndB() {
        paused = false;
    }

    private void onZoomMoveEnd() {
        paused = false;
    }

    /**
     * On its first call it picks a zoom up to 0.5 below the measured zoom. Each call then starts a
     * 20 s move with animate set, so the bearing steps 135 degrees from the current one.
     */
    private void animateIdleRotation(Long aLong) throws Exception {
        if (zoomLevel == 0) {
            zoomLevel = currentZoom - (float) (Math.random() * 0.5);
        }
        animateCamera(20, 20000, true, null);
    }

    /**
     * Picks a random zoom between 1.5 below the measured zoom and the measured zoom, then makes a
     * 9.6 s move.
     */
    private void startZoomAnimation(Long aLong) throws Exception {
        zoomLevel = currentZoom - 1.5f + (float) (Math.random() * 1.5);
        animateCamera(40, 9600, true, null);
    }

    /**
     * On every 8th tick (every 4.8 s at 600 ms) it picks a new zoom: 16–17 for the satellite
     * style, 15.5–17.5 otherwise, then band-adjusted. It also picks a tilt of 30–50 and holds
     * ticks until the 2.4 s move ends. Near a loop it zooms to 16.5 and rotates; otherwise it
     * follows the cursor.
     */
    private void onPlaybackTick(Long aLong) throws Exception {
        if (paused) {
            return;
        }
        if (aLong > 0 && (aLong % 8) == 0) {
            if ("amap_satellite".equals(mapStyle.getId())) {
                zoomLevel = (float) Math.random() + 16;
            } else {
                zoomLevel = (float) (Math.random() * 2) + 15.5f;
            }
            zoomLevel = adjustZoom(zoomLevel);
            tiltAngle = (float) (Math.random() * 20) + 30;
            paused = true;
            animateCamera(20, 2400, false, this::onCameraMoveEndA);
        } else if (checkNearCorner(pointIndex)) {
            zoomLevel = 16.5f;
            animateCamera(5, 3600, true, this::onCameraMoveEndB);
        } else {
            if (zoomLevel == 0) {
                zoomLevel = 16;
                zoomLevel = adjustZoom(zoomLevel);
            }
            animateCamera(20, 1200, false, null);
        }
    }

    /**
     * On every 80th tick (every 4.8 s at 60 ms) it picks a zoom of 14.5–16.5 and a tilt of 30–50,
     * holding ticks until the move ends. Near a loop it starts a long rotating move but holds
     * ticks for only 300 ms. Otherwise it follows 5 points ahead.
     */
    private void onFastPlayTick(Long aLong) throws Exception {
        if (paused) {
            return;
        }
        if (aLong > 0 && (aLong % 80) == 0) {
            zoomLevel = (float) (Math.random() * 2) + 14.5f;
            zoomLevel = adjustZoom(zoomLevel);
            tiltAngle = (float) (Math.random() * 20) + 30;
            paused = true;
            animateCamera(15, 1200, false, this::onZoomMoveEnd);
        } else if (checkNearCorner(pointIndex)) {
            if (zoomLevel == 0) {
                zoomLevel = 16.5f;
            }
            paused = true;
            animateCamera(20, 20000, true, null);
            Observable.timer(300, TimeUnit.MILLISECONDS).subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(aLong1 -> {
                        paused = false;
                    });
        } else {
            if (zoomLevel == 0) {
                zoomLevel = 15;
                zoomLevel = adjustZoom(zoomLevel);
            }
            animateCamera(5, 2400, false, null);
        }
    }

    /**
     * Lowers the target zoom when the fitted view was far out. For example, on AMap with a
     * measured zoom of 12, isLowZoom is true and isVeryLowZoom is not, so 16 becomes 14.
     */
    private float adjustZoom(float zoom) {
        if (isVeryLowZoom()) {
            zoom = zoom - 4;
        } else if (isLowZoom()) {
            zoom = zoom - 2;
        }
        return zoom;
    }

    /**
     * Reports whether the route comes back near the current point a little way ahead. With
     * interval 10, it scans from 20 to 100 points ahead for a point within max(20, 5) = 20 m. A
     * hit sets nextSkipIndex 5 past the match, so later calls return true until pointIndex passes
     * it. sampleRoute keeps the divisor at least 1.
     */
    private boolean checkNearCorner(int pointIndex) {
        if (sampleInterval >= 100) {
            return false;
        }
        if (nextSkipIndex > pointIndex) {
            return true;
        }
        List<double[]> segmentRoute = routeSegments.get(segmentIndex);
        if (segmentRoute.size() <= pointIndex) {
            return false;
        }
        double[] targetPoint = segmentRoute.get(pointIndex);
        int maxScanDistance = (200 / sampleInterval) + pointIndex;
        int scanEndIndex = pointIndex + (1000 / sampleInterval);
        int detectionRadius = (sampleInterval / 2) < 20 ? 20 : sampleInterval / 2;
        float distance;
        boolean isNearCorner = false;
        int scanIndex = maxScanDistance;
        while (scanIndex <= scanEndIndex && scanIndex < segmentRoute.size()) {
            double[] point = segmentRoute.get(scanIndex);
            distance = AMapUtils.calculateLineDistance(new LatLng(targetPoint[0], targetPoint[1]), new LatLng(point[0], point[1]));
            if (distance < detectionRadius) {
                isNearCorner = true;
                break;
            }
            scanIndex++;
        }
        if (isNearCorner) {
            nextSkipIndex = scanIndex + 5;
        }
        return isNearCorner;
    }

    /**
     * Does nothing when stopped or when the cursor has run past its segment. With animate set, the
     * bearing steps 135 degrees from the current one. Otherwise it points at the point 10 ahead,
     * and keeps the old bearing when fewer remain. At high zoom the target is null; otherwise it
     * is zoomOffset points ahead, clamped to the last point: size 50, index 45, offset 20 gives
     * 49.
     */
    private void animateCamera(int zoomOffset, int duration, boolean animate, MapController.CameraCallback callback) {
        if (!playing) {
            return;
        }
        List<double[]> segmentRoute = routeSegments.get(segmentIndex);
        if (pointIndex >= segmentRoute.size()) {
            return;
        }
        if (animate) {
            bearing = mapController.getBearing() - 135;
        } else if (segmentRoute.size() > (pointIndex + 10)) {
            bearing = (float) computeBearing(segmentRoute.get(pointIndex), segmentRoute.get(pointIndex + 10));
        }
        if (isHighZoom()) {
            mapController.moveCamera(null,
                    tiltAngle, bearing, zoomLevel,
                    duration, callback);

        } else {
            int targetIndex = pointIndex;
            if (segmentRoute.size() > (targetIndex + zoomOffset)) {
                targetIndex += zoomOffset;
            } else {
                targetIndex = segmentRoute.size() - 1;
            }
            mapController.moveCamera(segmentRoute.get(targetIndex),
                    tiltAngle, bearing, zoomLevel,
                    duration, callback);
        }
    }

    /**
     * Heading in degrees from the raw latitude and longitude deltas: due north gives 0, due east
     * gives 90 and due south gives 180.
     */
    private double computeBearing(double[] point1, double[] point2) {
        double deltaLat = point2[0] - point1[0];
        double deltaLng = point2[1] - point1[1];
        double theta = Math.atan2(deltaLng, deltaLat);
        return (theta * 360) / (2 * Math.PI);
    }

    /**
     * Reached through runOnUiThread from checkReplayEnd. It finishes the replay drawing, marks the
     * end of the current segment and moves to the summary view.
     */
    private void onReplayFinished() {
        List<double[]> currentRoute = routeSegments.get(segmentIndex);
        this.mapController.finishReplay();
        double[] position = currentRoute.get(currentRoute.size() - 1);
        this.mapController.addEndMarker(position[0], position[1], true);
        prepareReplayView();
    }

    /**
     * Shows the summary panel with the full distance, replacing the per-tick value. The camera
     * then moves to the whole route over 1000 ms, and capture stops and the cover returns once
     * that move ends.
     */
    private void prepareReplayView() {
        slideInCompleteData();
        tv_replay_dis.setText(DistanceUtils.formatDistance(runRecord.getMeter()));
        mapController.animateToBounds(routePoints, 200, 1000, this::stopRecordAndShowCover);
    }

    private void stopRecordAndShowCover() {
        stopRecord();
        fl_replay_cover.setVisibility(View.VISIBLE);
    }

    /**
     * Ignores taps within 1 s of the last one, then toggles 2D and 3D and shows a toast. Only a
     * Mapbox controller gets a new style applied here; refreshMapStyle then redraws the route and
     * recolours the labels.
     */
    @OnClick(R.id.iv_replay_mode)
    public void onModeClick() {
        long now = System.currentTimeMillis();
        if (now - lastModeClickTime < 1000) {
            return;
        }
        lastModeClickTime = now;
        if (is2dMode) {
            is2dMode = false;
            iv_replay_mode.setImageResource(R.drawable.icon_replay_mode_3d);
            Toast.makeText(this, "切换为 3D 模式", Toast.LENGTH_SHORT).show();
            if (mapController instanceof MapboxMapController) {
                mapMode = 2;
                mapStyle = MapBeanFactory.getMapboxStyle();
            } else {
                mapMode = 0;
                mapStyle = MapBeanFactory.getCustomMapBean(0, 777);
            }
        } else {
            is2dMode = true;
            iv_replay_mode.setImageResource(R.drawable.icon_replay_mode_2d);
            Toast.makeText(this, "切换为 2D 模式", Toast.LENGTH_SHORT).show();
        }
        if (mapController instanceof MapboxMapController) {
            if (is2dMode) {
                mapStyle = MapBeanFactory.getMapbox2DStyle();
            } else {
                mapStyle = MapBeanFactory.getMapboxStyle();
            }
            this.mapController.setCustomMapStyle(mapStyle, this::refreshMapStyle);
        }
    }

    /**
     * Makes the cover transparent and shows the play button; coverDismissed keeps this to one run.
     */
    private void revealPlayButton() {
        if (!coverDismissed) {
            coverDismissed = true;
            fl_replay_cover.setBackgroundColor(Color.TRANSPARENT);
            iv_replay_play.setVisibility(View.VISIBLE);
            dismissProgressDialog();
        }
    }

    /**
     * Hides the summary, clears the map and starts the cursor stream. In 3D it also starts the
     * camera stream that matches the controller; in virtual 2D it animates track_route_view over
     * frame interval × totalPoints instead.
     */
    private void startPlayback() {
        paused = false;
        slideOutCompleteData();
        mapController.clearMap();
        // startReplayLoop's call to computeFrameInterval clears checkboxChecked. The saved value
        // is put back so the second call below yields the same interval; for example, 500 points
        // at 27 ms gives 13500 ms.
        boolean shortened = checkboxChecked;
        startReplayLoop();
        if (is2dMode) {
            if (virtual) {
                checkboxChecked = shortened;
                track_route_view.startAnimation(computeFrameInterval() * totalPoints);
            }
        } else {
            if (mapController instanceof MapboxMapController) {
                startFastPlayback();
            } else {
                startSlowPlayback();
            }
        }
    }

    /**
     * Each tick moves the marker to the cursor and extends the replay line. At pointIndex 1 a new
     * line or source is created for the segment, and Mapbox gets a copy of the prefix up to the
     * cursor. The distance label scales linearly with the tick: 5000 m, 101 points and tick 50
     * give 2500 m.
     */
    private void advancePlayback(int kmDistance, Long aLong) throws Exception {
        if (!playing) {
            return;
        }
        List<double[]> currentRoute = routeSegments.get(segmentIndex);
        if (pointIndex > 0 && pointIndex < currentRoute.size()) {
            double[] currentPoint = currentRoute.get(pointIndex);
            this.mapController.updatePosition(currentPoint[0], currentPoint[1]);
            if (mapController instanceof RouteMapController) {
                RouteMapController routeMapController = (RouteMapController) this.mapController;
                if (pointIndex == 1) {
                    polylines.add(routeMapController.addReplayPolyline(currentRoute));
                }
                routeMapController.updateReplayPolyline(pointIndex, polylines.get(polylines.size() - 1));
            } else {
                MapboxMapController mapboxController = (MapboxMapController) this.mapController;
                if (pointIndex == 1) {
                    geoJsonSources.add(mapboxController.addReplaySource());
                }
                List<double[]> currentSegment = new ArrayList<>(currentRoute.subList(0, pointIndex + 1));
                mapboxController.updateReplaySource(currentSegment, geoJsonSources.get(geoJsonSources.size() - 1));
            }
        }
        int currentDistance = 0;
        if (aLong.intValue() <= totalPoints - 1 && totalPoints > 1) {
            currentDistance = runRecord.meter * aLong.intValue() / (totalPoints - 1);
            tv_replay_dis.setText(DistanceUtils.formatDistance(currentDistance));
        }
        // When the distance passes the next threshold, km nodes whose node_dis equals it exactly
        // are shown, and the threshold moves up by one step. At most one step is taken per tick.
        if (currentDistance >= nextKmDistance) {
            for (KmNode km : kmNodes) {
                if (km.node_dis == nextKmDistance) {
                    mapController.showKmNode(km, true);
                }
            }
            nextKmDistance += kmDistance;
        }
        if (segmentIndex == 0 && pointIndex == 0) {
            double[] point = currentRoute.get(0);
            mapController.addStartMarker(point[0], point[1], true);
        }
        // After the last point of a segment, the cursor moves to the start of the next one. On the
        // final segment pointIndex keeps growing, and animateCamera's size check then skips moves.
        pointIndex++;
        if (pointIndex > currentRoute.size() - 1 && segmentIndex < routeSegments.size() - 1) {
            segmentIndex++;
            pointIndex = 0;
        }
    }

    /**
     * Per-point frame time in ms. With the checkbox set, 13700 is spread over the points and
     * clamped to 20–60: 500 points give 27, 100 give 60 and 1000 give 20. Without it the time is
     * 60.
     */
    private int computeFrameInterval() {
        int totalDuration = 13700;
        int interval;
        if (checkboxChecked) {
            interval = totalDuration / totalPoints;
            if (interval < 20) {
                interval = 20;
            } else if (interval > 60) {
                interval = 60;
            }
        } else {
            interval = 60;
        }
        // Reset checkbox state
        checkboxChecked = false;
        return interval;
    }

    /**
     * Step between revealed km nodes. It widens only for Mapbox, based on the last node's
     * distance: 45000 gives 5000 and 170000 gives 20000. Below 16000, or on AMap, it is 1000.
     */
    private int computeKmInterval() {
        int interval = 1000;
        if (mapMode == 2 && kmNodes.size() > 0) {
            int totalDistance = kmNodes.get(kmNodes.size() - 1).node_dis;
            if (totalDistance >= 400000) {
                interval = 50000;
            } else if (totalDistance >= 160000) {
                interval = 20000;
            } else if (totalDistance >= 80000) {
                interval = 10000;
            } else if (totalDistance >= 40000) {
                interval = 5000;
            } else if (totalDistance >= 16000) {
                interval = 2000;
            }
        }
        return interval;
    }

    /**
     * Slides the summary panel in from its own measured width off the left edge over 500 ms;
     * slideOutCompleteData below reverses it.
     */
    private void slideInCompleteData() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(ll_replay_complete_data, "translationX",
                -ll_replay_complete_data.getMeasuredWidth(), 0);
        animator.setDuration(500);
        animator.start();
    }

    private void slideOutCompleteData() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(ll_replay_complete_data, "translationX",
                0, -ll_replay_complete_data.getMeasuredWidth());
        animator.setDuration(500);
        animator.start();
    }

    /**
     * Callback after a style change: the style swap leaves the route to be redrawn, and the labels
     * are recoloured for the new style.
     */
    private void refreshMapStyle() {
        refreshRoute();
        applyMapTheme(mapStyle);
    }

    /**
     * AMap needs a zoom one level higher than Mapbox to count as high. Before onMapLoaded measures
     * the zoom, currentZoom is 0, so this is false.
     */
    private boolean isHighZoom() {
        if (mapController instanceof MapboxMapController) {
            return currentZoom > 16;
        } else {
            return currentZoom > 17;
        }
    }

    private boolean isVeryHighZoom() {
        if (mapController instanceof MapboxMapController) {
            return currentZoom > 18;
        } else {
            return currentZoom > 19;
        }
    }

    /**
     * A zero zoom means not yet measured and returns false, so adjustZoom leaves targets
     * unchanged.
     */
    private boolean isLowZoom() {
        if (currentZoom == 0) {
            return false;
        }
        if (mapController instanceof MapboxMapController) {
            return currentZoom < 12;
        } else {
            return currentZoom < 13;
        }
    }

    /**
     * Same measured-zoom rule as isLowZoom, but two levels lower, so adjustZoom subtracts 4.
     */
    private boolean isVeryLowZoom() {
        if (currentZoom == 0) {
            return false;
        }
        if (mapController instanceof MapboxMapController) {
            return currentZoom < 10;
        } else {
            return currentZoom < 11;
        }
    }

    @OnClick(R.id.iv_replay_back)
    public void onBackClick() {
        onBackPressed();
    }

    /**
     * onPause reads the flag to skip the end-of-replay reset when leaving by back.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        backPressed = true;
    }

    /**
     * Ignored while playing. Otherwise it hides the cover and starts playback after 300 ms.
     */
    @OnClick(R.id.iv_replay_play)
    public void onPlayClick() {
        if (playing) {
            return;
        }
        fl_replay_cover.setVisibility(View.GONE);
        iv_replay_play.postDelayed(this::startPlayback, 300);
    }

    /**
     * Logs two analytics events, then on Lollipop or later checks storage permission. Result 0
     * records at once if the run feature already has storage access, or asks for it first. Result
     * 1 marks access granted and records. Other results do nothing.
     */
    @OnClick(R.id.iv_replay_record)
    public void onRecordClick() {
        new AnalyticsManager.Builder().buildTrack("动态轨迹-保存");
        AnalyticsManager.appClick("旧动态轨迹-下载", "", "");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            PriradexExtention.checkShowStoragePermissionDialog(this, integer -> {
                switch (integer) {
                    case 0:
                        if (FuncPermissionHelper.isStorageGranted("func_run")) {
                            startRecord();
                        } else {
                            FuncPermissionHelper.showFuncPermissionDialog(this, "func_run"
                                    , "_storage", granted -> {
                                        if (granted) {
                                            FuncPermissionHelper.setStorageGranted("func_run", true);
                                            startRecord();
                                        }
                                        return null;
                                    });
                        }
                        break;
                    case 1:
                        FuncPermissionHelper.setStorageGranted("func_run", true);
                        startRecord();
                        break;
                    default:
                        break;
                }
                // The callback is a Kotlin function type, so it returns Unit.
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Reopens the same record in the Unity player screen with the same virtual flag, then closes
     * this one.
     */
    @OnClick(R.id.iv_replay_change)
    public void onChangeRecord() {
        GActivityCenter.UnityPlayerActivity()
                .fid(runRecord.fid)
                .postRunId(runRecord.postRunId)
                .virtual(virtual)
                .start(getContext());
        this.finish();
    }

    /**
     * A denied first result shows the toast for the storage or audio request. Otherwise, on M or
     * later with storage and audio both granted, it toggles capture the same way startRecord does.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            if (requestCode == REQUEST_CODE_STORAGE) {
                Toast.makeText(this, "需要您的存储权限进行视频的保存", Toast.LENGTH_SHORT).show();
            } else if (requestCode == REQUEST_CODE_RECORD_AUDIO) {
                Toast.makeText(this, "需要您的录制权限进行视频的录制", Toast.LENGTH_SHORT).show();
            }
        } else if (grantResults.length > 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                            PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) ==
                            PackageManager.PERMISSION_GRANTED) {
                if (screenRecorder == null) {
                    return;
                }
                if (!screenRecorder.isRecording()) {
                    MediaProjectionManager projectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                    if (projectionManager != null) {
                        startActivityForResult(projectionManager.createScreenCaptureIntent(), REQUEST_CODE_SCREEN_CAPTURE);
                    }
                } else {
                    stopRecord();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The controller is null until a route with points reaches initMapView.
        if (mapController != null) {
            mapController.onResume();
        }
    }

    /**
     * Stops capture, disposes both timer streams and pauses the map. A replay still running when
     * the screen is not being left by back jumps straight to the finished view with the static
     * route redrawn.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopRecord();
        if (playbackDisposable != null && !playbackDisposable.isDisposed()) {
            playbackDisposable.dispose();
        }
        if (renderDisposable != null && !renderDisposable.isDisposed()) {
            renderDisposable.dispose();
        }
        if (mapController != null) {
            mapController.onPause();
        }
        if (!backPressed && playing) {
            playing = false;
            prepareReplayView();
            mapController.clearMap();
            refreshRoute();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapController != null) {
            mapController.onDestroy();
        }
        // Cancels the load timer so onMapLoadTimeout cannot show a dialog after destruction.
        if (mapLoadSubscription != null && !mapLoadSubscription.isUnsubscribed()) {
            this.mapLoadSubscription.unsubscribe();
        }
    }

    /**
     * Parses the virtual path into points and repeats it to cover the run's distance. For example,
     * 5000 m over a 400 m track gives 12 full copies plus the first half of the path for the
     * remaining 200 m. When the run is shorter than the track, one copy is used and nothing is
     * appended.
     */
    private void trackViewModelStatusObserver(Result2 result) {
        if (result instanceof Result2.Success) {
            // 执行成功，获取结果 trackPath
            trackResult = (TrackResult) ((Result2.Success) result).getData();
            Type type = new TypeToken<List<double[]>>() {
            }.getType();
            List<double[]> tracks = GsonProvider.getGson().fromJson(trackResult.getVirtualPath(), type);
            if (tracks != null) {
                int count = runRecord.getMeter() / trackResult.getTrackLength();
                if (count == 0) {
                    count = 1;
                }
                // Copies are taken from this separate list because tracks grows during the loop.
                List<double[]> path = new ArrayList<>(tracks);
                for (int i = 0; i < count - 1; i++) {
                    tracks.addAll(path);
                }
                float lastPercent = (runRecord.getMeter() - trackResult.getTrackLength() * count) / (float) trackResult.getTrackLength();
                if (lastPercent > 0) {
                    tracks.addAll(path.subList(0, (int) (path.size() * lastPercent)));
                }
                track_route_view.setTrack(trackResult, tracks);
            }
        }
    }

    /**
     * Overwrites the avatar and name from the fetched detail when it contains a user, covering the
     * case where the local cache had none.
     */
    @Override
    public void onDetailLoaded(UserDetail userDetail) {
        if (userDetail != null && userDetail.user != null) {
            ImageLoader.display(ImageUrlUtils.avatarThumbUrl(userDetail.user.getFaceurl(), userDetail.user.getGender(),
                    "!/both/200x200/compress/true/rotate/auto/format/webp/quality/90"), iv_replay_avatar);
            tv_replay_name.setText(userDetail.user.nick);
        }
    }

    /**
     * Detail updates and saves need no action on this screen.
     */
    @Override
    public void onDetailUpdated(UserDetail userDetail, int requestCode) {

    }

    @Override
    public void onDetailSaved(UserDetail userDetail, int requestCode) {

    }
}
