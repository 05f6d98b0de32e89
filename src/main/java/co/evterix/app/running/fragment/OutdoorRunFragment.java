/*
 * Outdoor run screen with a map, a GPS status icon and, once a run has started, a treasure egg
 * overlay. Map and location setup happen in onViewCreated, and only while FUNC_KEY is enabled. The
 * map's load callback builds the overlay and applies the style, and a location helper feeds
 * onLocationChanged. Each valid fix recenters the map, updates the icon, triggers a single
 * near-track request and, while running, forwards the position to the overlay and RunRecordFacade.
 * Missing fixes drive timed weak-signal warnings, while EventBus egg events and the near-track
 * LiveData update the overlay and CleanerRegistry.
 */
package co.evterix.app.running.fragment;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import co.evterix.app.R;
import co.evterix.app.eventbus.RunEggChanageEvent;
import co.evterix.app.helper.VisitorCheckHelper;
import co.evterix.app.running.activity.RunningNavigateActivity;
import co.evterix.app.running.activity.StartRunningActivity;
import co.evterix.app.ui.BaseFragment;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.base.privacy.FuncPermissionHelper;
import co.evterix.base.privacy.FuncPrivacyHelper;
import co.evterix.feed.ui.listener.OnDoubleClickListener;
import co.evterix.map.bean.CustomMapBean;
import co.evterix.map.widget.MultiMapView;
import co.evterix.middleware.widget.run.RunHeartView;
import co.evterix.solnolio.bean.NearSmartTrack;
import co.evterix.solnolio.viewmodel.SolnolioViewModel;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.tbruyelle.rxpermissions.RxPermissions;

import app.rx.SimpleSubscriber;
import running.service.RunRecordFacade;
import app.agreement.FunctionAgreement;
import app.running.egg.EggOverlay;
import app.progress.record.AMapLocationHelper;
import app.util2.CoordinateConverter2;
import app.util2.SystemUtils;
import lib.shared.rundomain.track.CleanerRegistry;
import app.net.result.Result2;
import app.core.map.controller.MapController;
import app.core.map.controller.RouteMapController;
import app.core.map.style.MapBeanFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OutdoorRunFragment extends BaseFragment implements AMapLocationListener {
    private static final String KEY_RUN_TYPE = "runType";
    private static final String FUNC_KEY="func_run";
    /**
     * Thresholds are in milliseconds and are compared against lastGpsTime in updateGpsStatus.
     */
    private static final int GPS_WEAK_THRESHOLD = 15000;
    private static final int GPS_POPUP_THRESHOLD = 120000;
    private static final int TOTAL_OFFSET = 5000;

    @BindView(R.id.map_view)
    public MultiMapView map_view;
    @BindView(R.id.iv_running_gps_status)
    public ImageView iv_running_gps_status;
    @BindView(R.id.heartView)
    public RunHeartView heartView;
    @BindView(R.id.v_running_outdoor_cover)
    public View v_running_outdoor_cover;

    /**
     * Together with isResumed, this lets weak-signal warnings show only while the fragment is
     * resumed and visible.
     */
    private boolean isUserVisible;
    private boolean isResumed;

    private BluetoothAdapter bluetoothAdapter;

    private EggOverlay treasureOverlay;

    private RunRecordFacade runConfig;

    private boolean isMapLoaded;
    private double[] lastLocation;
    private AMapLocationHelper locationHelper;
    /**
     * Starts at -1, which matches no drawable id, so the first status update sets the icon. After
     * that, the image is set only when it changes.
     */
    private int currentGpsIcon = -1;
    private boolean hasWarnedWeakSignal = false;
    private SolnolioViewModel viewModel;
    /**
     * Set by the first valid fix and never cleared, so near tracks are requested once per fragment
     * instance.
     */
    private boolean hasCenteredOnLocation;

    private int runType;
    /**
     * Start of the no-fix timer in epoch milliseconds; 0 means no missing fix has been seen yet.
     * Valid fixes do not reset it.
     */
    private long lastGpsTime;
    private Unbinder unbinder;
    private MapController mapController;
    private int mapMode;

    /**
     * When FUNC_KEY is disabled, locationHelper stays null, and the null checks in onPause,
     * onResume and onDestroyView depend on that.
     */
    private void initLocationHelper() {
        if(!FunctionAgreement.isAnyFunctionEnabled(FUNC_KEY)){
            return;
        }
        locationHelper = new AMapLocationHelper(getContext());
        locationHelper.setListener(this);
    }

    /**
     * Load callback passed to initMapAt. The overlay is created only if a run has started. It
     * receives lastLocation, which is still null if no fix arrived before loading finished.
     */
    private void onMapLoaded() {
        isMapLoaded = true;

        if (isRunningStarted()) {
            treasureOverlay = new EggOverlay(getActivity(), (AMap) mapController.getMap(),
                    RunRecordFacade.getInstance().getTargetLocation(), lastLocation);
        }

        moveToCurrentLocation();
    }

    public static OutdoorRunFragment newInstance(int runType) {
        OutdoorRunFragment instance = new OutdoorRunFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_RUN_TYPE, runType);
        instance.setArguments(args);
        return instance;
    }

    private void onNoop() {
    }

    /**
     * A level of -1 means no fix; any other level shows the full icon. Timeline while resumed and
     * visible: a first miss at t=100000 sets lastGpsTime to 105000. A miss at t=120001 exceeds
     * 15000 and gives the first warning, about 20 s after the first miss. Later misses warn again
     * only once more than 120000 ms have passed since the previous warning.
     */
    private void updateGpsStatus(int level) {
        if (level == -1) {
            if (currentGpsIcon != R.drawable.gps_off) {
                currentGpsIcon = R.drawable.gps_off;
                iv_running_gps_status.setImageResource(R.drawable.gps_off);
            }

            long nowTime = System.currentTimeMillis();
            if (hasWarnedWeakSignal) {
                // A miss while paused or hidden shows nothing and leaves lastGpsTime unchanged, so
                // the next visible miss past the threshold warns at once.
                if (isResumed && isUserVisible && nowTime - lastGpsTime > GPS_POPUP_THRESHOLD) {
                    lastGpsTime = nowTime;
                    showWeakSignalWarning();
                }
            } else if (lastGpsTime == 0) {
                // 首次无定位时，计时起点推后 5 秒
                lastGpsTime = nowTime + TOTAL_OFFSET;
            } else if (isResumed && isUserVisible && nowTime - lastGpsTime > GPS_WEAK_THRESHOLD) {
                lastGpsTime = nowTime;
                hasWarnedWeakSignal = true;
                showWeakSignalWarning();
            }
        } else {
            if (currentGpsIcon != R.drawable.gps_five) {
                currentGpsIcon = R.drawable.gps_five;
                iv_running_gps_status.setImageResource(R.drawable.gps_five);
            }
        }
    }

    /**
     * Applies the custom map style and does not move the camera. Before a run it uses
     * getCustomMapBean(mapMode, 666); once running it uses the first bean of
     * getCustomMapBeans(mapMode). It does nothing until the map has loaded.
     */
    private void moveToCurrentLocation() {
        if (!isMapLoaded) {
            return;
        }

        if (!isRunningStarted()) {
            CustomMapBean bean = MapBeanFactory.getCustomMapBean(mapMode, 666);
            mapController.setCustomMapStyle(bean, null);
        } else {
            mapController.setCustomMapStyle(MapBeanFactory.getCustomMapBeans(mapMode).get(0), null);
        }
    }

    private void showWeakSignalWarning() {
        Toast.makeText(getContext(), "当前信号弱，请至空旷地区定位", Toast.LENGTH_LONG).show();
        // The prompt sound plays only when GPS voice prompts are on in the record settings.
        if (runConfig.getRecordManager().getSettings().isGpsVoicePrompt()) {
            runConfig.playSound(1060);
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A latitude or longitude of exactly 0 counts as no fix. The warning logic still runs, but
        // the map and the recorded position stay unchanged.
        if (amapLocation.getLatitude() == 0 || amapLocation.getLongitude() == 0) {
            updateGpsStatus(-1);
            return;
        }

        // getAccuracy returns a float, so an accuracy of 10 gives ceil(3.33) = 4. Only whether the
        // level equals -1 matters downstream.
        int level = (int) Math.ceil(amapLocation.getAccuracy() / 3);
        updateGpsStatus(level);

        lastLocation = CoordinateConverter2.convert(amapLocation.getLatitude(), amapLocation.getLongitude());
        mapController.setCenter(lastLocation[0], lastLocation[1]);
        if (!hasCenteredOnLocation) {
            // The converted pair is passed in the reverse order of setCenter.
            viewModel.requestNearTracks(lastLocation[1], lastLocation[0]);
            hasCenteredOnLocation = true;
        }

        // Positions are forwarded only while running and after the map load has created the
        // overlay.
        if (isRunningStarted() && treasureOverlay != null) {
            treasureOverlay.updateLocation(lastLocation);
            RunRecordFacade.getInstance().sendLocation(new float[]{(float) lastLocation[0], (float) lastLocation[1]});
        }
    }

    /**
     * Does nothing until the first valid fix.
     */
    public void centerOnLastLocation() {
        if (lastLocation != null && lastLocation.length >= 2) {
            mapController.moveCamera(new double[]{lastLocation[0], lastLocation[1]}, 0, 0, 18, 0, null);
        }
    }

    /**
     * Precondition: the host must be a StartRunningActivity, or the cast throws. The state is
     * re-read from isOutdoorMode on every call.
     */
    public boolean isRunningStarted() {
        return ((StartRunningActivity) getActivity()).isOutdoorMode();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(SolnolioViewModel.class);

        if (getArguments() != null) {
            runType = getArguments().getInt(KEY_RUN_TYPE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_outdoor_run, container, false);
        unbinder = ButterKnife.bind(this, contentView);
        // Registered per view and unregistered in onDestroyView, so egg events arrive only while a
        // view exists.
        EventBus.getDefault().register(this);
        runConfig = RunRecordFacade.getInstance();
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (locationHelper != null) {
            locationHelper.destroy();
        }

        if (mapController != null) {
            mapController.onDestroy();
        }

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // With FUNC_KEY disabled, this returns before touching location or map, and isResumed
        // keeps its previous value.
        if(!FunctionAgreement.isAnyFunctionEnabled(FUNC_KEY)){
            return;
        }
        if (locationHelper != null) {
            locationHelper.stop();
            locationHelper.destroy();
        }
        if (mapController != null) {
            mapController.onPause();
        }
        isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(!FunctionAgreement.isAnyFunctionEnabled(FUNC_KEY)){
            return;
        }
        if (locationHelper != null) {
            locationHelper.start();
        }
        if (mapController != null) {
            mapController.onResume();
            // Reapplies the map style using the run state at the moment of resuming.
            moveToCurrentLocation();
        }
        isResumed = true;
    }

    /**
     * Delivered on the main thread. It is ignored before a run starts or before the overlay
     * exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onRunEggChanage(RunEggChanageEvent event) {
        if (!isRunningStarted()) {
            return;
        }

        if (treasureOverlay != null) {
            treasureOverlay.showEggMarkers(event.normalTreasureLocations, event.unlockTreasureLocations,
                    RunRecordFacade.getInstance().getEggs());
            treasureOverlay.updateTargetMarker(event.isTargetTreasure);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(!FunctionAgreement.isAnyFunctionEnabled(FUNC_KEY)){
            return;
        }
        v_running_outdoor_cover.setVisibility(isRunningStarted() ? View.GONE : View.VISIBLE);

        // The run state selects the initial map argument. onMapLoaded is the load callback, so the
        // overlay and the style wait for loading to finish.
        mapController = map_view.initMapAt(isRunningStarted() ? 0 : -1,
                getActivity(), null, false, this::onMapLoaded);
        mapController.setLocationIcon(R.drawable.ico_run_location);

        // Double-click route planning is wired only for a RouteMapController. Other controllers
        // get mapMode 2 and no listener.
        if (mapController instanceof RouteMapController) {
            mapMode = 0;
            v_running_outdoor_cover.setOnClickListener(new OnDoubleClickListener(new OnDoubleClickListener.DoubleClickCallback() {
                @Override
                public void onDoubleClick(View v) {
                    // 跳转到路线规划页面
                    new AnalyticsManager.Builder().buildTrack("户外跑-路线规划");
                    // With a StartRunningActivity host, GPS off opens the settings and stops. A
                    // missing fine-location permission starts a request; if it is granted, the
                    // visitor and privacy checks run, then navigation launches and the activity
                    // finishes, without the final click event. With permission already granted, or
                    // with another host, control falls through to the checks below.
                    if (getActivity() instanceof StartRunningActivity) {
                        final StartRunningActivity activity = (StartRunningActivity) getActivity();
                        if (!SystemUtils.isGpsEnabled()) {
                            activity.openGpsSettings();
                            return;
                        } else {
                            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                                    != PackageManager.PERMISSION_GRANTED) {
                                // 需要定位权限
                                new RxPermissions(activity)
                                        .request(Manifest.permission.ACCESS_FINE_LOCATION)
                                        .subscribe(new SimpleSubscriber<Boolean>() {
                                            @Override
                                            public void onNext(Boolean aBoolean) {
                                                // A denied permission, or a visitor check that
                                                // returns true, ends the flow.
                                                if (!aBoolean || VisitorCheckHelper.checkVisitorLogin(activity)) {
                                                    return;
                                                }
                                                if (!FuncPrivacyHelper.checkFuncPrivacyDialog(activity, FUNC_KEY)) {
                                                    return;
                                                }
                                                RunningNavigateActivity.launch(getContext());
                                                activity.finish();
                                            }
                                        });
                                return;
                            }
                        }
                    }
                    // Direct path: the same checks, then launch and finish. The route-planning
                    // click event is logged only on this path.
                    if (getActivity() == null) {
                        return;
                    }
                    if (VisitorCheckHelper.checkVisitorLogin(getActivity())) {
                        return;
                    }

                    if(!FuncPrivacyHelper.checkFuncPrivacyDialog(getActivity(), FUNC_KEY)){
                        return;
                    }
                    RunningNavigateActivity.launch(getContext());
                    getActivity().finish();

                    AnalyticsManager.appClick("跑前页-路线规划", "", "", 0, "");
                }

                @Override
                public void onSingleClick(View v) {
                }
            }));
        } else {
            mapMode = 2;
        }

        // The helper is created only when location permission is already granted; otherwise no
        // fixes reach this view.
        if(FunctionAgreement.isAnyFunctionEnabled(FUNC_KEY) && FuncPermissionHelper.isLocationGranted(FUNC_KEY)){
            initLocationHelper();
        }
        // Observed with the view lifecycle owner, so the observer goes away with the view. Only a
        // Success carrying non-null data reaches CleanerRegistry.
        viewModel.getNearSmartTrack().observe(getViewLifecycleOwner(), result -> {
            if (result instanceof Result2.Success) {
                NearSmartTrack data = (NearSmartTrack) ((Result2.Success) result).getData();
                if (data != null) {
                    CleanerRegistry.ResourceCleaner.addTrack(data);
                    CleanerRegistry.ResourceCleaner.setDomainName(data.getDomainName());
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored for the weak-signal warning gate.
        isUserVisible = isVisibleToUser;
    }
}
