/*
 * Draws a faint full circle with a rounded arc over it whose sweep is progress out of maxProgress,
 * darker while playing. Each setter stores its value and requests a redraw; onDraw recomputes
 * stroke, bounds and sweep from the current size.
 */
package co.evterix.warmup.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The ring of a warm-up step: the arc shows progress of maxProgress; a paused step shows a
 * lighter arc.
 */
public class CircleProgressView extends View {
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int maxProgress = 100;
    private int progress;
    private boolean playing;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        track.setStyle(Paint.Style.STROKE);
        track.setColor(Color.parseColor("#33FFFFFF"));
        arc.setStyle(Paint.Style.STROKE);
        arc.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setMaxProgress(int maxProgress) {
        // At least 1, so the sweep division in onDraw never divides by zero.
        this.maxProgress = Math.max(1, maxProgress);
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setProgressNotInUiThread(int progress) {
        this.progress = progress;
        // postInvalidate queues the redraw on the UI thread, so a worker thread may call this.
        postInvalidate();
    }

    public void setPlayStatus(boolean playing) {
        this.playing = playing;
        invalidate();
    }

    public boolean isPlaying() {
        return playing;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A 120×96 view gives 96/12 = 8; under 48 px the 4 px floor holds.
        float stroke = Math.max(4, Math.min(getWidth(), getHeight()) / 12f);
        track.setStrokeWidth(stroke);
        arc.setStrokeWidth(stroke);
        arc.setColor(playing ? Color.parseColor("#FF43A047") : Color.parseColor("#FFA5D6A7"));
        bounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        canvas.drawOval(bounds, track);
        // From the top (-90°) clockwise, capped at a full turn; 30 of 120 sweeps 90°.
        canvas.drawArc(bounds, -90, 360f * Math.min(progress, maxProgress) / maxProgress, false, arc);
    }
}
