/*
 * Shows running-route areas on a map and opens a detail panel for one of them, in two modes. In
 * browse mode the user's location picks a city, the presenter loads that city's areas, and each
 * becomes a marker. In pinned mode a router-injected id loads a single area, and the detail cannot
 * be closed. Presenter callbacks, marker taps and list results all lead to showDetail. That call
 * hides the other markers and animates along the route, and finishCallback then draws the path and
 * the detail markers. selectedMarker, selectedDomain, detailShown and pinned are shared across
 * these steps, and hideDetail resets them.
 */
package co.evterix.solnolio.ui.map;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.solnolio.R;
import co.evterix.solnolio.bean.SolnoLioDetailBean;
import co.evterix.solnolio.bean.SolnoLioDetailMarker;
import co.evterix.solnolio.ui.detail.SolnoLioDetailFragment;
import co.evterix.solnolio.ui.list.SolnoLioListActivity;
import co.evterix.solnolio.widget.RemindSolnoLioView;
import co.evterix.solnolio.widget.SolnoLioRelativeLayout;
import co.evterix.solnolio.widget.SwitcherView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util2.ImageLoader;
import app.util2.ScreenUtils;
import app.location.CityLocator;
import app.solnolio.map.SolnoLioMapHelper;
import app.modules.solnolio.map.controller.SolnoLioMapController;
import app.solnolio.presenter.SolnoLioDetailPresenter;
import app.modules.solnolio.ui.view.SolnoLioDetailView;
import app.modules.solnolio.util.SolnoLioAnimUtils;
import app.rx.SimpleSubscriber;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import rx.Observer;

/**
 * 跑步圈
 */
@RouterActivity("solnolio_detail")
public class AmapSolnoLioActivity extends AppCompactBaseActivity implements AMap.OnMapLoadedListener, SolnoLioDetailView, SolnoLioMapHelper.OnMapClickListener, View.OnClickListener, SolnoLioMapController.OnDomainClickListener, SolnoLioMapHelper.OnMapCameraChangeListener, RemindSolnoLioView.OnRemindSolnoLioClickListener, SolnoLioMapHelper.OnDomainMarkerClickListener {

    @BindView(R.id.map)
    public MapView mapView;
    @BindView(R.id.toolbar_title)
    public TextView toolbar_title;
    @BindView(R.id.imageview_my_location)
    public ImageView imageview_my_location;
    @BindView(R.id.rl_domain_detail_root)
    public SolnoLioRelativeLayout rl_domain_detail_root;
    @BindView(R.id.bg_topbar)
    public View bgTopbar;
    @BindView(R.id.view_remindrundomain)
    public RemindSolnoLioView mRemindSolnoLioView;
    @BindView(R.id.fl_solnolio_question)
    public FrameLayout flQuestion;
    @BindView(R.id.fl_solnolio_share)
    public FrameLayout flShare;

    /**
     * 数据加载器
     */
    private SolnoLioDetailPresenter locationRequester;

    /**
     * Injected by the router. When non-empty, onMapLoaded loads this single area and sets pinned
     * instead of starting location.
     */
    @RouterField("id")
    private String detailId;

    @BindView(R.id.solnolio_switcher)
    public SwitcherView switcherView;

    /**
     * Holds the markers, overlays and camera. onDestroy sets it to null, which is why the async
     * callbacks check it before use.
     */
    private SolnoLioMapController mapController;
    /**
     * The marker of the area whose detail is open or loading. The image callbacks in
     * loadMarkerIcons compare against it to drop results for a selection that has since changed.
     */
    private Marker selectedMarker;
    /**
     * Route polyline drawn by updatePathLine; hideDetail removes it and resets it to null.
     */
    private Polyline pathLine;

    /**
     * Injected by the router. When empty, onLocationReceived fills it with the located city's
     * code, so browse mode shows the user's own city.
     */
    @RouterField("cityCode")
    private String cityCode;

    private int defaultZoom = 17;// 地图跳到用户位置的等级

    private CityLocator locationTask;
    /**
     * True when the activity shows one fixed area, either from detailId or through
     * showSelectedMarker. While it is true, hideDetail, back and home will not close the detail,
     * and load-error dialogs finish the activity.
     */
    private boolean pinned;

    /**
     * The last list passed to showDomains. onDetailLoaded uses its emptiness to decide whether a
     * marker for the area already exists, and onActivityResult searches it by domain id.
     */
    private List<SolnoLioDetailBean> domainList;

    private boolean detailShown;// 是否打开了详情
    private SolnoLioDetailBean selectedDomain;
    private Animation scaleAnimation;
    private SolnoLioDetailFragment detailFragment;// 详情
    private boolean remindVisible;// 离你最近的跑步圈箭头是否已显示

    /**
     * Runs when animatePath finishes, so the route line and the detail markers appear only once
     * the camera has settled. It does nothing if the selection was cleared or the activity
     * destroyed in the meantime.
     */
    private SolnoLioMapHelper.OnCameraAnimatorListener finishCallback = new SolnoLioMapHelper.OnCameraAnimatorListener() {
        @Override
        public void onFinish() {
            if (null != selectedMarker && mapController != null) {
                updatePathLine();
                loadMarkerIcons();
            }
        }

        @Override
        public void onCancel() {

        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: the views must be bound and the router fields injected before
        // anything below reads them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amap_solnolio);
        ButterKnife.bind(this);
        GRouter.inject(this);

        // On KITKAT and later the layout draws under the status bar. The toolbar is therefore
        // pushed down and the top-bar background made taller by the status bar height, and the
        // reminder view gets a top margin of that height (setMargins zeroes its other margins).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            openAndroidLStyle();

            ViewGroup.MarginLayoutParams toolbarLp = (ViewGroup.MarginLayoutParams) getToolbar().getLayoutParams();
            toolbarLp.topMargin = toolbarLp.topMargin + ScreenUtils.getStatusBarHeight();
            ViewGroup.LayoutParams topbarLp = bgTopbar.getLayoutParams();
            topbarLp.height = topbarLp.height + ScreenUtils.getStatusBarHeight();

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mRemindSolnoLioView.getLayoutParams();//设置离你最近！顶部
            lp.setMargins(0, ScreenUtils.getStatusBarHeight(), 0, 0);
        }

        locationRequester = new SolnoLioDetailPresenter(this);

        // MapView needs each activity lifecycle call passed on to it: onCreate here, then
        // onResume, onPause and onDestroy below.
        mapView.onCreate(savedInstanceState);
        mapController = new SolnoLioMapController(this, mapView);
        mapController.bindCallbacks(this);

        mRemindSolnoLioView.setOnRemindSolnoLioClickListener(this);

        imageview_my_location.setOnClickListener(this);
        flQuestion.setOnClickListener(this);
        flShare.setOnClickListener(this);

    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public boolean isUseDefaultAndroidLStyle() {
        return false;
    }

    /**
     * Tears down in this order: the map view, the reminder listener, any running location request,
     * the controller (nulled so pending callbacks skip it), and the area list.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        if (mRemindSolnoLioView != null) {
            mRemindSolnoLioView.setOnRemindSolnoLioClickListener(null);
        }
        stopLocation();
        if (null != mapController) {
            mapController.destroy();
            mapController = null;
        }
        if (domainList != null) {
            domainList.clear();
            domainList = null;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Map listeners and settings are applied only once the map is ready. Data loading also starts
     * here, so markers are never added to a map that has not loaded.
     */
    @Override // 地图加载完成
    public void onMapLoaded() {
        mapController.bindMapClick(this);
        mapController.bindMarkerListener(this);
        mapController.bindPolygonListener(this);

        mapController.toggleCameraListener(this);
        mapController.getMapHolder().getMap().showBuildings(false);
        mapController.getMapHolder().getMap().setTrafficEnabled(false);//关闭路况

        if (!TextUtils.isEmpty(detailId)) {
            locationRequester.loadDomainFromDb(detailId);
            pinned = true;
        } else {
            startLocation();
        }

    }

    public void clearMapOverlays() {
        mapController.clearOverlays();
    }

    /**
     * Only acts in browse mode with the detail open. It reverses showDetail: it removes the
     * fragment, top bar, buttons, route and overlays. It then pops the selected marker back with
     * the scale animation and pans to it at defaultZoom over 500 ms, before clearing the selection
     * and showing all markers again.
     */
    private void hideDetail() {//隐藏详情
        if (!pinned && detailShown) {
            switcherView.setVisibility(View.GONE);

            detailShown = false;
            selectedDomain = null;
            mapController.toggleCameraListener(this);
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.solnolio_detail_up, R.anim.solnolio_detail_down)
                    .remove(detailFragment)
                    .commit();

            bgTopbar.setVisibility(View.INVISIBLE);
            flQuestion.setVisibility(View.GONE);
            flShare.setVisibility(View.GONE);

            if (pathLine != null) {
                pathLine.remove();
                pathLine = null;
            }
            mapController.clearOverlays();
            if (null != selectedMarker) {
                selectedMarker.setAnimation(getScaleAnimation());
                selectedMarker.startAnimation();
                selectedMarker.setVisible(true);

                SolnoLioDetailBean domain = mapController.getDomainBean(selectedMarker);
                if (null != domain) {
                    double[] latlng = domain.getLocationLatLng();
                    mapController.animateCamera(latlng[0], latlng[1], defaultZoom, 500);
                }
                selectedMarker = null;
            }

            setMarkersVisible(true);
        }
    }

    /**
     * The left tab re-enables map gestures. The right (detail) tab disables them so the map cannot
     * move under the detail content. Unit is returned because the switcher's listener is a Kotlin
     * function type.
     */
    private Unit onSwitcherChanged(View view, View checkedView) {
        if (checkedView.getId() == R.id.radio_btn_left) {
            mapView.getMap().getUiSettings().setAllGesturesEnabled(true);
            detailFragment.onMapTabSelected();
        } else if (checkedView.getId() == R.id.radio_btn_right) {
            mapView.getMap().getUiSettings().setAllGesturesEnabled(false);
            detailFragment.onDetailTabSelected();
        }
        return Unit.INSTANCE;
    }

    /**
     * position keeps one bit per direction, and each missing neighbour clears its bit. For
     * example, with only a left area present: 0xF & 0xE & 0xB & 0x7 = 0x2, which is non-zero, so
     * the reminder stays or is shown. Top and bottom neighbours pass the screen x of their point,
     * and left and right pass the screen y.
     */
    private void updateRemindViews(SolnoLioDetailBean topSolnoLio, SolnoLioDetailBean leftSolnoLio, SolnoLioDetailBean bottomSolnoLio, SolnoLioDetailBean rightSolnoLio) {
        Point pt;
        // 每个方向占一位：上 1，左 2，下 4，右 8
        int position = 0xF;
        if (topSolnoLio != null) {
            double[] latlng = topSolnoLio.getLocationLatLng();
            pt = mapController.toScreenPoint(latlng[0], latlng[1]);
            mRemindSolnoLioView.setTopDomain(topSolnoLio, pt.x);
        } else {
            mRemindSolnoLioView.setTopDomain(null, 0);
            position &= 0xE;//没有
        }
        if (leftSolnoLio != null) {
            double[] latlng = leftSolnoLio.getLocationLatLng();
            pt = mapController.toScreenPoint(latlng[0], latlng[1]);
            mRemindSolnoLioView.setLeftDomain(leftSolnoLio, pt.y);
        } else {
            mRemindSolnoLioView.setLeftDomain(null, 0);
            position &= 0xD;//没有
        }
        if (bottomSolnoLio != null) {
            double[] latlng = bottomSolnoLio.getLocationLatLng();
            pt = mapController.toScreenPoint(latlng[0], latlng[1]);
            mRemindSolnoLioView.setBottomDomain(bottomSolnoLio, pt.x);
        } else {
            mRemindSolnoLioView.setBottomDomain(null, 0);
            position &= 0xB;//没有
        }
        if (rightSolnoLio != null) {
            double[] latlng = rightSolnoLio.getLocationLatLng();
            pt = mapController.toScreenPoint(latlng[0], latlng[1]);
            mRemindSolnoLioView.setRightDomain(rightSolnoLio, pt.y);
        } else {
            mRemindSolnoLioView.setRightDomain(null, 0);
            position &= 0x7;//没有
        }


        // The view is hidden only if no direction has an area. It is shown only when it is
        // currently not visible and remindVisible allows it, so it stays hidden while a detail is
        // open.
        if (position == 0) {
            if (mRemindSolnoLioView.getVisibility() == View.VISIBLE) {
                SolnoLioAnimUtils.hide(mRemindSolnoLioView);
            }
        } else {
            if (mRemindSolnoLioView.getVisibility() != View.VISIBLE && remindVisible) {
                SolnoLioAnimUtils.show(mRemindSolnoLioView);
            }
        }

    }

    /**
     * Hiding also forces the reminder view invisible and clears remindVisible. Showing sets only
     * the flag, so the reminder reappears on the next updateRemindViews call that finds a
     * neighbour.
     */
    private void setMarkersVisible(boolean isVisible) {
        if (mapController.getMarkers() != null && mapController.getMarkers().size() > 0) {
            for (SolnoLioMapController.MarkerInfo markerInfo : mapController.getMarkers()) {
                markerInfo.getMarker().setVisible(isVisible);
            }
        }
        mapController.setLayerVisible(isVisible);
        if (isVisible) {
            remindVisible = true;
        } else {
            mRemindSolnoLioView.setVisibility(View.INVISIBLE);
            remindVisible = false;
        }
    }

    /**
     * Repeated calls are ignored until hideDetail clears detailShown. Callers must therefore close
     * the current detail before a different area can be shown.
     */
    private void showDetail(@NonNull final SolnoLioDetailBean solnoLio) {
        if (detailShown) {
            return;
        }
        detailShown = true;


        selectedDomain = solnoLio;
        switcherView.setVisibility(View.VISIBLE);
        toolbar_title.setText(solnoLio.getName());

        switcherView.setOnCheckedChangeListener((view, checkedView) -> onSwitcherChanged(view, checkedView));

        detailFragment = SolnoLioDetailFragment.newInstance(solnoLio);
        detailFragment.setOnDetailScrollListener(new SolnoLioDetailFragment.OnDetailScrollListener() {

            // The alpha follows the scroll fraction. For example, absYOffset -150 with yOffsetMax
            // 300 gives 0.5: the top bar is half opaque and the switcher stays. At -300 the
            // fraction is exactly 1, so the title replaces the switcher.
            @Override
            public void onScroll(int absYOffset, int yOffsetMax, int rootPaddingEnd) {
                float percent = Math.abs(absYOffset) / (float) yOffsetMax;                //根据偏移量除以 你设定app bar隐藏时候的偏移量就可以得到 这个百分比了；
                bgTopbar.setAlpha(percent);
                bgTopbar.setVisibility(View.VISIBLE);
                if (percent == 1) {
                    toolbar_title.setVisibility(View.VISIBLE);
                    switcherView.setVisibility(View.GONE);
                } else {
                    toolbar_title.setVisibility(View.GONE);
                    switcherView.setVisibility(View.VISIBLE);
                }

                // rootPaddingEnd is added so the layout's title top tracks the scrolled header
                // plus the fragment's padding.
                int yOffset = absYOffset + rootPaddingEnd;
                rl_domain_detail_root.setTitleTop(yOffset);
            }
        });

        getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.solnolio_detail_up, R.anim.solnolio_detail_down)
                .replace(R.id.fl_domain_detail, detailFragment).commit();

        // All area markers are hidden while the detail is open, and the camera then follows the
        // route. When it finishes, finishCallback draws the path and the detail markers.
        setMarkersVisible(false);

        List<double[]> points = solnoLio.getPathLatLngList();
        mapController.animatePath(points, finishCallback);

        /*显示测量问题模块*/
        flQuestion.setVisibility(View.VISIBLE);
    }

    /**
     * Used when no marker exists yet for the area, for example in pinned mode. It adds a
     * name-label marker with the pop-in animation, makes it the selection, and opens the detail.
     * It also sets pinned.
     */
    public void showSelectedMarker(SolnoLioDetailBean solnoLio) {
        pinned = true;
        double[] latlang = solnoLio.getLocationLatLng();

        View markerView = getLayoutInflater().inflate(R.layout.solnolio_mark_layout, null, false);
        TextView textViewRuntoolTitle = (TextView) markerView.findViewById(R.id.textview_runplace_name);
        textViewRuntoolTitle.setText(solnoLio.getName());

        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(markerView);
        selectedMarker = mapController.addDomainMarker(latlang[0], latlang[1], solnoLio, bitmap, getScaleAnimation());
        showDetail(solnoLio);
    }

    /**
     * Browse-mode markers are added without animation.
     */
    private void addDomainMarker(SolnoLioDetailBean solnoLio, BitmapDescriptor bitmap) {//添加跑步圈的Marker
        double[] latlang = solnoLio.getLocationLatLng();
        mapController.addDomainMarker(latlang[0], latlang[1], solnoLio, bitmap, null);
    }

    /**
     * Created once and reused: a 0-to-1 scale over 700 ms that decelerates. hideDetail and
     * showSelectedMarker both use it to pop markers in.
     */
    private Animation getScaleAnimation() {
        if (scaleAnimation == null) {
            scaleAnimation = new ScaleAnimation(0f, 1f, 0f, 1f);
            scaleAnimation.setDuration(700);
            scaleAnimation.setInterpolator(new DecelerateInterpolator());
        }
        return scaleAnimation;
    }

    /**
     * Dismissing the error dialog finishes the activity only in pinned mode; in browse mode the
     * map stays usable.
     */
    @Override
    public void onLoadFailed(Throwable e) {
        dismissProgressDialog();
        showSimpleDialog("网络请求失败，请稍后重试")
                .setOnDismissListener(di -> exitOnDismissFromError(di));
    }

    /**
     * A null or empty result leaves the map as it is.
     */
    @Override
    public void onDomainsLoaded(List<SolnoLioDetailBean> domains) {
        if (domains != null && domains.size() != 0) {
            showDomains(domains);
        }
    }

    @Override
    public void onDomainsRefreshed(List<SolnoLioDetailBean> domains) {
        dismissProgressDialog();
        showDomains(domains);
    }

    /**
     * Receives the locally stored area in pinned mode. A missing record, or one without a path,
     * falls back to fetching from the network, and the answer arrives in onDetailLoaded. Otherwise
     * the area is shown directly.
     */
    @Override
    public void onDetailReady(SolnoLioDetailBean solnoLio) {

        if (null == solnoLio || TextUtils.isEmpty(solnoLio.getPath())) {
            showProgressDialog();
            locationRequester.fetchDomainDetail(detailId);
        } else {
            showSelectedMarker(solnoLio);
        }
    }

    /**
     * If the area list has already been drawn, a marker for this area exists, so only the detail
     * opens. Otherwise, as in pinned mode, a selected marker is created first. A null result shows
     * an error, which finishes the activity when pinned.
     */
    @Override
    public void onDetailLoaded(SolnoLioDetailBean solnoLio) {
        dismissProgressDialog();
        if (solnoLio != null) {
            if (domainList != null && domainList.size() > 0) {
                showDetail(solnoLio);
            } else {
                showSelectedMarker(solnoLio);
            }
        } else {
            showSimpleDialog("网络请求失败，请稍后重试")
                    .setOnDismissListener(di -> exitOnDismissFromNotFound(di));
        }
    }

    /**
     * Like a marker tap, except the controller first adds a dedicated selected marker. An area
     * without a path is fetched first and shown later through onDetailLoaded.
     */
    @Override
    public void onDomainSelected(SolnoLioDetailBean bean) {
        if (bean != null) {
            selectedMarker = mapController.addSelectedMarker(bean);

            if (TextUtils.isEmpty(bean.getPath())) {
                showProgressDialog();
                locationRequester.fetchDomainDetail(bean.getDomainId());
            } else {
                showDetail(bean);
            }
        }
    }

    @Override
    public void onFetchFailed(Throwable e) {
        dismissProgressDialog();
        Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Re-runs the reminder layout with the areas the reminder view already holds, so the edge
     * arrows follow the map as it moves.
     */
    @Override
    public void onCameraChanged(CameraPosition cameraPosition) {//地图属性改变
        if (mRemindSolnoLioView.getTopSolnoLioBean() != null || mRemindSolnoLioView.getLeftSolnoLioBean() != null || mRemindSolnoLioView.getBottomSolnoLioBean() != null || mRemindSolnoLioView.getRightSolnoLioBean() != null) {
            updateRemindViews(mRemindSolnoLioView.getTopSolnoLioBean(), mRemindSolnoLioView.getLeftSolnoLioBean(), mRemindSolnoLioView.getBottomSolnoLioBean(), mRemindSolnoLioView.getRightSolnoLioBean());
        }
        // Below zoom 15, markers use the per-type icons (1 and 2 have their own, others share
        // one). At 15 and above, they use the inflated name label. markerIconsSmall records which
        // set was last applied, so icons are rebuilt only when the zoom crosses 15. Its initial
        // value true makes the first change below 15 switch to type icons.
        if (mapController.getMapHolder().getMap().getCameraPosition().zoom < 15D) {
            if (markerIconsSmall || mapController.getMarkers() == null || mapController.getMarkers().size() == 0) {
                for (SolnoLioMapController.MarkerInfo markerInfo : mapController.getMarkers()) {
                    SolnoLioDetailBean bean = mapController.getDomainBean(markerInfo.getMarker());
                    switch (bean.getType()) {
                        case 1:
                            markerInfo.getMarker().setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_solnolio_marker_sport));
                            break;
                        case 2:
                            markerInfo.getMarker().setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_solnolio_marker_park));
                            break;
                        default:
                            markerInfo.getMarker().setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_solnolio_marker_other));
                            break;
                    }
                }
            }
            markerIconsSmall = false;
        } else {
            if (!markerIconsSmall || mapController.getMarkers() == null || mapController.getMarkers().size() == 0) {
                for (SolnoLioMapController.MarkerInfo markerInfo : mapController.getMarkers()) {
                    SolnoLioDetailBean bean = mapController.getDomainBean(markerInfo.getMarker());
                    View markerView = getLayoutInflater().inflate(R.layout.solnolio_mark_layout, null, false);
                    TextView textViewRuntoolTitle = (TextView) markerView.findViewById(R.id.textview_runplace_name);
                    textViewRuntoolTitle.setText(bean.getName());
                    BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(markerView);
                    markerInfo.getMarker().setIcon(bitmap);
                }
            }
            markerIconsSmall = true;
        }
    }

    @Override
    public void onCameraChangeFinished(CameraPosition cameraPosition) {//地图属性改变结束
    }

    /**
     * When this activity was started from the activity named in fromActivity, the area list screen
     * is opened before closing, so back leads to the list.
     */
    @Override
    public void finish() {
        String fromActivity = "co.evterix.middleware.activity.NearbyActivity";
        if (isStartFromActivity(fromActivity)) {
            Intent intent = new Intent(this, SolnoLioListActivity.class);
            startActivity(intent);
        }
        super.finish();
    }

    @Override // 选择了某个跑步圈
    public void onDomainClick(SolnoLioDetailBean domain) {
    }

    @Override
    public void onMapClick(@NonNull LatLng latLng) {
    }

    /**
     * Request code 1 returns an area chosen elsewhere under the extra runplace_domainid. It is
     * looked up in the loaded list by domain id and then selected the same way as in
     * onDomainSelected. Nothing happens if the list is not loaded or no id matches.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String runplace_domainid = data.getStringExtra("runplace_domainid");
            if (domainList != null) {
                for (SolnoLioDetailBean bean : domainList) {
                    if (bean.getDomainId().equals(runplace_domainid)) {
                        selectedMarker = mapController.addSelectedMarker(bean);

                        if (TextUtils.isEmpty(bean.getPath())) {
                            showProgressDialog();
                            locationRequester.fetchDomainDetail(bean.getDomainId());
                        } else {
                            showDetail(bean);
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Back first closes an open browse-mode detail; otherwise it uses the normal behaviour. A
     * pinned detail therefore closes the whole activity.
     */
    @Override
    public void onBackPressed() {
        if (detailShown && !pinned) {
            hideDetail();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int viewId = v.getId();
        // Re-centres on the last cached location at defaultZoom over 300 ms. If no location is
        // cached, it does nothing.
        if (viewId == R.id.imageview_my_location) {
            CityLocator.LocationInfo locationInfo = CityLocator.getCachedLocation();
            if (null != locationInfo) {
                mapController.animateCamera(locationInfo.getConvertedLatitude(), locationInfo.getConvertedLongitude(), defaultZoom, 300);
            }
        } else if (viewId == R.id.fl_solnolio_question) {
            /*跑步圈详情页-疑问*/
            new AnalyticsManager.Builder().buildTrack("路线详情页-疑问");

            // The question button records an analytics event and then routes to a help article
            // page.
            GRouter.getInstance().startActivity(this, "https://article.example/article/201810/1467.html");
        }
        // Called on every click path so the analytics SDK records the click.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    @SensorsDataInstrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button mirrors back: it closes an open browse-mode detail and consumes
        // the event.
        if (item.getItemId() == android.R.id.home && !pinned && detailShown) {
            hideDetail();
            SensorsDataAutoTrackHelper.trackMenuItem(this, item);
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        return handled;
    }

    /**
     * 开始获取定位信息和周围的跑步圈
     */
    private void startLocation() {
        // A cached location is used immediately. Otherwise a locator is started, and it is stopped
        // when its stream completes or fails. Each emitted location goes through
        // onLocationReceived.
        CityLocator.LocationInfo locationInfo = CityLocator.getCachedLocation();
        if (locationInfo != null) {//若能获取到缓存
            onLocationReceived(locationInfo);
        } else {
            locationTask = new CityLocator(this);
            locationTask.observeLocation()
                    .subscribe(new Observer<CityLocator.LocationInfo>() {
                        @Override
                        public void onCompleted() {
                            stopLocation();
                        }

                        @Override
                        public void onError(Throwable e) {
                            stopLocation();
                        }

                        @Override
                        public void onNext(CityLocator.LocationInfo aMapLocation) {
                            onLocationReceived(aMapLocation);
                        }
                    });
        }
    }

    /**
     * 定位返回
     */
    public void onLocationReceived(CityLocator.LocationInfo locationInfo) {
        // The user's location matters only if it is in the city being viewed. In that case it gets
        // a marker, a zoom-11 camera move and the my-location button. In any case, the city's
        // areas are requested afterwards.
        String currentCode = locationInfo.getCityCode();

        if (TextUtils.isEmpty(cityCode)) {
            cityCode = currentCode;
        }

        if (cityCode.equals(currentCode)) {//如果要查看的跟当前定位城市一致，就添加定位点
            mapController.addLocationMarker(locationInfo.getConvertedLatitude(), locationInfo.getConvertedLongitude(), BitmapDescriptorFactory.fromResource(R.drawable.icon_solnolio_mylocation_marker));
            mapController.moveCameraTo(locationInfo.getConvertedLatitude(), locationInfo.getConvertedLongitude(), 11.0F);
            imageview_my_location.setVisibility(View.VISIBLE);
        } else {
            imageview_my_location.setVisibility(View.GONE);
        }

        locationRequester.loadCityDomains(cityCode);
    }

    /**
     * Safe to call more than once: the field is cleared after stop, so later calls do nothing.
     */
    private void stopLocation() {
        if (locationTask != null) {
            locationTask.stop();
            locationTask = null;
        }
    }

    /**
     * Stores the list and adds one marker per area with a type icon. It then frames the view: if
     * the cached location is in this city, it animates to the user at defaultZoom over 1500 ms;
     * otherwise it fits the bounds of all area points.
     */
    private void showDomains(List<SolnoLioDetailBean> domains) {
        domainList = domains;
        SolnoLioDetailBean domain;
        for (int i = 0; i < domains.size(); i++) {
            domain = domains.get(i);

            BitmapDescriptor markerIcon;
            int type = domain.getType();
            switch (type) {
                case 1:
                    markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_solnolio_marker_sport);
                    break;
                case 2:
                    markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_solnolio_marker_park);
                    break;
                default:
                    markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_solnolio_marker_other);
                    break;
            }
            addDomainMarker(domain, markerIcon);
        }

        List<double[]> array = new ArrayList<double[]>();
        for (SolnoLioDetailBean bean : domains) {
            array.add(bean.getLocationLatLng());
        }
        CityLocator.LocationInfo locationInfo = CityLocator.getCachedLocation();
        if (locationInfo != null && locationInfo.getCityCode().equals(cityCode)) {
            mapController.animateCamera(locationInfo.getConvertedLatitude(), locationInfo.getConvertedLongitude(), defaultZoom, 1500);
        } else {
            mapController.zoomToBounds(array, null);
        }
        mapController.refreshMarkers();

    }

    /**
     * The reminder view reports the nearest area in each direction, and this redraws its arrows.
     */
    @Override
    public void onRemindRunDomainsChanged(SolnoLioDetailBean top, SolnoLioDetailBean left, SolnoLioDetailBean bottom, SolnoLioDetailBean right) {//外面提醒View的回调
        updateRemindViews(top, left, bottom, right);
    }

    /**
     * Both exit handlers finish only in pinned mode, where there is no map to fall back to.
     */
    private void exitOnDismissFromError(DialogInterface dialog) {
        if (pinned) {
            finish();
        }
    }

    private void exitOnDismissFromNotFound(DialogInterface dialog) {
        if (pinned) {
            finish();
        }
    }

    /**
     * True once name-label icons have been applied; onCameraChanged sets it false after switching
     * to type icons.
     */
    public boolean markerIconsSmall = true;
    /**
     * Area markers open their detail, fetching it first if it has no path. Detail markers open a
     * dialog titled with the current area's name. Returning false for any other marker leaves it
     * to the map's default handling.
     */
    @Override
    public boolean onMarkerClick(Marker marker) { //Marker被点击
        SolnoLioDetailBean domain = mapController.getDomainBean(marker);
        if (domain != null) {
            this.selectedMarker = marker;
            if (TextUtils.isEmpty(domain.getPath())) {
                showProgressDialog();
                locationRequester.fetchDomainDetail(domain.getDomainId());
            } else {
                showDetail(domain);
            }
            return true;
        }


        SolnoLioDetailMarker detailMarker = mapController.getDomainMarker(marker);
        if (null != detailMarker) {
            String title = selectedDomain != null ? selectedDomain.getName() : "";
            SolnoLioDetailMarkerDialog dialog = SolnoLioDetailMarkerDialog.newInstance(title, detailMarker);
            dialog.show(getSupportFragmentManager(), "");
            return true;
        }
        return false;
    }

    /**
     * Parses the area's marks JSON into detail markers; parse failures are caught and leave the
     * list null, so nothing is drawn. Markers with a URL load their image asynchronously. The
     * others use a local icon picked by markType 1 to 10, with any other value falling back to a
     * generic icon.
     */
    public void loadMarkerIcons() {
        if (null == selectedMarker || null == mapController) {
            return;
        }
        SolnoLioDetailBean domain = mapController.getDomainBean(selectedMarker);
        if (null == domain) {
            return;
        }
        // Captured so that late image results can be compared with the current selection.
        final Marker ownerMarker = selectedMarker;
        if (!TextUtils.isEmpty(domain.getMarks())) {
            List<SolnoLioDetailMarker> markers = null;
            try {
                Gson gson = new Gson();
                Type type = new TypeToken<List<SolnoLioDetailMarker>>() {
                }.getType();
                markers = gson.fromJson(domain.getMarks(), type);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (null != markers && markers.size() != 0) {
                for (final SolnoLioDetailMarker detailMarker : markers) {
                    if (!TextUtils.isEmpty(detailMarker.getMarkUrl())) {

                        ImageLoader.loadBitmap(detailMarker.getMarkUrl())
                                .subscribe(new SimpleSubscriber<Bitmap>() {
                                    @Override
                                    public void onNext(Bitmap bitmap) {
                                        View markerView = View.inflate(getContext(), R.layout.marker_solnolio_detail_custom, null);
                                        ImageView iv = (ImageView) markerView.findViewById(R.id.image_view);
                                        iv.setImageBitmap(bitmap);
                                        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(markerView);

                                        // Images that arrive after the selection changed or the
                                        // activity was destroyed are dropped, so stray icons
                                        // cannot appear on another area.
                                        if (null != mapController && selectedMarker == ownerMarker) {
                                            mapController.addDetailMarker(detailMarker, bitmapDescriptor, null);
                                        }
                                    }

                                });

                    } else {
                        View markerView = View.inflate(getContext(), R.layout.marker_solnolio_detail_default, null);
                        ImageView iv = (ImageView) markerView.findViewById(R.id.image_view);
                        switch (detailMarker.getMarkType()) {
                            case 1:
                                iv.setImageResource(R.drawable.icon_runndomain_marker_in);
                                break;
                            case 2:
                                iv.setImageResource(R.drawable.icon_runndomain_marker_out);
                                break;
                            case 3:
                                iv.setImageResource(R.drawable.icon_runndomain_marker_bus);
                                break;
                            case 4:
                                iv.setImageResource(R.drawable.icon_runndomain_marker_metro);
                                break;
                            case 5:
                                iv.setImageResource(R.drawable.icon_runndomain_marker_wc);
                                break;
                            case 6:
                                iv.setImageResource(R.drawable.icon_runndomain_marker_photo);
                                break;
                            case 7:
                                iv.setImageResource(R.drawable.icon_runndomain_marker_bag);
                                break;
                            case 8:
                                iv.setImageResource(R.drawable.icon_runndomain_marker_park);
                                break;
                            case 9:
                                iv.setImageResource(R.drawable.icon_runndomain_marker_shower);
                                break;
                            case 10:
                                iv.setImageResource(R.drawable.icon_runndomain_marker_machine);
                                break;

                            default:
                                iv.setImageResource(R.drawable.icon_runndomain_marker_other);
                                break;
                        }

                        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(markerView);
                        mapController.addDetailMarker(detailMarker, bitmapDescriptor, null);

                    }
                }
            }
        }
    }

    /**
     * Falls back to the selected marker's area when selectedDomain is unset. When the route's
     * start and end are close enough, the first point is appended to close the loop. For example,
     * a 2500 route length raises the limit to 200, so an end 150 from the start gets closed, while
     * a 1500 route with the same gap does not (limit 100).
     */
    private void updatePathLine() {
        if (selectedDomain == null) {
            if (selectedMarker == null || mapController == null) {
                return;
            }
            selectedDomain = mapController.getDomainBean(selectedMarker);
        }

        if (selectedDomain == null) {
            return;
        }
        List<double[]> points = selectedDomain.getPathLatLngList();
        if (points.size() > 0) {
            //判断路线起点和终点距离，小于等于100m（如果路线距离大于2km，则是小于等于200m）强制添加闭环点
            int dis = 100;
            if (selectedDomain.getDistance() > 2000) {
                dis = 200;
            }
            int len = points.size();
            float distance = AMapUtils.calculateLineDistance(new LatLng(points.get(0)[0], points.get(0)[1]), new LatLng(points.get(len - 1)[0], points.get(len - 1)[1]));
            if (distance <= dis) {
                points.add(points.get(0));
            }
            pathLine = mapController.drawPath(points);
        }
    }

}
