/*
 * Shows the map during a run: the live track, the distance, time and pace figures, and a GPS icon.
 * It can also show navigation lines, route-book markers, egg markers or a virtual-track panel.
 * onCreate binds views and reads the reveal origin and preferences. initView then builds the
 * ViewModel and map, and bindObservers subscribes to track, run data and GPS status. The map's
 * load callback applies the style and first overlays, and each full track redraw repeats those
 * overlays. Location fixes come through AMapLocationListener and move the position marker. Fields
 * such as runType, showNavigation and markerMode hold the state the drawing methods read.
 */
package co.evterix.app.running.activity;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.evterix.app.R;
import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.bean.KmlRouteMapNode;
import co.evterix.app.bean.MapNavigationNode;
import co.evterix.app.bean.RouteMarkerNode;
import co.evterix.app.bean.RunItem;
import co.evterix.app.eventbus.RunEggChanageEvent;
import co.evterix.app.preferences.MySharedPreferences;
import co.evterix.app.running.bean.DrawMapLine;
import co.evterix.app.running.model.RunningDataViewModel;
import co.evterix.app.running.view.RunningDataTrackView;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.map.bean.CustomMapBean;
import co.evterix.map.widget.MultiMapView;
import co.evterix.track.bean.VirtualTrackData;
import co.evterix.track.dao.VirtualTrackDataDao;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.util2.CoordinateConverter2;
import running.service.RunRecordFacade;
import running.service.RunRecordManagerImpl;
import app.running.egg.EggOverlay;
import app.progress.record.AMapLocationHelper;
import app.util2.ToastUtils;
import app.util2.PreferenceStore;
import app.util2.ScreenUtils;
import app.cache.KmlRouteRepository;
import app.cache.MapNavigationNodeDao;
import app.cache.RouteMarkerRepository;
import app.core.map.controller.RouteMapController;
import app.core.map.controller.MapController;
import app.core.map.style.MapBeanFactory;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 跑步过程中，查看地图的地方
 */
public class RunningMapActivity extends AppCompactBaseActivity implements
        AMapLocationListener {

    /**
     * Set by ButterKnife.bind in onCreate. Its unbind in onDestroy nulls every bound view field,
     * so no view field may be used after that.
     */
    private Unbinder unbinder;
    @BindView(R.id.rl_running_content)
    public RelativeLayout rl_running_content;

    @BindView(R.id.map_view)
    public MultiMapView map_view;

    @BindView(R.id.v_running_top_gradient)
    public View v_running_top_gradient;

    @BindView(R.id.v_running_bottom_gradient)
    public View v_running_bottom_gradient;

    /**
     * Created in onMapLoaded only in egg mode and null otherwise; every use checks for null first.
     */
    private EggOverlay treasureMapHelper;
    /** 地图 */
    private MapController mapController;
    /** 地图类型 */
    private int mapType;
    /** 高德定位生命周期管理 */
    private AMapLocationHelper mapLifecycleHelper;

    /** 上次定位的位置 */
    private double[] lastLocation;

    /** 是否是恢复（可能触发点了home键，或者从最近使用的页面中恢复） */
    private boolean hasRestarted;
    /** 是否正在退出中 */
    private boolean exiting;

    @BindView(R.id.ll_running_data)
    public LinearLayout ll_running_data;

    @BindView(R.id.tv_running_data1)
    public TextView tv_running_data1;

    @BindView(R.id.tv_running_data2)
    public TextView tv_running_data2;

    @BindView(R.id.tv_running_data2_unit)
    public TextView tv_running_data2_unit;

    @BindView(R.id.tv_running_data3)
    public TextView tv_running_data3;

    @BindView(R.id.iv_running_gps_status)
    public ImageView iv_running_gps_status;

    // 虚拟路径跑：仪表盘和距离/时间(配速)解耦。
    @BindView(R.id.rl_running_data)
    public RelativeLayout rl_running_data;
    @BindView(R.id.running_data_track_view)
    public RunningDataTrackView running_data_track_view;
    private int virtualTrackId;//非0为虚拟船跑

    /** 上次GPS丢失时间（用户在跑步过程中，可能会出现GPS丢失）。用于弹吐司提示 */
    private long gpsLostTime;

    /** 转场 start */
    private int revealX;
    /**
     * revealX and revealY come from the transX and transY extras, defaulting to 0. The circular
     * reveal on entry and exit runs only when both are above zero, so launch() entries, which set
     * neither, open and close without it.
     */
    private int revealY;
    /** 转场 end */

    /** 跑步配置 */
    private RunRecordFacade runningSettings;
    /**
     * Used only to produce simulated positions when debug auto-run is on.
     */
    private CoordinateConverter2 coordinateConverter = new CoordinateConverter2();
    /**
     * Stays empty unless the track record holds a non-empty JSON path; it is handed to the track
     * view either way.
     */
    private List<double[]> virtualPathPoints = new ArrayList<>();

    // 跑步数据的ViewModel
    private RunningDataViewModel viewModel;

    // 导航路线
    private boolean showNavigation;

    private int runType; // 跑步类型：0 通用跑步; 1 路书跑步

    // 路书标注点
    private List<LatLng> markerPoints = new ArrayList<>();
    /**
     * Parallel to markerPoints: index i of each list describes the same marker. drawRouteMarkers
     * refills both, and the toggle button redraws from them.
     */
    private List<String> markerNames = new ArrayList<>();
    // 标注点的显示/隐藏模式
    private int markerMode = 0; // 默认模式，0表示显示图标和文字，1表示只显示图标，2表示不显示任何标注点
    // 标注点点击按钮
    public ImageView markerToggleView;

    // 是否显示GPS定位提示
    private boolean gpsWarningShown = false;

    // gps 监听变化
    private Observer<Integer> gpsStatusObserver;



    /**
     * 刷新跑步数据（距离、时间、配速）
     */
    private void showRunItem(RunItem item) {
        // A null value from the LiveData leaves the last shown figures in place.
        if (item == null) {
            return;
        }
        tv_running_data1.setText(item.getDistanceString());

        tv_running_data2.setText(item.getSecondString());

        // The unit label is chosen only by string length: up to five characters uses
        // running_map_time, and anything longer uses running_map_time_hour.
        if (item.getSecondString().length() > 5) {
            tv_running_data2_unit.setText(R.string.running_map_time_hour);
        } else {
            tv_running_data2_unit.setText(R.string.running_map_time);
        }
        tv_running_data3.setText(item.getPaceInstantValue());

        running_data_track_view.setData(false);
    }

    /**
     * 重绘地图轨迹后的处理
     */
    private void afterLineDrawn(DrawMapLine drawMapLine) {
        // The start point is used only when it holds exactly two values, which are passed to
        // setCenter in array order.
        if (drawMapLine.getStartPoint() != null && drawMapLine.getStartPoint().length == 2) {
            double[] startPoint = drawMapLine.getStartPoint();
            mapController.setCenter(startPoint[0], startPoint[1]);
        }
        // 画导航路线
        drawNavigationLine();
        drawRouteMarkers();
        // Egg markers and the egg route sit on the same map as the track, so they are drawn again
        // after a full redraw.
        if(isEggMode()){
            // 重新显示欢跑蛋
            if(treasureMapHelper!=null) {
                treasureMapHelper.showEggMarkers(RunRecordFacade.getInstance().getUnlockedEggs(),RunRecordFacade.getInstance().getLockEggs(),RunRecordFacade.getInstance().getEggs());
                treasureMapHelper.redrawRoute();
            }
        }
    }

    /**
     * 地图画线
     */
    private void onDrawLine(DrawMapLine drawMapLine) {
        // A null value from the LiveData is ignored.
        if (drawMapLine == null) {
            return;
        }
        // A redraw replaces the whole line, using the pause indexes to split it; otherwise only
        // the points in this update are drawn as route.
        if (drawMapLine.isReDraw()) {
            mapController.redrawLine(drawMapLine.getList(), drawMapLine.getPauseIndexList());
            // Overlays are restored 500 ms after the redraw. afterLineDrawn re-centres the map,
            // then draws navigation, route-book and egg layers again.
            map_view.postDelayed(() -> afterLineDrawn(drawMapLine), 500);
        } else {
            if (drawMapLine.getStartPoint() != null && drawMapLine.getStartPoint().length == 2) {
                double[] startPoint = drawMapLine.getStartPoint();
                mapController.setCenter(startPoint[0], startPoint[1]);
            }
            mapController.drawRoute(drawMapLine.getList());
        }
    }

    /**
     * gps 监听订阅
     */
    private void observeGpsStatus() {
        // observeForever is not tied to the activity lifecycle, so the observer is kept in a field
        // for onDestroy to remove.
        gpsStatusObserver = gps -> {
            onGpsStatusChanged(gps);
        };
        LiveEventBus.get("GPSStabilize", Integer.class).observeForever(gpsStatusObserver);
    }

    /**
     * 订阅rundata变化
     */
    private void observeRunItem() {
        // Lifecycle-bound, so updates stop when the activity is destroyed without manual removal.
        viewModel.getRunItem().observe(this, runItem -> {
            showRunItem(runItem);
        });
    }

    /**
     * 订阅轨迹变化
     */
    private void observeDrawLine() {
        viewModel.getDrawLineLiveData().observe(this, drawMapLine -> {
            onDrawLine(drawMapLine);
        });
        // Tracking and recording are switched on only after the draw-line observer is attached.
        viewModel.setTracking(true);
        viewModel.setRecording(true);
    }

    /**
     * 路书跑步时改背景渐变
     */
    private void applyGradient(int runType){
        if(runType==1){
            int[] colors = {Color.parseColor("#28362C"),Color.TRANSPARENT};//分别为开始颜色，结束颜色
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,colors);//创建drawable
            v_running_top_gradient.setBackground(drawable);
            GradientDrawable bottomDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,colors);//创建drawable
            v_running_bottom_gradient.setBackground(bottomDrawable);
        }
    }
    public static void startWithTransition(Activity activity, int x, int y) {
        Intent i = new Intent(activity, RunningMapActivity.class);
        i.putExtra("transX", x);
        i.putExtra("transY", y);
        ActivityOptionsCompat launchOption = ActivityOptionsCompat.makeSceneTransitionAnimation(activity);
        ContextCompat.startActivity(activity, i, launchOption.toBundle());
    }

    public static void launch(Context context) {
        Intent i = new Intent(context, RunningMapActivity.class);
        context.startActivity(i);
    }

    /**
     * 显示低gps弱信号吐司
     */
    private void showWeakGpsToast(){
        showToast("当前信号弱，请至空旷地区定位");
        // The sound plays only when the run settings enable GPS voice prompts; the toast always
        // shows.
        if (runningSettings.getRecordManager().getRunInfo().isGpsVoicePrompt()) {
            runningSettings.playSound(1060);
        }
    }

    private void initTransition() {
        // Deferred by 200 ms because the reveal radius uses the content view's width and height,
        // which are zero before layout.
        rl_running_content.postDelayed(() -> {
            playRevealAnimation();
        }, 200);
    }

    private void initView() {
        // The ViewModel comes from ViewModelProviders, so it outlives configuration changes.
        // runningSettings is taken from it and must exist before isEggMode-independent reads such
        // as getTrackId.
        viewModel = ViewModelProviders.of(this).get(RunningDataViewModel.class);
        runningSettings = viewModel.getRunningManager();
        // onMapLoaded is registered here as the load callback; it runs the first overlay drawing.
        mapController = map_view.initMapAuto(this, null, true, this::onMapLoaded);
        // 设置地图单个定位点图标
        mapController.setLocationIcon(R.drawable.ico_run_location);
        // 记录地图类型
        mapType = map_view.getMapType();

        mapLifecycleHelper = new AMapLocationHelper(this);
        mapLifecycleHelper.setListener(this);
        // 欢跑蛋模式下背景渐变去掉
        if(isEggMode()){
            v_running_bottom_gradient.setVisibility(View.GONE);
            v_running_top_gradient.setVisibility(View.GONE);
        }

        //虚拟船跑
        virtualTrackId = runningSettings.getTrackId();
        // Reads the virtual track for the run's track id; an id of 0 marks a normal run.
        VirtualTrackData trackData = VirtualTrackDataDao.getInstance().getTrackData(virtualTrackId);
        String virtualPath = "";
        if (trackData != null && trackData.getVirtualPath()!=null){
             virtualPath = trackData.getVirtualPath();
            if (!TextUtils.isEmpty(virtualPath)){
                // The stored path is a JSON array of coordinate arrays, parsed into a list of
                // double[] through a TypeToken.
                virtualPathPoints = new Gson().fromJson(virtualPath,new TypeToken<List<double[]>>(){}.getType());
            }
        }
        // The track view shows only for a virtual run with a non-empty path; in every other case
        // the plain data panel shows instead. Exactly one of the two is visible.
        running_data_track_view.setVisibility((virtualTrackId==0 || TextUtils.isEmpty(virtualPath))?View.GONE:View.VISIBLE);
        rl_running_data.setVisibility((virtualTrackId==0 || TextUtils.isEmpty(virtualPath))?View.VISIBLE:View.GONE);
        running_data_track_view.setTrackData(virtualTrackId,virtualPathPoints);
    }

    // 地图加载完成后执行
    private void onMapLoaded(){
        CustomMapBean customMapBean;
        if (isEggMode()) {
            // The overlay needs the AMap instance, the facade's target location and lastLocation;
            // lastLocation is whatever the last fix set, possibly still null.
            treasureMapHelper = new EggOverlay(this, ((AMap) mapController.getMap()),
                    RunRecordFacade.getInstance().getTargetLocation(),
                    lastLocation);
            // Egg mode always uses the AMap style type instead of the recorded mapType.
            customMapBean = MapBeanFactory.getCustomMapBean(MapBeanFactory.MAP_TYPE_AMAP, 666);
        }
        else{
            customMapBean = MapBeanFactory.getCustomMapBean(mapType, 666);
        }

        // The custom style is applied before the navigation and route-book overlays are drawn.
        mapController.setCustomMapStyle(customMapBean, null);
        // 画导航路线
        drawNavigationLine();
        // 标注标注点
        drawRouteMarkers();
    }

    /**
     * Runs only for route-book runs (runType 1) on a RouteMapController. It is called from
     * onMapLoaded and after every full redraw.
     */
    private void drawRouteMarkers() {
        // 只处理路书类型
        if (runType==1 && mapController instanceof RouteMapController) {
            // 显示路书标注
            markerToggleView.setVisibility(View.VISIBLE);
            // 重置数组
            markerPoints.clear();
            // Both lists are cleared so that repeated calls do not add the same markers twice.
            markerNames.clear();
            // 开始绘制线路
            List<LatLng> kmlPoints = new ArrayList<>();
            List<KmlRouteMapNode> kmlNodes = new KmlRouteRepository().getRouteNodes();
            // The route line and start/end markers need more than two nodes; with two or fewer,
            // only the named markers are shown.
            if(kmlNodes.size()>2){
                for(KmlRouteMapNode kmlNode:kmlNodes){
                    kmlPoints.add(kmlNode.getLatLng());
                }
                ((RouteMapController) mapController).drawRoutePolyline(kmlPoints);
                // 标出起点和终点
                mapController.addStartMarker(kmlPoints.get(0).latitude, kmlPoints.get(0).longitude, false);
                mapController.addEndMarker(kmlPoints.get(kmlPoints.size()-1).latitude, kmlPoints.get(kmlPoints.size()-1).longitude, false);
            }
            // Markers
            List<RouteMarkerNode> routeMarkerNodes = new RouteMarkerRepository().getMarkers();
            // Markers are drawn in the current markerMode, so a redraw keeps the user's chosen
            // display mode.
            if(routeMarkerNodes.size()>0){
                for(RouteMarkerNode routeMarkerNode:routeMarkerNodes){
                    markerPoints.add(new LatLng(routeMarkerNode.getLat(),routeMarkerNode.getLng()));
                    markerNames.add(routeMarkerNode.getName());
                }
                ((RouteMapController) mapController).showMarkers(this,markerPoints,markerNames,markerMode);
            }
        }
    }

    /**
     * 绘制路线
     */
    private void drawNavigationLine() {
        // Only when the show_navigation preference is set and the controller supports route
        // polylines.
        if(showNavigation && mapController instanceof RouteMapController) {
            MapNavigationNodeDao mapNavigationNodeDao = new MapNavigationNodeDao();
            List<MapNavigationNode> navigationNodes = mapNavigationNodeDao.getAll();
            List<LatLng> navigationPoints = new ArrayList<>();
            for (MapNavigationNode node : navigationNodes) {
                // The line points of all nodes are joined in stored order into one polyline; nodes
                // with null or empty point lists are skipped.
                if (node.getLinePoints() != null && node.getLinePoints().size() > 0)
                    navigationPoints.addAll(node.getLinePoints());
            }
            // Fewer than three points in total draws nothing.
            if (navigationPoints.size() > 2) {
                ((RouteMapController) mapController).drawRoutePolyline(navigationPoints);
            }
        }
    }
    private void bindObservers() {
        observeDrawLine();
        observeRunItem();
        observeGpsStatus();
    }

    /**
     * 按钮式转场：播放reveal动画
     */
    private void playRevealAnimation() {
        // Circular reveal needs API 21; older devices just show the content.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        if (revealX > 0 && revealY > 0) {
            // The diagonal is the largest distance from any point inside the view. For example, a
            // 1080×1920 view gives about 2203 px, so the circle fully uncovers the view from any
            // origin.
            float finalRadius = (float) Math.hypot(rl_running_content.getHeight(), rl_running_content.getWidth());
            Animator anim = ViewAnimationUtils.createCircularReveal(rl_running_content, revealX, revealY, 0, finalRadius);
            anim.setInterpolator(new AccelerateDecelerateInterpolator());
            anim.setDuration(600);
            anim.start();
        }
    }
    private void onGpsStatusChanged(Integer gpsStatus) {
        if (gpsStatus == null) {
            return;
        }

        // -1 marks weak signal; any other value shows the full-strength icon.
        if (gpsStatus == -1) {
            // 低信号
            iv_running_gps_status.setImageResource(R.drawable.gps_off);
            long curTime = System.currentTimeMillis();
            // 15秒之内不显示
            if (gpsWarningShown == false) { //之前没提示过
                // The first weak report sets gpsLostTime 5 s ahead. The toast then needs curTime −
                // gpsLostTime > 15 000, so it appears after more than 20 s. For example, a first
                // report at 0 s sets 5 000 ms, and a report at 21 s passes. gpsLostTime is not
                // reset on recovery, so a later loss is measured from the earlier value.
                if (gpsLostTime == 0) { //丢失GPS的时间
                    gpsLostTime = curTime + 5000;
                } else if (curTime - gpsLostTime > 15000) {
                    gpsLostTime = curTime;
                    // Once the first toast is shown, later toasts use the two-minute branch.
                    gpsWarningShown = true;
                    showWeakGpsToast();
                }
            } else if (curTime - gpsLostTime > 120000) { //两分钟
                // While the signal stays weak, the toast and sound repeat at most once per 120 s.
                gpsLostTime = curTime;
                showWeakGpsToast();
            }
        } else {
            iv_running_gps_status.setImageResource(R.drawable.gps_five);
        }
    }

    @Override
    public void onBackPressed() {
        // The exit animation takes 600 ms; this flag stops further back presses from starting it
        // again or finishing twice.
        if (exiting) {
            return;
        }
        new AnalyticsManager.Builder().buildTrack("地图模式-返回");
        exiting = true;
        // Without circular reveal support, the activity closes at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            super.onBackPressed();
            return;
        }
        if (revealX > 0 && revealY > 0) {
            // The entry reveal runs in reverse, shrinking from the diagonal radius to 0 around the
            // same origin.
            float finalRadius = (float) Math.hypot(rl_running_content.getHeight(), rl_running_content.getWidth());
            Animator anim = ViewAnimationUtils.createCircularReveal(rl_running_content, revealX, revealY, finalRadius, 0);
            anim.setInterpolator(new AccelerateDecelerateInterpolator());
            anim.setDuration(600);
            anim.start();

            anim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // The view is hidden before finish, because when a reveal animation ends the
                    // view shows unclipped again.
                    rl_running_content.setAlpha(0);
                    finish();
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Uses the same exit path as the back key, including the reverse reveal.
     */
    @OnClick(R.id.iv_running_cancel)
    public void onClose() {
        onBackPressed();
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_running_map);
        // Must run before any bound view field is read below.
        unbinder = ButterKnife.bind(this);
        // Registers onRunEggChanage; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        markerToggleView = findViewById(R.id.ivShowMarker);
        // On KitKat and later, the data panels' top margins grow by the status bar height, so they
        // sit below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            openAndroidLStyle();
            int statusHeight = ScreenUtils.getStatusBarHeightLegacy(this);

            ((ViewGroup.MarginLayoutParams) ll_running_data.getLayoutParams()).topMargin += statusHeight;
            ((ViewGroup.MarginLayoutParams) running_data_track_view.getLayoutParams()).topMargin += statusHeight;
        }

        // 取出revealX和revealY（按钮式转场参数）
        Intent intent = getIntent();
        // Both default to 0 when launched without a transition, which disables the reveal.
        revealX = intent.getIntExtra("transX", 0);
        revealY = intent.getIntExtra("transY", 0);

        // Both preferences are read before initView and bindObservers, because the drawing methods
        // they trigger use showNavigation and runType.
        showNavigation = PreferenceStore.getInstance().getBoolean("show_navigation", false);
        runType = PreferenceStore.getInstance().getInt("sp_run_type", 0);
        // This only schedules the reveal; it runs 200 ms later, after initView has set up the
        // views.
        initTransition();
        initView();
        // Needs the ViewModel created in initView.
        bindObservers();
        // 给标注点的标签设置事件，判断标注点的显示隐藏功能
        markerToggleView.setOnClickListener(v -> {
            ((RouteMapController)mapController).clearMarkers();
            // Each tap first clears all markers, then moves through the modes 0 → 1 → 2 → 0. Mode
            // 1 redraws icons only, mode 2 leaves the map empty, and mode 0 redraws icons with
            // names.
            if(markerMode==0){
                ((RouteMapController)mapController).showMarkers(this,markerPoints,markerNames,1);
                markerMode = 1;
                markerToggleView.setImageResource(R.drawable.icon_dont_show_marker);
                ToastUtils.helper.showToast(this,"仅显示标注点图标");
            }else if(markerMode==1){
                markerMode = 2;
                markerToggleView.setImageResource(R.drawable.icon_show_marker_desc);
                ToastUtils.helper.showToast(this,"已关闭标注点的显示");
            }else{
                ((RouteMapController)mapController).showMarkers(this,markerPoints,markerNames,0);
                markerMode = 0;
                markerToggleView.setImageResource(R.drawable.icon_show_only_marker);
                ToastUtils.helper.showToast(this,"显示标注点图标和文字");
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // The forever observer would otherwise keep a reference to this destroyed activity.
        if(gpsStatusObserver!=null){
            LiveEventBus.get("GPSStabilize", Integer.class).removeObserver(gpsStatusObserver);
        }
        EventBus.getDefault().unregister(this);
        mapLifecycleHelper.destroy();
        mapController.onDestroy();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // A fix with latitude or longitude exactly 0 is dropped, leaving lastLocation unchanged.
        if (location.getLatitude() == 0 || location.getLongitude() == 0) {
            return;
        }
        // 坐标系转换
        lastLocation = CoordinateConverter2.convert(location.getLatitude(), location.getLongitude());
        // In debug auto-run, the real fix is replaced by a simulated position derived from the
        // run's elapsed seconds.
        if (RunRecordManagerImpl.getInstance(this).getRunInfo().isDebugAutoRun()) {
            lastLocation = coordinateConverter.debugLocation(RunRecordManagerImpl.getInstance(this).getSecond());
        }
        // 欢跑蛋位置更新
        if(treasureMapHelper!=null) {
            treasureMapHelper.updateLocation(lastLocation);
        }
        // 地图定位点位置更新
        mapController.updateMarker(lastLocation[0], lastLocation[1]);
    }

    @OnClick(R.id.iv_running_location)
    public void onLocationClick() {
        if (lastLocation != null) {
            // Does nothing before the first valid fix. Otherwise it keeps the current bearing and
            // animates to zoom 18 over 500 ms.
            mapController.moveCamera(lastLocation, 0, mapController.getBearing(), 18, 500, null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mapLifecycleHelper.stop();
        mapController.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // 重新打开页面并关闭当前页面
        if (!hasRestarted) {
            // The first restart of this instance relaunches the screen without transition extras
            // and finishes this one. The new instance starts with hasRestarted false again.
            hasRestarted = true;
            launch(this);
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mapLifecycleHelper.start();
        mapController.onResume();
        // 路书跑步，上次有设置屏幕常亮的，跑步过程中保持屏幕常亮
        if (runType==1 && MySharedPreferences.getInstance().isAutoLighting()) {
            // Keep-screen-on is set only for route-book runs with the auto-lighting preference on;
            // it is not cleared here.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * 欢跑蛋模式下注册订阅者监听欢跑蛋更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRunEggChanage(RunEggChanageEvent event) {
        // Events are ignored outside egg mode or before the overlay exists.
        if (isEggMode()) {
            if (treasureMapHelper != null) {
                treasureMapHelper.showEggMarkers(event.normalTreasureLocations, event.unlockTreasureLocations,RunRecordFacade.getInstance().getEggs());
                treasureMapHelper.updateTargetMarker(event.isTargetTreasure);
            }
        }
    }

    /**
     * Reads the run info from the facade singleton on each call rather than caching it.
     */
    public boolean isEggMode() {
        return RunRecordFacade.getInstance().getRecordManager().getRunInfo().isEggMode();
    }
}
