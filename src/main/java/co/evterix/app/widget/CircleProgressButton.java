/*
 * Turns a held touch into a timed fill: ACTION_DOWN records the press time and posts the fill
 * runnable, which recomputes progress from elapsed time and reposts itself until the ring is full,
 * while ACTION_UP or ACTION_CANCEL stops it. pressedAt is the state the two share, and onDraw
 * reads progress to draw the ring around an icon or, without one, the text.
 */
package co.evterix.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * A round button that acts on a long press: holding it fills a ring around it, and once the ring
 * is full the listener's finish() is called. Letting go before that calls cancel(). It shows
 * either a word or an icon in its middle.
 */
public class CircleProgressButton extends View implements View.OnTouchListener {
    /** How long the press must be held for the ring to fill. */
    private static final long FILL_MILLIS = 1000;

    public interface ProgressListener {
        void start();

        void finish();

        void cancel();
    }

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringBounds = new RectF();
    private ProgressListener progressListener;
    private String text = "";
    private Drawable circleIcon;
    /**
     * -1 means no press is pending. The fill runnable and onTouch both clear it before calling the
     * listener, so a press ends in finish or cancel, not both.
     */
    private long pressedAt = -1;
    private float progress;

    private final Runnable fill = new Runnable() {
        @Override
        public void run() {
            if (pressedAt < 0) {
                return;
            }
            // Progress comes from elapsed time, not a tick count: 250 ms held gives 0.25, a
            // quarter ring of 90 degrees.
            progress = Math.min(1f, (SystemClock.uptimeMillis() - pressedAt) / (float) FILL_MILLIS);
            invalidate();
            if (progress >= 1f) {
                pressedAt = -1;
                if (progressListener != null) {
                    progressListener.finish();
                }
            } else {
                postDelayed(this, 16);
            }
        }
    };

    public CircleProgressButton(Context context) {
        this(context, null);
    }

    public CircleProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setColor(Color.rgb(0xFF, 0x6A, 0x00));
        ringPaint.setColor(Color.WHITE);
        ringPaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setClickable(true);
        // onTouch returns true for every event, so the view's own onTouchEvent does not run and
        // click listeners set on it are not called.
        setOnTouchListener(this);
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void setText(int resId) {
        text = getContext().getString(resId);
        invalidate();
    }

    public void setCircleIcon(int resId) {
        circleIcon = ContextCompat.getDrawable(getContext(), resId);
        invalidate();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Timing restarts on each ACTION_DOWN; moves are ignored, so dragging off the
                // button does not cancel the press.
                pressedAt = SystemClock.uptimeMillis();
                progress = 0;
                setPressed(true);
                if (progressListener != null) {
                    progressListener.start();
                }
                post(fill);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                // Removing the runnable stops the fill; cancel is only sent if the press had not
                // finished, and progress is reset so the ring disappears either way.
                removeCallbacks(fill);
                if (pressedAt >= 0) {
                    pressedAt = -1;
                    if (progressListener != null) {
                        progressListener.cancel();
                    }
                }
                progress = 0;
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        // With size 160 the stroke is 10: the disc has radius 70, and the ring's centre line is
        // inset by half a stroke, so its outer edge reaches radius 80.
        float stroke = size / 16f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, size / 2f - stroke, circlePaint);
        if (progress > 0) {
            ringPaint.setStrokeWidth(stroke);
            ringBounds.set(cx - size / 2f + stroke / 2f, cy - size / 2f + stroke / 2f,
                    cx + size / 2f - stroke / 2f, cy + size / 2f - stroke / 2f);
            // The arc starts at -90 degrees, the top, and grows clockwise.
            canvas.drawArc(ringBounds, -90, 360 * progress, false, ringPaint);
        }
        if (circleIcon != null) {
            // The icon is drawn in a centred square half the button's size.
            int half = (int) (size / 4f);
            circleIcon.setBounds((int) cx - half, (int) cy - half, (int) cx + half, (int) cy + half);
            circleIcon.draw(canvas);
        } else {
            textPaint.setTextSize(size / 5f);
            // Subtracting half of descent plus ascent moves the baseline so the text is vertically
            // centred.
            canvas.drawText(text, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
        }
    }
}
