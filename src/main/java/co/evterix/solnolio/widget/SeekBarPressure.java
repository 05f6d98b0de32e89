/*
 * Draws a grey track, a coloured segment between the two thumbs and two circles, mapping progress
 * 0 to 100 onto the width less a thumb radius at each end. Touches are turned back into progress
 * by the inverse mapping and routed to the setters, which clamp the value and go through changed
 * for a redraw and the listener call.
 */
package co.evterix.solnolio.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A seek bar with two thumbs, low and high, each 0 to 100 and low never past high. A touch moves
 * the nearer thumb; every change (also one set in code) is told to the listener.
 */
public class SeekBarPressure extends View {

    public interface OnSeekBarChangeListener {
        void onProgressChanged(SeekBarPressure seekBar, float low, float high);
    }

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private float progressLow;
    private float progressHigh = 100;
    private boolean draggingLow;
    private OnSeekBarChangeListener listener;

    public SeekBarPressure(Context context) {
        this(context, null);
    }

    public SeekBarPressure(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12dp in pixels; the track strokes are a third of it, e.g. a 24px radius and 8px lines at
        // density 2.
        radius = 12 * getResources().getDisplayMetrics().density;
        trackPaint.setColor(0xFFDDDDDD);
        trackPaint.setStrokeWidth(radius / 3);
        rangePaint.setColor(0xFF00AAFF);
        rangePaint.setStrokeWidth(radius / 3);
        thumbPaint.setColor(0xFF1565C0);
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public float getProgressLow() {
        return progressLow;
    }

    public float getProgressHigh() {
        return progressHigh;
    }

    public void setProgressLow(float low) {
        // Clamped to 0..progressHigh, so low cannot pass high; changed runs even when the value
        // stays the same.
        progressLow = Math.max(0, Math.min(low, progressHigh));
        changed();
    }

    public void setProgressHigh(float high) {
        // Clamped to progressLow..100, the mirror of setProgressLow.
        progressHigh = Math.min(100, Math.max(high, progressLow));
        changed();
    }

    private void changed() {
        invalidate();
        if (listener != null) {
            listener.onProgressChanged(this, progressLow, progressHigh);
        }
    }

    private float xOf(float progress) {
        // Width 224 with radius 12 leaves 200px of travel: progress 50 sits at 12 + 100 = 112.
        return radius + (getWidth() - 2 * radius) * progress / 100;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (radius * 2 + getPaddingTop() + getPaddingBottom()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        canvas.drawLine(xOf(0), y, xOf(100), y, trackPaint);
        canvas.drawLine(xOf(progressLow), y, xOf(progressHigh), y, rangePaint);
        canvas.drawCircle(xOf(progressLow), y, radius, thumbPaint);
        canvas.drawCircle(xOf(progressHigh), y, radius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no travel left between the thumb ends, the inverse mapping would divide by zero or
        // less, so touches are refused.
        if (getWidth() <= 2 * radius) {
            return false;
        }
        float progress = Math.max(0, Math.min(100, (event.getX() - radius) * 100 / (getWidth() - 2 * radius)));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb is dragged; on a tie, including both thumbs at one spot, high
                // moves unless the touch is left of low. E.g. both at 40: a touch at 30 moves low,
                // at 50 high.
                draggingLow = Math.abs(progress - progressLow) < Math.abs(progress - progressHigh)
                        || (progress < progressLow);
                // fall through: the thumb goes to the touch
            case MotionEvent.ACTION_MOVE:
                if (draggingLow) {
                    setProgressLow(progress);
                } else {
                    setProgressHigh(progress);
                }
                return true;
            default:
                return true;
        }
    }
}
