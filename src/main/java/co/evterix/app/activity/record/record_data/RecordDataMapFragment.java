/*
 * Shows a run's track on a map whose controller is either a MapboxMapController or another kind.
 * When the record arrives, its tracks and distances are extracted, a snapshot may be uploaded, and
 * the map is started with the first track point. When the map loads, the style is set, touches are
 * forwarded, the view is zoomed to the track, and private mode and any route given earlier are
 * applied. Private mode swaps to a blank or custom style, redraws the track on a background
 * thread, and syncs the view model's flag. Lifecycle calls are forwarded to the controller.
 */
package co.evterix.app.activity.record.record_data;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.app.R;
import co.evterix.app.domain.RunRecord;
import co.evterix.map.bean.CustomMapBean;
import co.evterix.map.widget.MultiMapView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;

import app.core.LoginUserHolder;
import app.rx.SimpleSubscriber;
import app.base.snapshot.RunSnapshotter;
import app.util2.BackgroundExecutor;
import app.util2.NetworkUtils;
import app.runner.base.util.SnapshotUploader;
import app.shoe.comment.RunRecordWrapper;
import app.core.map.controller.MapController;
import app.core.map.controller.MapboxMapController;
import app.core.map.controller.RouteMapController;
import app.core.map.style.MapBeanFactory;

import rx.android.schedulers.AndroidSchedulers;

import java.util.List;

public class RecordDataMapFragment extends RunDataBaseFragment {
    @BindView(R.id.multiMapView)
    public MultiMapView multiMapView;

    /**
     * Set only in onRecordLoaded when the record has at least one track point; setTrackVisible,
     * setPrivateMode, applyCustomMap and clearMap use it directly, so they need a loaded record.
     */
    private MapController mapController;
    /**
     * Set in onMapLoaded: 2 for a MapboxMapController, 0 for any other controller; drawRoute draws
     * only when it is 0.
     */
    private int mapType;
    /**
     * Reset to false before each map init and set true in onMapLoaded, so drawRoute only stores
     * nodes until the map exists.
     */
    private boolean mapLoaded;
    private RunRecord runRecord;
    private List<double[]> trackPoints;
    private List<LatLng> routeNodes = null;
    private Polyline routePolyline;
    private RunSnapshotter.SnapshotCallback snapshotCallback;

    /**
     * An upload needs all of these: the cover is not already a "/record/cover-v2" path, the
     * network is up, and the record's uid matches the logged-in user. For example, a cover
     * containing that path returns false before the network is checked.
     */
    private boolean canSaveSnapshot(RunRecord runRecord) {
        if (!TextUtils.isEmpty(runRecord.getCoverImg()) && runRecord.getCoverImg().contains("/record/cover-v2"))
            return false;
        if (!NetworkUtils.isNetworkAvailable(getContext()))
            return false;

        return runRecord.getUid() == LoginUserHolder.getUser().getUid();
    }

    /**
     * The track is drawn on a BackgroundExecutor thread, and only when trackPoints is non-empty;
     * the last time is set before drawTrack.
     */
    public void updateTrackData(boolean isPrivateModel) {
        // 背景线程加载数据。
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (trackPoints != null && trackPoints.size() > 0) {
                    mapController.setLastTime(runRecord.getLasttime());
                    mapController.drawTrack(runRecord, isPrivateModel);
                }
            }
        });
    }


    @Override
    public void initView(View rootView) {
        ButterKnife.bind(this, rootView);
    }

    private void refreshTrack(final boolean isPrivate) {
        updateTrackData(isPrivate);
    }

    /**
     * Posted 100 ms later on the map view; used after the blank Mapbox style loads in
     * setPrivateMode.
     */
    private void postRefreshTrack(final boolean isPrivate) {
        multiMapView.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshTrack(isPrivate);
            }
        }, 100);
    }

    private void refreshTrackAgain(final boolean isPrivate) {
        updateTrackData(isPrivate);
    }

    /**
     * Same delayed redraw, used after the custom style loads in the non-private Mapbox branch.
     */
    private void postRefreshTrackAgain(final boolean isPrivate) {
        multiMapView.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshTrackAgain(isPrivate);
            }
        }, 100);
    }

    public void setTrackVisible(boolean show) {
        mapController.setTrackVisible(show);
    }

    /**
     * Returns without calling back when no map exists yet; a null callback is allowed and the
     * bitmap is then dropped.
     */
    public void takeSnapshot(final MapController.SnapshotReadyCallback callback) {
        MapController mapController = this.mapController;
        if (mapController == null) {
            return;
        }
        mapController.snapshot(new MapController.SnapshotReadyCallback() {
            @Override
            public void onSnapshotReady(Bitmap bitmap) {
                if (callback != null) {
                    callback.onSnapshotReady(bitmap);
                }
            }
        });
    }

    @Override
    public void onRecordLoaded(RunRecord runRecord) {
        // Skipped when detached, since initMapAuto needs the activity.
        if (getActivity() == null)
            return;
        this.runRecord = runRecord;
        RunRecordWrapper runRecordStats = new RunRecordWrapper(runRecord);
        trackPoints = runRecordStats.getTracks();
        List<Integer> distances = runRecordStats.getDistances();

        if (trackPoints != null && trackPoints.size() > 0) {

            if (canSaveSnapshot(runRecord)) {
                // On success, the path is passed to snapshotCallback when one is set; errors go to
                // SimpleSubscriber's handling.
                new SnapshotUploader.Builder(trackPoints, distances).toObservable()
                        .subscribe(new SimpleSubscriber<String>() {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }

                            @Override
                            public void onNext(String path) {
                                if (snapshotCallback != null) {
                                    snapshotCallback.onSnapshotSaved(path);
                                }
                            }
                        });
            }

            // Cleared first so a route drawn during re-init waits for the new map's load.
            mapLoaded = false;
            mapController = multiMapView.initMapAuto(getActivity(), trackPoints.get(0), false, new MapController.OnMapLoadListener() {
                @Override
                public void onMapLoaded() {
                    mapLoaded = true;
                    // Only non-Mapbox controllers get the factory's custom style for type 0 here.
                    if (mapController instanceof MapboxMapController) {
                        mapType = 2;
                    } else {
                        mapType = 0;
                        CustomMapBean customMapBean = MapBeanFactory.getCustomMapBean(mapType, 777);
                        mapController.setCustomMapStyle(customMapBean, null);
                    }
                    mapController.setOnMapTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (onMapMoveListener != null)
                                onMapMoveListener.onMapMove();
                            // Returning false leaves the touch unconsumed, so the map still
                            // handles the gesture.
                            return false;
                        }
                    });
                    mapController.zoomToSpan(trackPoints,300);
                    RunRecord record = RecordDataMapFragment.this.runRecord;
                    // Private mode, track visibility and a pending route are applied only when the
                    // record has content.
                    if (record.getContent() != null && !TextUtils.isEmpty(record.getContent())) {
                        setPrivateMode(viewModel.isPrivateModel());
                        mapController.setTrackVisible(true);
                        if (routeNodes != null) {
                            drawRoute(routeNodes);
                        }
                    }
                }
            });
        }
    }

    @Override
    @Deprecated
    public Bitmap captureBitmap() {
        return super.captureBitmap();
    }

    /**
     * Nodes are kept so that a route given before the map loads is drawn in onMapLoaded. The
     * polyline is drawn only once the map has loaded and mapType is 0, and then the controller is
     * cast to RouteMapController.
     */
    public void drawRoute(List<LatLng> nodes) {
        this.routeNodes = nodes;
        if (mapLoaded && mapType == 0)
            routePolyline = ((RouteMapController) mapController).drawRoutePolyline(nodes);
    }

    /**
     * 获取地图View
     *
     * @return
     */
    public MapController getMapView() {
        return mapController;
    }

    /** Shows or hides the map under the track (the per-kilometre toggle). */
    public void setMapVisible(boolean visible) {
        // Safe to call before the record loads; the call is then ignored.
        if (mapController != null) {
            mapController.setMapVisible(visible);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_record_map_r;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // A failing controller teardown is printed instead of thrown, so the fragment's own
            // teardown is not interrupted.
            if (mapController != null) mapController.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapController != null) mapController.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapController != null) mapController.onResume();
    }

    public void removePolyline() {
        // routePolyline is set only by drawRoute after the map loaded with mapType 0, so this
        // needs such a route to have been drawn.
        routePolyline.remove();
    }

    public void applyCustomMap(CustomMapBean customMapBean) {
        // After the style loads, only Mapbox controllers redraw the track, using the view model's
        // current private flag.
        mapController.setCustomMapStyle(customMapBean, new MapController.MapStyleCallback() {
            @Override
            public void onStyleLoaded() {
                if (mapController instanceof MapboxMapController) {
                    updateTrackData(viewModel.isPrivateModel());
                }
            }
        });
    }

    public void setSnapshotCallback(RunSnapshotter.SnapshotCallback snapshotCallback) {
        // Receives the uploaded snapshot path from onRecordLoaded.
        this.snapshotCallback = snapshotCallback;
    }
    public void setMapCallback(RunSnapshotter.SnapshotCallback snapshotCallback) {
    }

    /**
     * Called on every map touch by the listener set in onMapLoaded.
     */
    public OnMapMoveListener onMapMoveListener;

    public void setOnMapMoveListener(OnMapMoveListener onMapMoveListener) {
        this.onMapMoveListener = onMapMoveListener;
    }

    public interface OnMapMoveListener {
        void onMapMove();
    }

    public void setPrivateMode(final boolean isPrivate) {
        // Overlays are cleared first; each branch below then redraws the track with the new mode.
        mapController.clearOverlays();
        if (mapController instanceof MapboxMapController) {
            // For Mapbox, the track redraw waits for the style to load: the blank asset style when
            // private, the factory style otherwise, each followed by a 100 ms delayed redraw.
            if (isPrivate) {
                ((MapboxMapController) mapController).loadStyleUrl("asset://mapbox/blank.json", () -> postRefreshTrack(isPrivate));
            } else {
                CustomMapBean customMapBean = MapBeanFactory.getCustomMapBean(mapType, 777);
                mapController.setCustomMapStyle(customMapBean, () -> postRefreshTrackAgain(isPrivate));
            }
        } else {
            // Other controllers switch the map synchronously, hide it in private mode and redraw
            // right away.
            if (isPrivate) {
                mapController.showBlankMap();
            } else {
                mapController.showNormalMap();
            }
            mapController.setMapVisible(!isPrivate);
            updateTrackData(isPrivate);
        }

        // The view model is asked to save only when the mode differs from its flag. For example,
        // onMapLoaded passes viewModel.isPrivateModel() itself, so no request is made there.
        if (viewModel.isPrivateModel() != isPrivate) {
            viewModel.requestSetPrivate(isPrivate)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<Boolean>() {
                        @Override
                        public void onNext(Boolean aBoolean) {

                        }
                    });
        }
    }

    /**
     * 重新计算数据
     * @param runRecord
     */
    public void reloadRecord(RunRecord runRecord) {
        // Runs the whole load again, including the snapshot upload check and a new map init.
        onRecordLoaded(runRecord);
    }

    public void clearMap() {
        mapController.clearMap();
    }

}
