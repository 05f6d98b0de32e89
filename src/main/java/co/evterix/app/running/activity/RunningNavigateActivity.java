/*
 * Runs the route-planning map screen: a navigator draws the planned route, the bottom panel shows
 * distance and climb, and the user can share a snapshot of the route or start a run along it.
 * onCreate binds the views, creates the map controller and the location helper, and picks a map
 * style by the hour of day. The navigator is created only in the style-applied callback, and its
 * listener then drives the overview, elevation chart and panel state. Location fixes go to the
 * navigator once it exists. Sharing runs as a chain: camera reset, then screenshot, then the share
 * screen.
 */
package co.evterix.app.running.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.R;
import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.bean.LatLngElevationResult;
import co.evterix.app.running.bean.NavigateShareData;
import co.evterix.app.running.dialog.NavigateHelpDialog;
import co.evterix.app.running.dialog.NavigateTestDialog;
import co.evterix.app.running.view.NavigateElevationView;
import co.evterix.app.running.view.NavigateOverviewView;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.utils.image.ImageUtilsV2;
import co.evterix.map.bean.CustomMapBean;
import co.evterix.map.widget.MultiMapView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;

import app.progress.record.AMapLocationHelper;
import shared.lib.app.running.navigate.RouteNavigator;
import app.util2.ResourceUtils;
import app.util2.ScreenUtils;
import app.util2.PreferenceStore;
import app.core.map.controller.MapController;
import app.core.map.controller.RouteMapController;
import app.core.map.style.MapBeanFactory;
import running.service.RunRecordFacade;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class RunningNavigateActivity extends AppCompactBaseActivity implements AMapLocationListener {

    @BindView(R.id.rl_nav_topbar)
    public RelativeLayout rl_nav_topbar;
    @BindView(R.id.iv_nav_back)
    public ImageView iv_nav_back;
    @BindView(R.id.tv_nav_title)
    public TextView tv_nav_title;
    @BindView(R.id.map_view)
    public MultiMapView map_view;
    @BindView(R.id.ll_nav_data)
    public LinearLayout ll_nav_data;
    @BindView(R.id.navigate_overview_view)
    public NavigateOverviewView navigate_overview_view;
    @BindView(R.id.navigate_elevation_view)
    public NavigateElevationView navigate_elevation_view;
    @BindView(R.id.tv_nav_run)
    public TextView tv_nav_run;

    /**
     * Stays null until the map style callback has run, and stays null for good if the controller
     * is not a RouteMapController; each handler checks it before use.
     */
    private RouteNavigator navigator;
    private AMapLocationHelper lifecycleHelper;
    private AMap aMap;
    private MapController mapPresenter;
    /**
     * Cached result of the last "more than one route point" check; updateRunState compares against
     * it to avoid replaying the panel animation, and share and run are gated on it.
     */
    private boolean hasRoutePoints;
    /**
     * True from a share tap until the screenshot callback finishes, so repeated taps cannot start
     * a second capture.
     */
    private boolean sharing;

    /**
     * Built lazily on the first animated change and reused after that.
     */
    private ObjectAnimator showPanelAnimator, hidePanelAnimator;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, RunningNavigateActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_running_navigate);
        ButterKnife.bind(this);
        // On KitKat and later the top bar's margin grows by the status bar height so the bar sits
        // below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            openAndroidLStyle();
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rl_nav_topbar.getLayoutParams();
            lp.topMargin += ScreenUtils.getStatusBarHeight();
        }

        // The controller's concrete type decides whether setupNavigator creates a navigator at
        // all.
        mapPresenter = map_view.initMapAuto(this, null, true, null);
        lifecycleHelper = new AMapLocationHelper(this);
        lifecycleHelper.setListener(this);

        initView();

        showFirstTimeDialog();

        new AnalyticsManager.Builder().buildTrack("路线规划");
    }

    private void initView() {
        // Hours 6 through 17 select style index 0; any other hour, such as 18:00 or 05:00, selects
        // style index 1 with a red back icon and a white title.
        int currenthour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        boolean isDawnDusk = currenthour >= 6 && currenthour < 18;
        CustomMapBean mapBean;
        if (!isDawnDusk) {
            iv_nav_back.setImageResource(R.drawable.icon_nav_back_red);
            tv_nav_title.setTextColor(Color.WHITE);
            mapBean = MapBeanFactory.getAmapStyles().get(1);
        } else {
            mapBean = MapBeanFactory.getAmapStyles().get(0);
        }
        // setupNavigator runs only after the style is applied, so location fixes that arrive
        // earlier are dropped by the null check in onLocationChanged.
        mapPresenter.setCustomMapStyle(mapBean, this::setupNavigator);
    }

    private void setupNavigator() {
        if (mapPresenter instanceof RouteMapController) {
            aMap = (AMap) mapPresenter.getMap();
            navigator = new RouteNavigator(this, aMap);
            navigator.setListener(new RouteNavigator.NavigatorListener() {
                @Override
                public void onDistanceChanged(int distance) {
                    navigate_overview_view.setDistance(distance);
                    // Passing true makes the panel slide in or out when the route gains its second
                    // point or drops below two.
                    updateRunState(true);
                }

                @Override
                public void onElevationsChanged(List<LatLngElevationResult.LatLngElevation> latLngElevations) {
                    // A null list is ignored, so the chart and the climb keep their previous
                    // values.
                    if (latLngElevations == null) {
                        return;
                    }
                    navigate_elevation_view.setLatLngElevations(latLngElevations);
                    // Climb is read back from the elevation view after the list is set, so the
                    // overview shows the same climb the chart computed.
                    navigate_overview_view.setClimb(navigate_elevation_view.getClimb());
                }
            });

            // With two or more points already present, the route is drawn, framed and shown, and
            // the panel is placed without animation; with fewer points, later distance callbacks
            // handle the panel.
            if (navigator.getPoints().size() > 1) {
                navigator.drawRoute();
                navigator.resetCamera(null);
                navigate_overview_view.setDistance(navigator.getDistance());
                navigate_overview_view.setClimb(navigate_elevation_view.getClimb());
                updateRunState(false);
            }
        }
    }

    private void updateRunState(boolean animate) {
        if (navigator == null) {
            return;
        }

        // Two points make a route. Example: distance callbacks for 500 m and then 800 m on a
        // three-point route both give true, so the second call returns here without animating
        // again.
        boolean hasPoint = navigator.getPoints().size() > 1;
        if (hasRoutePoints == hasPoint) {
            // 无需更新
            return;
        }

        hasRoutePoints = hasPoint;

        // animatePanel reads hasRoutePoints, so the field must be updated before this call.
        animatePanel( animate);
        if (hasRoutePoints) {
            tv_nav_run.setBackgroundColor(ResourceUtils.getColor(R.color.SwitchDarkOn));
        } else {
            tv_nav_run.setBackgroundColor(ResourceUtils.getColor(R.color.ButtonTitleSecondarySelected));
        }
    }

    private void animatePanel(boolean animate) {
        if (animate) {
            if (hasRoutePoints) {
                if (showPanelAnimator == null) {
                    // Slides the panel up from 164 dp below its resting place to 0 over 200 ms;
                    // the hide animator runs the same path in reverse.
                    showPanelAnimator = ObjectAnimator.ofFloat(ll_nav_data, "translationY", ScreenUtils.dpToPx(164f), 0);
                    showPanelAnimator.setDuration(200);
                    showPanelAnimator.setInterpolator(new LinearInterpolator());
                }
                showPanelAnimator.start();
            }

            else {
                if (hidePanelAnimator == null) {
                    hidePanelAnimator = ObjectAnimator.ofFloat(ll_nav_data, "translationY", 0, ScreenUtils.dpToPx(164f));
                    hidePanelAnimator.setDuration(200);
                    hidePanelAnimator.setInterpolator(new LinearInterpolator());
                }
                hidePanelAnimator.start();
            }
        } else {

            // The non-animated branch sets the end position at once; setupNavigator uses it for
            // the initial state.
            if (hasRoutePoints) {
                ll_nav_data.setTranslationY(0);
            } else {
                ll_nav_data.setTranslationY(ScreenUtils.dpToPx(164f));
            }
        }
    }

    private void showFirstTimeDialog() {
        // The flag defaults to true, so the dialog shows on the first visit; writing false right
        // after showing limits it to once while the preference persists.
        if(PreferenceStore.getInstance().getBoolean("first_time_in_navigation",true)) {
            new NavigateTestDialog().show(getSupportFragmentManager(), "test_dialog");
            PreferenceStore.getInstance().putBoolean("first_time_in_navigation",false);
            new AnalyticsManager.Builder().buildTrack("路线规划-首次规则说明弹窗");
        }
    }

    @OnClick(R.id.iv_nav_back)
    public void onBackClick() {
        AnalyticsManager.appClick("路线规划-退出", "", "", 0, "");
        super.onBackPressed();
    }

    @OnClick(R.id.iv_nav_center)
    public void onCenterClick() {
        if (navigator != null) {
            // No callback is passed because nothing has to follow the camera reset here.
            navigator.resetCamera(null);
            new AnalyticsManager.Builder().buildTrack("路线规划-地图复位");
        }
    }

    @OnClick(R.id.iv_nav_delete)
    public void onDeleteClick() {
        if (navigator != null) {
            navigator.clearRoute();
            new AnalyticsManager.Builder().buildTrack("路线规划-清除历史路线规划");
        }
    }

    @OnClick(R.id.iv_nav_help)
    public void onHelpClick() {
        new NavigateHelpDialog().show(getSupportFragmentManager(), "help_dialog");
        new AnalyticsManager.Builder().buildTrack("路线规划-操作指南");
    }

    /**
     * 分享
     */
    @OnClick(R.id.iv_nav_share)
    public void onShareClick() {
        // Ignores taps while an earlier capture is still pending.
        if (sharing) {
            return;
        }

        if (!hasRoutePoints) {
            Toast.makeText(this, "您还未设置目标点，无法分享当前路线", Toast.LENGTH_SHORT).show();
            return;
        }

        new AnalyticsManager.Builder().buildTrack("路线规划-分享");

        showProgressDialog("正在生成分享图片");
        sharing = true;
        // The screenshot is taken only after the camera reset completes, so it frames the whole
        // route; the progress dialog and the sharing flag are cleared in the screenshot callback.
        navigator.resetCamera(this::captureShareImage);
    }

    /**
     * 捕获分享图片
     */
    private void captureShareImage() {
        // beforeScreenShot and afterScreenShot bracket the capture; afterScreenShot is the first
        // thing the callback does.
        navigator.beforeScreenShot();
        aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
            @Override
            public void onMapScreenShot(Bitmap bitmap) {
                navigator.afterScreenShot();

                // 截取为宽高相等的正方形图片
                Bitmap sharedBitmap = Bitmap.createBitmap(bitmap.getWidth(),
                        bitmap.getWidth(), Bitmap.Config.ARGB_8888);
                // The target is width × width and the source is drawn 70 dp higher, so the top 70
                // dp is cut off. Example: a 1080×1920 shot at 3x density keeps rows 210 to 1289 as
                // a 1080×1080 image.
                Canvas canvas = new Canvas(sharedBitmap);
                canvas.drawBitmap(bitmap, 0, - ScreenUtils.dpToPx( 70f), null);

                String mapImgPath = ImageUtilsV2.saveAsJpeg(sharedBitmap);

                // Only the full screenshot is recycled here, after its square copy has been saved.
                bitmap.recycle();

                NavigateShareData shareData = new NavigateShareData();
                shareData.setMapImgPath(mapImgPath);
                shareData.setDistance(navigate_overview_view.getDistanceString());
                shareData.setTime(navigate_overview_view.getTimeString());
                shareData.setClimb(navigate_overview_view.getClimbString());
                // The setter takes an ArrayList, so elevations are attached only when the view's
                // list has that class; otherwise the share data carries none.
                if (navigate_elevation_view.getLatLngElevations() instanceof ArrayList) {
                    shareData.setLatLngElevations((ArrayList<LatLngElevationResult.LatLngElevation>) navigate_elevation_view.getLatLngElevations());
                }

                dismissProgressDialog();
                sharing = false;
                NavigateShareActivity.launch(getContext(), shareData);
            }

            @Override
            public void onMapScreenShot(Bitmap bitmap, int status) {

            }
        });
    }

    /**
     * 开始跑步
     */
    @OnClick(R.id.tv_nav_run)
    public void onRunClick() {
        // Starting a run needs a route of at least two points.
        if (!hasRoutePoints) {
            return;
        }

        RunRecordFacade facade = RunRecordFacade.getInstance();
        // Sets outdoor mode and clears any goals before the run screen opens; finish removes this
        // screen from the back stack.
        facade.setOutDoorMode(true);
        facade.clearGoals();

        RunningDataActivity.startWithNavigation(this, false, true);
        AnalyticsManager.appClick("路线规划-开始跑步","","",0,"");
        finish();
    }

    /**
     * 生命周期：管理定位
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // The location helper, map controller and navigator are released after the superclass
        // teardown.
        lifecycleHelper.destroy();
        mapPresenter.onDestroy();
        if (navigator != null) {
            navigator.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Location updates stop while paused and restart in onResume, together with the map's own
        // lifecycle.
        lifecycleHelper.stop();
        mapPresenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        lifecycleHelper.start();
        mapPresenter.onResume();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A fix at exactly latitude 0 and longitude 0 is treated as invalid and dropped.
        if (aMapLocation.getLatitude() == 0 && aMapLocation.getLongitude() == 0) {
            return;
        }
        if (navigator != null) {
            navigator.updateLocation(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        }
    }
}
