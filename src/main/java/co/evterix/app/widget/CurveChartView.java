/*
 * Draws evenly spaced x labels along the bottom and, above them, a polyline of the values scaled
 * to the remaining height. setProgress clamps to 0..1, and startAnimation drives it from 0 to 1,
 * so each frame redraws a longer run of points from the left.
 */
package co.evterix.app.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import co.evterix.app.domain.RunRecord;

/**
 * A record's curve (e.g. its step frequency) over the run, with labels under it; drawn from the
 * left up to the progress (0 to 1), which an animation can sweep.
 */
public class CurveChartView extends View {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] labelsX = new String[0];
    private float[] values = new float[0];
    private float progress;

    public CurveChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        linePaint.setColor(Color.rgb(0xE5, 0x39, 0x35));
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(10 * density);
    }

    public void setLabelsX(String[] labels) {
        // Null is stored as an empty array so onDraw can loop without checks.
        labelsX = labels == null ? new String[0] : labels;
        invalidate();
    }

    public void setData(RunRecord record, float[] values) {
        this.values = values == null ? new float[0] : values;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    public void startAnimation(int durationMs) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMs);
        // Each animation frame goes through setProgress, which clamps and invalidates.
        animator.addUpdateListener(a -> setProgress((float) a.getAnimatedValue()));
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // One and a half text sizes are kept at the bottom for labels, and the curve gets the rest
        // of the height.
        float labelHeight = textPaint.getTextSize() * 1.5f;
        float chartHeight = getHeight() - labelHeight;
        for (int i = 0; i < labelsX.length; i++) {
            // The first label starts at 0 and the last ends at the right edge, with the others
            // spaced evenly between; a single label sits at the left.
            float x = labelsX.length == 1 ? 0 : (getWidth() - textPaint.measureText(labelsX[i])) * i / (labelsX.length - 1);
            canvas.drawText(labelsX[i], x, getHeight() - textPaint.descent(), textPaint);
        }
        // At least two values are needed to span the width, and the space above the labels must be
        // positive.
        if (values.length < 2 || chartHeight <= 0) {
            return;
        }
        // max starts at 1, so values that all lie at or below 1 are scaled against 1, and an
        // all-zero series lies on the baseline.
        float max = 1f;
        for (float v : values) {
            max = Math.max(max, v);
        }
        // Index of the last point drawn; for example, 11 values at progress 0.5 give 5, so points
        // 0..5 cover the left half.
        int shown = Math.round((values.length - 1) * progress);
        Path path = new Path();
        for (int i = 0; i <= shown; i++) {
            float x = getWidth() * i / (float) (values.length - 1);
            // Larger values sit higher, since screen y grows downward.
            float y = chartHeight - chartHeight * values[i] / max;
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, linePaint);
    }
}
