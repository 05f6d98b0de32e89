/*
 * Draws a run's track into a square 600-pixel bitmap on a background thread, writes it as a PNG to
 * the app's cache directory, and delivers the file path on the main thread. The Builder holds the
 * points and distances; nothing runs until toObservable() is subscribed, and each subscription
 * draws and writes a new file. Latitude and longitude use one common scale, so the track keeps its
 * shape and the longer side fills the space inside the padding.
 */
package app.runner.base.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import app.util2.AppContext;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A run's track drawn as a picture (its line, a dot at each kilometre), saved as a PNG in the cache
 * folder; the record page uploads it as the run's cover.
 */
public class SnapshotUploader {
    private static final int SIZE = 600;
    private static final int PADDING = 40;

    public static class Builder {
        private final List<double[]> points;
        private final List<Integer> distances;

        /** points are [lat, lng]; distances the metres run at each point. */
        public Builder(List<double[]> points, List<Integer> distances) {
            this.points = points;
            this.distances = distances;
        }

        /**
         * fromCallable defers the drawing until subscription. An exception from draw, such as a
         * failed write, reaches the subscriber as an error on the main thread.
         */
        public Observable<String> toObservable() {
            return Observable.fromCallable(this::draw)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        private String draw() throws Exception {
            double minLat = Double.MAX_VALUE, maxLat = -Double.MAX_VALUE, minLng = Double.MAX_VALUE, maxLng = -Double.MAX_VALUE;
            for (double[] p : points) {
                minLat = Math.min(minLat, p[0]);
                maxLat = Math.max(maxLat, p[0]);
                minLng = Math.min(minLng, p[1]);
                maxLng = Math.max(maxLng, p[1]);
            }
            // The floor stops a division by zero when all points coincide. With no points, the min
            // and max stay at their starting extremes and the difference is negative infinity, so
            // the floor applies and the image stays blank white.
            double span = Math.max(Math.max(maxLat - minLat, maxLng - minLng), 1e-6);
            // 520 drawable pixels over the larger span. For example, a span of 0.01 degrees gives
            // 52,000 pixels per degree.
            float scale = (float) ((SIZE - 2 * PADDING) / span);
            Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
            line.setStyle(Paint.Style.STROKE);
            line.setStrokeWidth(6);
            line.setColor(Color.rgb(0, 170, 255));
            Paint dot = new Paint(Paint.ANTI_ALIAS_FLAG);
            dot.setColor(Color.rgb(229, 57, 53));
            Path path = new Path();
            int nextKm = 1000;
            for (int i = 0; i < points.size(); i++) {
                float x = PADDING + (float) (points.get(i)[1] - minLng) * scale;
                // Latitude is subtracted from the bottom edge because canvas y grows downward, so
                // north comes out on top.
                float y = SIZE - PADDING - (float) (points.get(i)[0] - minLat) * scale;
                if (i == 0) path.moveTo(x, y);
                else path.lineTo(x, y);
                if (distances != null && i < distances.size() && distances.get(i) >= nextKm) {
                    canvas.drawCircle(x, y, 8, dot);
                    // Jumps to the next whole kilometre after the current distance. Readings 1020,
                    // 1990 and 2450 give dots at 1020 and 2450, with the target moving to 2000 and
                    // then 3000. A single jump across several kilometres draws only one dot.
                    // Points past the end of distances get no dot.
                    nextKm = (distances.get(i) / 1000 + 1) * 1000;
                }
            }
            canvas.drawPath(path, line);
            // The millisecond timestamp in the name keeps each run's file from overwriting an
            // earlier one.
            File file = new File(AppContext.getContext().getCacheDir(), "record_snapshot_" + System.currentTimeMillis() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // The bitmap is freed once the PNG is written, because only the path leaves this
            // method.
            bitmap.recycle();
            return file.getAbsolutePath();
        }
    }
}
