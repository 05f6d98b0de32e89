/*
 * Hosts exactly one map inside a RelativeLayout, either a Mapbox map driven by MapboxMapController
 * or an AMap TextureMapView wrapped in RouteMapController. The three init methods all delegate to
 * setupMap, but only while mapView is still null, so the first call decides the map and later
 * calls just return the existing controller. setupMap picks the type from a forced value, the
 * server flag, map-data coverage at a coordinate, or the last stored choice. It then registers the
 * type with MapBeanFactory, adds the map view, posts a MapLoadedEvent and, two seconds later on
 * the shared handler, stacks a blank overlay view on top.
 */
package co.evterix.map.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.maps.TextureMapView;

import app.util2.PreferenceStore;
import app.util2.ServerConfig;
import app.core.map.event.MapLoadedEvent;
import app.core.map.controller.MapController;
import app.core.map.controller.RouteMapController;
import app.core.map.controller.MapboxMapController;
import app.core.map.style.MapBeanFactory;
import app.location.CityLocator;

import org.greenrobot.eventbus.EventBus;

public class MultiMapView extends RelativeLayout {
    /**
     * Values held in mapType, accepted as forceUseMap and persisted under "last_use_map".
     */
    public static final int MAP_TYPE_AMAP = 0;
    public static final int MAP_TYPE_MAPBOX = 2;
    /**
     * Shared queue for delayed work: setupMap's overlay task and subclass tasks;
     * cancelDelayedTasks clears everything queued here.
     */
    public Handler handler = new Handler();
    public int mapType = MAP_TYPE_AMAP;
    /**
     * Null until setupMap runs; the init methods treat null as "not yet created".
     */
    public MapController mapView;

    public MultiMapView(Context context) {
        super(context);
    }

    public void cancelDelayedTasks(){
        // A null token removes every pending callback and message, including the overlay task if
        // it has not run yet.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 初始化地图
     */
    public MapController initMap(int forceUseMap, FragmentActivity activity, boolean isRunning, MapController.OnMapLoadListener onMapLoadListener) {
        // Once a map exists, all arguments of a later call are ignored and no second view is
        // added.
        if (mapView == null) {
            setupMap(forceUseMap, activity, null, isRunning, onMapLoadListener);
        }
        return mapView;
    }

    /**
     * 初始化地图
     */
    public MapController initMapAt(int forceUseMap, FragmentActivity activity, double[] latLng, boolean isRunning, MapController.OnMapLoadListener onMapLoadListener) {
        if (mapView == null) {
            setupMap(forceUseMap, activity, latLng, isRunning, onMapLoadListener);
        }
        return mapView;
    }

    public MapController initMapAuto(FragmentActivity activity, double[] latLng, boolean isRunning, MapController.OnMapLoadListener onMapLoadListener) {
        if (mapView == null) {
            // Passing -1 means no forced type, so setupMap falls through to its automatic choice.
            setupMap(-1, activity, latLng, isRunning, onMapLoadListener);
        }
        return mapView;
    }

    // 初始化地图
    public void setupMap(int forceUseMap, FragmentActivity activity, double[] latLng, boolean isRunning, MapController.OnMapLoadListener onMapLoadListener) {
        // Any non-negative value is taken as-is, with no check against the two constants.
        if (forceUseMap >= 0) {
            this.mapType = forceUseMap;
        } else if (ServerConfig.getInstance().isUseMapbox()) {
            this.mapType = MAP_TYPE_MAPBOX;
        } else {
            // Without a caller coordinate, the last known location is used; a zero latitude or
            // longitude counts as no fix.
            if (latLng == null) {
                CityLocator.LocationInfo loc = CityLocator.getLastLocation();
                if (loc != null && loc.getLatitude() != 0 && loc.getLongitude() != 0) {
                    latLng = new double[]{loc.getLatitude(), loc.getLongitude()};
                }else{
                    latLng = null;
                }
            }
            if(latLng != null) {
                // For example, a point outside AMap's data coverage switches to Mapbox, and a
                // point inside it keeps AMap.
                if (!CoordinateConverter.isAMapDataAvailable(latLng[0], latLng[1])) {
                    mapType = MAP_TYPE_MAPBOX;
                } else {
                    mapType = MAP_TYPE_AMAP;
                }
                // The choice is persisted only when isRunning is true, so other callers do not
                // overwrite the remembered type.
                if (isRunning) {
                    PreferenceStore.getInstance().putInt("last_use_map", mapType);
                }
            }else{
                // With no coordinate at all, the last persisted type is reused, defaulting to
                // AMap.
                mapType = PreferenceStore.getInstance().getInt("last_use_map", MAP_TYPE_AMAP);
            }
        }

        MapBeanFactory.setMapType(mapType);

        if (mapType == MAP_TYPE_MAPBOX) {
            MapboxMapController mapView = new MapboxMapController(activity, onMapLoadListener);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            this.addView(mapView.getMapView(), lp);
            this.mapView = mapView;
        } else {
            TextureMapView mapView = new TextureMapView(activity);
            this.addView(mapView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The AMap view gets its onCreate lifecycle call right after it is attached, with no
            // saved state.
            mapView.onCreate(null);
            this.mapView = new RouteMapController(activity, mapView, onMapLoadListener);
        }
        // Posted after mapView is assigned, so subscribers can already reach the controller
        // through this view.
        EventBus.getDefault().post(new MapLoadedEvent(mapType));

        // The runnable reads the field mapView when it runs, not the branch-local variables. If
        // cancelDelayedTasks runs within the 2000 ms, the overlay is never added.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                View maskView = new View(getContext());
                LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                addView(maskView, layoutParams);
                mapView.addOverlayView(maskView);
            }
        }, 2000);

    }

    public int getMapType() {
        return mapType;
    }

    /**
     * The XML-inflation constructors leave mapView null until one of the init methods is called.
     */
    public MultiMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MultiMapView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
