/*
 * Renders a run record's track on an AMap in dark-blue style and saves the map image as a PNG
 * cover, reporting the path through a SnapshotCallback. takeSnapshot(record, activity) first
 * reuses an existing cover image, and otherwise parses the track points and creates the map
 * centred on the first point. The map-ready listener applies the style and, on BackgroundExecutor,
 * draws the track. After 2.5 s the capture is posted to the view's queue, drawn over a white
 * bitmap and written to coverPath. runRecord, trackPoints, coverPath and snapshotCallback are
 * shared across these steps, and setSnapshotCallback must be called before takeSnapshot for any
 * result to be delivered.
 */
package co.evterix.map.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import co.evterix.app.domain.RunRecord;
import co.evterix.app.utils.image.ImageUtilsV2;
import co.evterix.map.R;
import co.evterix.map.bean.CustomMapBean;

import app.base.snapshot.RunSnapshotter;
import app.util2.AppConfig;
import app.util2.BackgroundExecutor;
import app.util2.ResourceUtils;
import app.util2.TimeFormatter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class TrackMapDrawView extends MultiMapView implements RunSnapshotter {

    private RunRecord runRecord;
    private SnapshotCallback snapshotCallback;
    /**
     * Parsed from runRecord content in takeSnapshot; drawTracks uses it only to check for a
     * non-empty track.
     */
    private List<double[]> trackPoints;
    /**
     * Target file for the PNG, built from the storage dir, "/record_cover/" and the record fid,
     * with no extension.
     */
    public String coverPath;

    public TrackMapDrawView(Context context) {
        super(context);
    }

    /**
     * 开始读取轨迹数据
     */
    private void scheduleTrackLoad() {
        // Moves drawTracks off the calling thread; the delay it schedules still goes through the
        // shared handler.
        BackgroundExecutor.getInstance().execute(() -> {
            drawTracks();
        });
    }

    private List<double[]> getRecordTracks() {
        ArrayList<double[]> tracks = new ArrayList<>();
        // Content is points joined by "]-[", such as "[30123456,120654321]-[30123500,120654400]".
        // Replacing "]-[" with "],[" and wrapping the result in brackets turns it into one JSON
        // array of pairs.
        if (!TextUtils.isEmpty(runRecord.getContent())) {
            TimeFormatter.startTimer("getRecordTracks");
            try {
                JSONArray jsonArray = new JSONArray("[" + runRecord.getContent().trim().replace("]-[", "],[") + "]");
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONArray point = jsonArray.getJSONArray(i);
                        // Each integer is divided by 1e6 as a float, so 30123456 becomes about
                        // 30.123456 with float precision. Element 0 is later passed as latitude
                        // and element 1 as longitude.
                        tracks.add(new double[]{point.optInt(0) / 1e6f,
                                point.optInt(1) / 1e6f});
                    } catch (Exception ex) {
                    }
                }
            } catch (Exception ex) {

            }
            String time = TimeFormatter.stopTimer("getRecordTracks");
        }
        // Never null: if the content is empty or unparsable, the list is empty.
        return tracks;
    }

    private void drawTracks() {
        if (trackPoints != null && trackPoints.size() > 0) {
            // The controller draws from runRecord itself, not from trackPoints.
            mapView.drawTrack(runRecord, false);
            // Waits 2500 ms after drawing before the capture is requested.
            handler.postDelayed(this::requestSnapshot, 2500);
        }
    }

    private void onMapReady() {
        // Forces the type field to AMap and applies the dark-blue custom style, whose data comes
        // from "amap/dark_blue.data".
        mapType = MAP_TYPE_AMAP;
        mapView.setCustomMapStyle(new CustomMapBean("amap_dark_blue", ResourceUtils.getString(R.string.deepblue_map_type), R.drawable.icon_jmap_dark_blue, R.color.color_amap_dark_blue, "amap/dark_blue.data", ""), null);

        if (runRecord.getContent() != null && !TextUtils.isEmpty(runRecord.getContent())) {
            scheduleTrackLoad();
        }
    }

    /**
     * Draws the map image at the origin of the white canvas, saves it as a PNG and recycles the
     * target bitmap. The callback receives the saved path, or "" when saving returns null. If
     * mapImg is null, nothing is saved and the callback is not invoked.
     */
    private void saveSnapshot(Canvas canvas, Bitmap targetImg, Bitmap mapImg) {
        Thread currentThread = Thread.currentThread();
        if (mapImg != null) {
            canvas.drawBitmap(mapImg, 0, 0, null);
            String path = ImageUtilsV2.saveBitmapAs(targetImg, coverPath, Bitmap.CompressFormat.PNG);
            targetImg.recycle();
            if (null != snapshotCallback) {
                if (path != null) {
                    snapshotCallback.onSnapshotSaved(path);
                } else {
                    snapshotCallback.onSnapshotSaved("");
                }
            }
        }
    }

    private void takeSnapshot() {
        // Sized to this view's current width and height; Bitmap.createBitmap throws when either is
        // zero, so the view must be laid out by then.
        final Bitmap targetImg = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(targetImg);
        canvas.drawColor(Color.WHITE);
        // UI controls are turned off before capture and are not turned back on here.
        mapView.setUiControlsEnabled(false);
        mapView.snapshot(inImg -> {
            saveSnapshot(canvas, targetImg, inImg);
        });
    }

    @Override
    public void takeSnapshot(RunRecord runRecord, @NonNull Activity context) {
        this.runRecord = runRecord;

        coverPath = new File(AppConfig.getStorageDir() + "/record_cover/" + runRecord.getFid()).getPath();
        // A cached image is reported only if a callback is set; without one, the method goes on to
        // render a new cover.
        if (!TextUtils.isEmpty(coverPath) && new File(coverPath).exists() && ImageUtilsV2.isJpegOrPng(coverPath)) {
            if (null != snapshotCallback) {
                snapshotCallback.onSnapshotSaved(coverPath);
                return;
            }
        }
        trackPoints = getRecordTracks();
        // An empty track creates no map, so the callback is never invoked.
        if (trackPoints.size() > 0) {
            // Forces AMap and passes isRunning false, so "last_use_map" is left unchanged. If a
            // map already exists, this listener is not registered and onMapReady never fires.
            mapView = initMapAt(MAP_TYPE_AMAP, (FragmentActivity) context, trackPoints.get(0), false, () -> onMapReady());
        }
    }

    public void onMapResume() {
        // The lifecycle forwards below do nothing before a map has been created.
        if (mapView != null)
            mapView.onResume();
    }

    public void onMapPause() {
        if (mapView != null)
            mapView.onPause();
    }

    public void onMapDestroy() {
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    public void requestSnapshot() {
        if (mapView == null) return;
        // Posting to the view's own queue runs the capture on the UI thread, even when the request
        // came from elsewhere.
        post(() -> {
            TrackMapDrawView.this.takeSnapshot();
        });
    }

    @Override
    public void setSnapshotCallback(@NonNull SnapshotCallback callback) {
        this.snapshotCallback = callback;
    }

    public TrackMapDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TrackMapDrawView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TrackMapDrawView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
