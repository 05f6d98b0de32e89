/*
 * Draws egg markers and a walking route to one target egg on an AMap map. The constructor stores
 * both locations, asks once for a walking route, then draws the egg markers from RunRecordFacade.
 * Every raw coordinate goes through CoordinateConverter2.toGcj before it reaches the map or the
 * route search. When the asynchronous search succeeds, the callback caches start, step and end
 * points in walkRoutePoints, draws them as a polyline and recreates the target marker.
 * normalMarkers and targetMarkers hold the markers last added, so each redraw can remove them
 * first; redrawRoute redraws from the cached points without a new search.
 */
package app.running.egg;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.util2.CoordinateConverter2;
import app.util2.ResourceUtils;
import app.util2.ScreenUtils;

import co.evterix.app.running.activity.EggTipsDialog;
import co.evterix.app.util.RxJavaPluginUtils;
import co.evterix.im.R;
import co.evterix.record.bean.LockRunEgg;
import co.evterix.record.bean.RunEgg;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.services.route.WalkStep;

import running.service.RunRecordFacade;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 彩蛋地图覆盖物管理
 */

public class EggOverlay {
    /**
     * Replaced by the list map.addMarkers returns, and removed marker by marker at the start of
     * each egg redraw.
     */
    private List<Marker> normalMarkers = new ArrayList<>();
    private List<Marker> targetMarkers = new ArrayList<>();
    private List<RunEgg> runEggs;
    /**
     * Both location arrays hold latitude at index 0 and longitude at index 1, before GCJ
     * conversion; arrays shorter than two skip the route and the target marker.
     */
    private double[] targetLocation;
    private double[] currentLocation;
    private AMap map;
    private FragmentActivity activity;
    /**
     * Stays null until a walk search returns code 1000 with at least one path; redrawRoute does
     * nothing while it is null.
     */
    private ArrayList<LatLng> walkRoutePoints;
    /**
     * Set before the search is sent and never cleared here, so only the first call with two valid
     * locations starts a search; later updateLocation calls only store the location.
     */
    private boolean routeRequested;

    public EggOverlay(FragmentActivity dailyEggActivity, AMap aMap, double[] targetEggLocation, double[] currentLocation) {
        this.activity = dailyEggActivity;
        this.map = aMap;
        this.currentLocation = currentLocation;
        this.targetLocation = targetEggLocation;

        // The search is asynchronous, so the markers below are drawn first and the polyline and
        // target marker appear when the callback runs.
        requestWalkRoute();

        // Unlocked eggs fill the first list, drawn with icon_egg_unlock; locked eggs fill the
        // second, drawn with icon_egg; the full list is used to find the clicked egg.
        this.showEggMarkers(RunRecordFacade.getInstance().getUnlockedEggs(), RunRecordFacade.getInstance().getLockEggs(), RunRecordFacade.getInstance().getEggs());
        String normalLog = "EggOverlay: NormalTreasureLocations=" + Arrays.toString(RunRecordFacade.getInstance().getUnlockedEggs().toArray());
        String unlockLog = "EggOverlay: UnlockTreasureLocations=" + Arrays.toString(RunRecordFacade.getInstance().getLockEggs().toArray());
    }

    private void addPolyline(PolylineOptions polylineOptions) {
        if (polylineOptions == null) {
            return;
        }
        map.addPolyline(polylineOptions);
    }

    private void drawPolyline(List<LatLng> points) {
        // Route lists always hold start and end, so at least one step point is needed; a route of
        // only start and end (2 points) draws nothing.
        if (points == null || points.size() < 3) {
            return;
        }
        // Any failure while reading the colour or adding the line is printed and ignored, so the
        // route callback carries on to the target marker.
        try {
            PolylineOptions polylineOptions = new PolylineOptions();
            polylineOptions.color(ResourceUtils.getColor(R.color.ThemePrimaryBlue)).width(ScreenUtils.dpToPx(6.0f));
            polylineOptions.addAll(points);
            addPolyline(polylineOptions);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    /**
     * Keeps the point order of the search result; a null polyline throws.
     */
    private List<LatLng> toLatLngs(List<LatLonPoint> polyline) {
        List<LatLng> latlngList = new ArrayList<>();
        for (LatLonPoint latLonPoint : polyline) {
            latlngList.add(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()));
        }
        return latlngList;
    }

    //显示地图上的标记
    private void updateMarkers(List<LatLng> normalTreasureLocations, List<LatLng> unlockTreasureLocations) {
        //清除地图上原有的标记
        for (Marker marker : normalMarkers) {
            marker.remove();
        }
        //重新绘制标记
        ArrayList<MarkerOptions> markerOptionsList = new ArrayList<MarkerOptions>();
        // Takes LatLng already in map coordinates, so no GCJ conversion is done here, and sets no
        // title, unlike showEggMarkers.
        if (normalTreasureLocations != null && normalTreasureLocations.size() > 0) {
            for (LatLng location : normalTreasureLocations) {
                markerOptionsList.add(new MarkerOptions().anchor(0.5f, 0.5f)
                        .position(location)
                        .icon(BitmapDescriptorFactory.fromResource(co.evterix.app.R.drawable.icon_egg_unlock))
                        .zIndex(7.0f));
            }
        }
        if (unlockTreasureLocations != null && unlockTreasureLocations.size() > 0) {
            for (LatLng location : unlockTreasureLocations) {
                markerOptionsList.add(new MarkerOptions().anchor(0.5f, 0.5f)
                        .position(location)
                        .icon(BitmapDescriptorFactory.fromResource(co.evterix.app.R.drawable.icon_egg))
                        .zIndex(7.0f));
            }
        }
        if (markerOptionsList.size() > 0) {
            // Only replaced when something was added; with empty input the list keeps the markers
            // just removed.
            normalMarkers = map.addMarkers(markerOptionsList, false);
            map.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    String clickLog = "onMarkerClick:3 " + marker.getPosition();
                    return false;
                }
            });
        }
        // Set whether or not markers were added, so it takes the place of the listener set just
        // above; returning false leaves the map's default click handling on.
        map.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                String clickLog = "onMarkerClick:2 " + marker.getPosition();
                return false;
            }
        });
    }


    //请求步行路线
    private void requestWalkRoute() {
        if (targetLocation == null || targetLocation.length < 2) {
            return;
        }
        if (currentLocation == null || currentLocation.length < 2) {
            return;
        }
        // Stops a second search while the first is still pending or after it has returned.
        if (routeRequested) {
            return;
        }
        routeRequested = true;

        // The search SDK expects GCJ points; the converted start and end are also captured by the
        // callback so they can bracket the route.
        double[] startGcj = CoordinateConverter2.toGcj(currentLocation[0], currentLocation[1]);
        double[] endGcj = CoordinateConverter2.toGcj(targetLocation[0], targetLocation[1]);
        LatLonPoint startPoint = new LatLonPoint(startGcj[0], startGcj[1]);
        LatLonPoint endPoint = new LatLonPoint(endGcj[0], endGcj[1]);

        try {
            RouteSearch routeSearch = new RouteSearch(activity);
            routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
                @Override
                public void onBusRouteSearched(BusRouteResult result, int code) {

                }

                @Override
                public void onDriveRouteSearched(DriveRouteResult result, int code) {

                }

                @Override
                public void onWalkRouteSearched(WalkRouteResult result, int code) {
                    // Only code 1000 with a non-empty path list counts as success; code 1000 with
                    // no paths leaves the map and walkRoutePoints unchanged and shows no toast.
                    if (code == 1000 && result != null && result.getPaths() != null && result.getPaths().size() > 0) {
                        walkRoutePoints = new ArrayList<>();
                        // The start and end points bracket the step points, so the line reaches
                        // both markers even if the steps stop short of them.
                        walkRoutePoints.add(new LatLng(startGcj[0], startGcj[1]));
                        walkRoutePoints.addAll(extractWalkPoints(result));
                        walkRoutePoints.add(new LatLng(endGcj[0], endGcj[1]));
                        drawPolyline(walkRoutePoints);

                        // 路线绘制完成后，重新绘制终点图标
                        updateTargetMarker(RunRecordFacade.getInstance().isVoicePlaying());
                    }

                    // Any other result code shows the network-failure toast; routeRequested stays
                    // true, so this object does not search again.
                    if (code != 1000) {
                        Toast.makeText(activity, "网络连接失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onRideRouteSearched(RideRouteResult result, int code) {

                }
            });
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
            RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo);
            routeSearch.calculateWalkRouteAsyn(query);// 异步路径规划步行模式查询
            // The served search SDK (7.9.0) declares no AMapException on these calls.
        } catch (Exception e) {
            // Failures building the search or query go to the shared error handler; no route is
            // drawn and no retry follows.
            RxJavaPluginUtils.handleError(e);
        }
    }

    private List<LatLng> extractWalkPoints(WalkRouteResult walkRouteResult) {
        List<LatLng> linePolylines = new ArrayList<>();
        // Only the first suggested path is used; its step polylines are joined in order, so a
        // point shared by two steps appears twice.
        WalkPath walkPath = walkRouteResult.getPaths().get(0);
        List<WalkStep> steps = walkPath.getSteps();
        // With null steps the list is empty, so the caller's route holds just start and end (2
        // points) and drawPolyline skips it.
        if (steps != null) {
            for (WalkStep walkStep : steps) {
                List<LatLng> polylines = toLatLngs(walkStep.getPolyline());
                linePolylines.addAll(polylines);
            }
        }
        return linePolylines;
    }

    /**
     * 根据开关状态更新终点Marker
     * @param isUnlock 是否打开开关 true-打开 false-关闭
     */
    public void updateTargetMarker(boolean isUnlock) {
        // The previous target marker is removed first, so repeated calls leave one on the map; the
        // marker has no title, so the egg click lookup never matches it.
        if (targetLocation == null || targetLocation.length < 2) return;

        for (Marker marker : targetMarkers) {
            marker.remove();
        }
        double[] egglatLng = CoordinateConverter2.toGcj(targetLocation[0], targetLocation[1]);
        ArrayList<MarkerOptions> markerOptions = new ArrayList<MarkerOptions>();
        // true selects icon_egg_target and false selects icon_egg_target_unlock; callers pass
        // RunRecordFacade.isVoicePlaying().
        markerOptions.add(new MarkerOptions().anchor(0.5f, 0.5f)
                .position(new LatLng(egglatLng[0], egglatLng[1]))
                .icon(BitmapDescriptorFactory.fromResource(isUnlock ? co.evterix.app.R.drawable.icon_egg_target : co.evterix.app.R.drawable.icon_egg_target_unlock))
                .zIndex(7.0f));
        targetMarkers = map.addMarkers(markerOptions, false);
    }

    //如果该彩蛋在第二个列表中，返回true，否则，返回false
    public boolean isUnlockedEgg(int eggId, List<RunEgg> normalTreasureLocations, List<LockRunEgg> unlockTreasureLocations) {
        // The first list wins: an id found there returns false even if it is also in the second
        // list, e.g. id 5 in both gives false. Null lists are skipped, and an id in neither gives
        // false.
        if (normalTreasureLocations != null) {
            for (RunEgg runEgg : normalTreasureLocations) {
                if (runEgg.getId() == eggId) {
                    return false;
                }
            }
        }
        if (unlockTreasureLocations != null) {
            for (LockRunEgg runEgg : unlockTreasureLocations) {
                if (runEgg.getId() == eggId) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Stores the new location and retries the route request, which only searches if no earlier
     * request was sent.
     */
    public void updateLocation(double[] loadInitData) {
        currentLocation = loadInitData;
        requestWalkRoute();
    }

    //与updateMarkers相同，但为每一个Marker设置ID，并且隐藏默认弹出的Marker信息窗口
    public void showEggMarkers(final List<RunEgg> normalEggs, final List<LockRunEgg> unlockEggs, final List<RunEgg> allEggs) {
        //清除地图上原有的标记
        for (Marker marker : normalMarkers) {
            marker.remove();
        }
        //重新绘制标记
        ArrayList<MarkerOptions> markerOptionsList = new ArrayList<MarkerOptions>();
        // Each egg's id goes into the marker title as text so the click handler can match it back;
        // the info window is turned off so a click only opens the dialog.
        if (normalEggs != null) {
            for (RunEgg egg : normalEggs) {
                double[] egglatLng = CoordinateConverter2.toGcj(egg.getLatitude(), egg.getLongitude());
                markerOptionsList.add(new MarkerOptions().anchor(0.5f, 0.5f)
                        .title(egg.getId() + "")
                        .infoWindowEnable(false)
                        .position(new LatLng(egglatLng[0], egglatLng[1]))
                        .icon(BitmapDescriptorFactory.fromResource(co.evterix.app.R.drawable.icon_egg_unlock))
                        .zIndex(7.0f));
            }
        }
        if (unlockEggs != null) {
            for (LockRunEgg egg : unlockEggs) {
                double[] egglatLng = CoordinateConverter2.toGcj(egg.getLatitude(), egg.getLongitude());
                markerOptionsList.add(new MarkerOptions().anchor(0.5f, 0.5f)
                        .title(egg.getId() + "")
                        .infoWindowEnable(false)
                        .position(new LatLng(egglatLng[0], egglatLng[1]))
                        .icon(BitmapDescriptorFactory.fromResource(co.evterix.app.R.drawable.icon_egg))
                        .zIndex(7.0f));
            }
        }
        // The click listener is only installed when at least one marker was added; allEggs must be
        // non-null by the time a marker is clicked.
        if (markerOptionsList.size() > 0) {
            normalMarkers = map.addMarkers(markerOptionsList, false);
            map.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    // Every egg whose id text equals the title opens its own dialog, so duplicate
                    // ids in allEggs open several. Eggs in the second list get an empty address
                    // and the rest get their address.
                    for (RunEgg egg : allEggs) {
                        // 终点Marker没有title
                        if ((egg.getId() + "").equals(marker.getTitle())) {
                            if (isUnlockedEgg(egg.getId(), normalEggs, unlockEggs)) {
                                new EggTipsDialog(activity, egg.getIconImg(), egg.getTitle(), "").show();
                            } else {
                                new EggTipsDialog(activity, egg.getIconImg(), egg.getTitle(), egg.getAddress()).show();
                            }
                        }
                    }
                    String clickLog = "onMarkerClick:3 positon=" + marker.getPosition() + " id=" + marker.getTitle();
                    return false;
                }
            });
        }
    }

    /**
     * Reuses the cached route without a new search, then recreates the target marker with the
     * current voice state.
     */
    public void redrawRoute() {
        if (walkRoutePoints != null && walkRoutePoints.size() > 0) {
            drawPolyline(walkRoutePoints);
            updateTargetMarker(RunRecordFacade.getInstance().isVoicePlaying());
        }
    }
}
