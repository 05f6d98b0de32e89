/*
 * Draws a track and a run on it as two polylines. setTrack stores the points, and onDraw fits them
 * into the view with one scale for both axes. startAnimation drives progress from 0 to 1 so the
 * red run grows point by point. Latitude and longitude are used directly as y and x. Because
 * progress starts at 1, the whole run is drawn red when no animation is started.
 */
package co.evterix.app.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.unity3d.player.bean.TrackResult;

import java.util.ArrayList;
import java.util.List;

/**
 * A run on a virtual track, drawn in 2D: the track's path (grey) scaled into the view and the part
 * already run (red) growing along it while the replay plays.
 */
public class TrackRouteLayout extends FrameLayout {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint runPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Own copy of the caller's list, cleared and refilled by setTrack, so later changes to the
     * caller's list don't show.
     */
    private final List<double[]> points = new ArrayList<>();
    private TrackResult track;
    /**
     * Fraction of the points drawn in red, from 0 to 1.
     */
    private float progress = 1f;
    private ValueAnimator animator;

    public TrackRouteLayout(Context context) {
        this(context, null);
    }

    public TrackRouteLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default; without this the route is never drawn.
        setWillNotDraw(false);
        // 4 dp in pixels; for example, density 2 gives an 8 px stroke.
        float width = 4 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(width);
        trackPaint.setColor(Color.LTGRAY);
        runPaint.setStyle(Paint.Style.STROKE);
        runPaint.setStrokeWidth(width);
        runPaint.setColor(Color.RED);
    }

    /** The track and the points of the run on it ([lat, lng] each, the track's path repeated). */
    public void setTrack(TrackResult track, List<double[]> points) {
        this.track = track;
        this.points.clear();
        if (points != null) {
            this.points.addAll(points);
        }
        invalidate();
    }

    /** Draws the run from its start to its end over the given time. */
    public void startAnimation(long durationMs) {
        // The running animator is cancelled so that two animators don't both write progress.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        // ValueAnimator throws on a negative duration, so negatives become 0, which jumps straight
        // to the end.
        animator.setDuration(Math.max(0, durationMs));
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the update callbacks once the view has left the window.
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A path needs two points, and a zero width or height would leave no room to scale into.
        if (points.size() < 2 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Bounding box of the points, with x from p[1] (longitude) and y from p[0] (latitude).
        double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, minY = Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
        for (double[] p : points) {
            minX = Math.min(minX, p[1]);
            maxX = Math.max(maxX, p[1]);
            minY = Math.min(minY, p[0]);
            maxY = Math.max(maxY, p[0]);
        }
        // Padding of twice the stroke width keeps the line's edges inside the view.
        float pad = trackPaint.getStrokeWidth() * 2;
        // The smaller ratio keeps the shape's proportions, and 1e-9 avoids dividing by zero when
        // all points share a latitude or a longitude. Example: a 400×200 view with 16 px padding,
        // a longitude span of 0.01 and a latitude span of 0.002 gives min(368/0.01, 168/0.002) =
        // 36800 px per degree.
        double scale = Math.min((getWidth() - 2 * pad) / Math.max(maxX - minX, 1e-9),
                (getHeight() - 2 * pad) / Math.max(maxY - minY, 1e-9));
        // Example: 10 points at progress 0.45 give round(4.5) = 5, so red runs through points 0 to
        // 4.
        int runCount = Math.round(points.size() * progress);
        Path trackPath = new Path();
        Path runPath = new Path();
        for (int i = 0; i < points.size(); i++) {
            // latitude grows upwards, the canvas's y downwards
            float x = (float) (pad + (points.get(i)[1] - minX) * scale);
            float y = (float) (getHeight() - pad - (points.get(i)[0] - minY) * scale);
            if (i == 0) {
                trackPath.moveTo(x, y);
                runPath.moveTo(x, y);
            } else {
                trackPath.lineTo(x, y);
                // Both paths start at point 0; points at or beyond runCount extend only the grey
                // path.
                if (i < runCount) {
                    runPath.lineTo(x, y);
                }
            }
        }
        // Grey is drawn first so the red run lies on top of it.
        canvas.drawPath(trackPath, trackPaint);
        canvas.drawPath(runPath, runPaint);
    }
}
