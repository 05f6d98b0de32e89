/*
 * Base for map screens that list nearby points. It hosts the map view and its controller, runs an
 * AMap location client that recentres the map on each fix, and periodically sends the map centre
 * to the presenter. Subclasses supply the layout, presenter, search bar and adapter check.
 * onCreate sets the layout, creates the presenter, reads the chat flag, calls initView and
 * schedules refreshRunnable after 2000 ms. followLocation is shared by touch handling, the reset
 * button and the runnable, and lastLat and lastLng hold the last centre sent to the presenter.
 */
package co.evterix.map.activity.tools;

import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.bean.LatLngSuper;
import co.evterix.app.util.RxJavaPluginUtils;
import co.evterix.map.R;
import co.evterix.map.bean.MapGeoEntity;
import co.evterix.map.widget.MultiMapView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util2.BackgroundExecutor;
import app.util2.CoordinateConverter2;
import common.core.app.util.DistanceUtil;

import common.core.map.contract.view.MapPOIView;
import app.core.map.controller.MapController;
import common.core.map.presenter.MapPoiPresenter;

import io.reactivex.annotations.Nullable;

public abstract class MapPOIBaseActivity<T extends MapPoiPresenter> extends AppCompactBaseActivity
        implements AMapLocationListener, MapPOIView {
    public T presenter;

    public static final String FROM_CHAT_FLAG_EXTRA = "FLAG_FROM_CHAT";
    public static final String ADDRESS_NAME_EXTRA = "address_name";
    public static final String LAT_LNG_EXTRA = "lat_lng";
    public static final String PROVINCE_EXTRA = "province";
    public static final String CITY_EXTRA = "city";
    public static final String DISTRICT_EXTRA = "district";
    public static final String LONGITUDE_EXTRA = "longitude";
    public static final String LATITUDE_EXTRA = "latitude";
    public static final String CITY_CODE_EXTRA = "cityCode";

    public MultiMapView mapView; // 地图View
    public MapController locationController;

    @Nullable
    private AMapLocationClient locationClient = null;

    /**
     * Last converted fix, null until the first successful one; the reset button checks it.
     */
    private double[] lastLocation;

    /**
     * Delay between passes of refreshRunnable; the first pass waits 2000 ms instead.
     */
    public int locationIntervalMs = 5000;

    public abstract int getLayoutId();

    public abstract T createPresenter();

    /**
     * Created while the activity is constructed on the main thread, so refreshRunnable runs there.
     */
    public Handler handler = new Handler();

    /**
     * Repeats every locationIntervalMs until finishing or destroy. It acts only when followLocation is set,
     * then clears it, so one touch or reset causes at most one check.
     */
    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (isFinishing()) return;
            if (followLocation) {
                followLocation = false;
                double[] center = locationController.getCenter();
                if (center != null) {
                    updateLocationIfMoved(center[0], center[1]);
                }
            }
            handler.postDelayed(this, locationIntervalMs);
        }
    };


    public boolean fromChat = false; // 是否是从聊天界面传来的

    public abstract boolean isAdapterEmpty();

    /**
     * Starts true, so the first pass of refreshRunnable sends the centre even without a touch.
     */
    public boolean followLocation = true;

    /**
     * lastLat and lastLng start at 0,0 and resetLastLocation returns them there, so the next
     * centre that lies far from 0,0 passes the distance check.
     */
    private double lastLat = 0;

    private double lastLng = 0;

    /**
     * Skips the update when the centre is less than 50, in DistanceUtil.distance's units, from the
     * last sent point. Otherwise it records the centre and calls presenter.updateLocation.
     * Example: with the reference at 0,0, a real map centre far away passes and becomes the new
     * reference.
     */
    private void updateLocationIfMoved(double lat, double lng) {
        double distance = DistanceUtil.distance(new LatLngSuper(lat, lng), new LatLngSuper(lastLat, lastLng));
        if (distance < 50) {
            return;
        }

        lastLat = lat;
        lastLng = lng;
        presenter.updateLocation(lat, lng);
    }


    /**
     * Returns false so the touch is not consumed and the map still handles the gesture; it only
     * arms followLocation for the next pass.
     */
    private final View.OnTouchListener touchListener = (view, event) -> {
        onMapTouched(view, event);
        return false;
    };

    private boolean onMapTouched(View view, MotionEvent event) {
        followLocation = true;
        return false;
    }

    public abstract void initSearchBar();

    /**
     * Unregisters the listener before stopping and destroying the client. It does nothing when
     * client creation failed.
     */
    private void stopLocating() {
        if (locationClient != null) {
            locationClient.unRegisterLocationListener((AMapLocationListener) this);
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
    }

    public void initView() {
        initSearchBar();//初始化搜索栏
        mapView = findViewById(R.id.multiMapView);

        // The controller's own location layer is off. Position comes from the client created
        // below, and map touches arm followLocation.
        locationController = mapView.initMap(0, this, false, null);
        locationController.setEnableLocation(false);
        // 处理滑动事件
        locationController.setOnMapTouchListener(touchListener);

        // A failure while creating or starting the client goes to RxJavaPluginUtils.handleError.
        // If creation itself failed, locationClient stays null and stopLocating skips it.
        try {
            locationClient = new AMapLocationClient(this);
            locationClient.setLocationListener(this);
            locationClient.startLocation();
        } catch (Exception e) {
            RxJavaPluginUtils.handleError(e);
        }


    }


    public void searchKeyword(String keyword) {

        // Searching needs the city from the presenter's geo entity, and here it asks for 20
        // results. Without a city the user gets a location-failed toast.
        MapGeoEntity geoEntity = presenter.getGeoEntity();
        if (geoEntity != null && geoEntity.getAddressComponent() != null) {
            String city = geoEntity.getAddressComponent().getCity();
            presenter.searchPoi(keyword, city, 1, 0, 20);
        } else {
            showToast(R.string.location_failed);
        }
    }
    @Override
    public void resetLastLocation() {
        lastLat = 0;
        lastLng = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());//设置布局文件
        presenter = createPresenter();
        // fromChat must be set before initView, because initSearchBar and the subclass read it
        // there.
        if (getIntent().hasExtra(MapPOIBaseActivity.FROM_CHAT_FLAG_EXTRA)) {
            this.fromChat = getIntent().getBooleanExtra(
                    MapPOIBaseActivity.FROM_CHAT_FLAG_EXTRA, false);
        }
        initView();

        //地址定位点
        findViewById(R.id.location_reset).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                // Recentres the map and moves the marker to the last fix, then arms followLocation
                // so the next pass reports it. Before any fix only the analytics call runs.
                if (getLastLocation(MapPOIBaseActivity.this) != null) {
                    locationController.setCenter(getLastLocation(MapPOIBaseActivity.this)[0], getLastLocation(MapPOIBaseActivity.this)[1]);
                    locationController.updateMarker(getLastLocation(MapPOIBaseActivity.this)[0], getLastLocation(MapPOIBaseActivity.this)[1]);
                    followLocation = true;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        handler.postDelayed(refreshRunnable, 2000);
    }

    public static double[] getLastLocation(MapPOIBaseActivity activity) {
        return activity.lastLocation;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(refreshRunnable);
        // Releases the map controller; the location client teardown runs on BackgroundExecutor
        // rather than inline on this thread.
        locationController.onDestroy();
        BackgroundExecutor.getInstance().execute(this::stopLocating);
        mapView.cancelDelayedTasks();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {


        if (location != null && location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {

            // AMap coordinates are converted before use. Every successful fix recenters the map and
            // becomes lastLocation; a failed one, which carries no point, is ignored.
            double[] latLng = CoordinateConverter2
                    .fromAMap(location.getLatitude(), location.getLongitude());
            //移动地图中心点
            locationController.setCenter(latLng[0], latLng[1]);
            this.isAdapterEmpty();

            lastLocation = latLng;

        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Map lifecycle is forwarded to the controller in step with the activity.
        locationController.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        locationController.onResume();
    }
}
