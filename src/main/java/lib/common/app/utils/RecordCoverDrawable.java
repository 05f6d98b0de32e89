/*
 * Draws a track of latitude/longitude points as a stroked polyline fitted into the drawable's
 * bounds, north up, with one colour per segment. Builder only passes both lists to the private
 * constructor; the drawable reads them on every draw, and its intrinsic size is 300 by 300.
 */
package lib.common.app.utils;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * A run's track as a cover picture: the points (latitude, longitude) drawn as a line fitted into
 * the bounds, north up, each stretch in the colour given for the point it ends at.
 */
public class RecordCoverDrawable extends Drawable {
    private static final int SIZE = 300;
    private final List<double[]> points;
    private final List<Integer> colors;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private RecordCoverDrawable(List<double[]> points, List<Integer> colors) {
        this.points = points;
        this.colors = colors;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6f);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public int getIntrinsicWidth() {
        return SIZE;
    }

    @Override
    public int getIntrinsicHeight() {
        return SIZE;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // With fewer than two points there is no segment, so nothing is drawn.
        if (points.size() < 2) {
            return;
        }
        double minLat = Double.MAX_VALUE, maxLat = -Double.MAX_VALUE, minLng = Double.MAX_VALUE, maxLng = -Double.MAX_VALUE;
        for (double[] p : points) {
            minLat = Math.min(minLat, p[0]);
            maxLat = Math.max(maxLat, p[0]);
            minLng = Math.min(minLng, p[1]);
            maxLng = Math.max(maxLng, p[1]);
        }
        Rect b = getBounds();
        float pad = paint.getStrokeWidth();
        // The larger of the two spans sets one scale for both axes, so the track keeps its shape;
        // the 1e-9 floor avoids dividing by zero when all points coincide.
        double span = Math.max(Math.max(maxLat - minLat, maxLng - minLng), 1e-9);
        // The stroke width serves as a margin on each side so the round caps stay inside; in 300
        // by 300 bounds a span of 0.01 degrees gives (300 - 12) / 0.01 = 28800 pixels per degree.
        double scale = (Math.min(b.width(), b.height()) - 2 * pad) / span;
        float[] prev = null;
        for (int i = 0; i < points.size(); i++) {
            double[] p = points.get(i);
            float x = (float) (b.left + pad + (p[1] - minLng) * scale);
            // Latitude is measured down from maxLat because canvas y grows downward, which puts
            // north at the top.
            float y = (float) (b.top + pad + (maxLat - p[0]) * scale);
            if (prev != null) {
                // The segment ending at point i takes colour i; once i passes the end of a shorter
                // list, the last colour repeats.
                paint.setColor(colors.get(Math.min(i, colors.size() - 1)));
                canvas.drawLine(prev[0], prev[1], x, y, paint);
            }
            prev = new float[]{x, y};
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public static class Builder {
        private final List<double[]> points;
        private final List<Integer> colors;

        public Builder(List<double[]> points, List<Integer> colors) {
            this.points = points;
            this.colors = colors;
        }

        public RecordCoverDrawable build() {
            return new RecordCoverDrawable(points, colors);
        }
    }
}
