/*
 * Draws a gauge-style arc: a background arc from startAngle to endAngle and, over it, a progress
 * arc covering the same share of that sweep as progress is of 100. initAttributes sets colours,
 * angles, radius, stroke and shadow widths once, from XML attributes or from the defaults when a
 * constructor gets no attributes. The view's size comes from radius and shadowWidth alone. The
 * setters change state and then invalidate or request layout.
 */
package co.evterix.challenge.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import co.evterix.challenge.R;

/**
 * 自定义进度条
 */
public class ChallengeCircleProgressView extends View {

    /**
     * Fallback values for the XML attributes; radius and the widths are used as pixels when no
     * attribute overrides them.
     */
    private final int defaultPreColor = 0xFFDB414A;
    private final int defaultNorColor = 0xFF3B3D47;
    private final float defaultStartAngle = 140f;
    private final float defaultEndAngle = 40f;
    private final float defaultRadius = 200;
    private final float defaultStrokeWidth = 10;
    private final float defaultShadowWidth = 5;
    private final int defaultProgress = 0;

    private int preColor;
    private int norColor;
    private float radius;
    private float startAngle;
    private float endAngle;
    private float strokeWidth;
    private float shadowWidth;
    private int progress;

    private Paint progressPaint;
    private Paint backgroundPaint;
    private RectF arcRect;

    public ChallengeCircleProgressView(Context context) {
        super(context);

        initAttributes(context, null);
    }

    public ChallengeCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttributes(context, attrs);
    }

    public ChallengeCircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // With attrs null, as from the one-argument constructor, every value falls back to its
        // default.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ChallengeCircleProgressView);

        preColor = array.getColor(R.styleable.ChallengeCircleProgressView_circle_preColor, defaultPreColor);
        norColor = array.getColor(R.styleable.ChallengeCircleProgressView_circle_norColor, defaultNorColor);
        radius = array.getDimension(R.styleable.ChallengeCircleProgressView_circle_radius, defaultRadius);

        startAngle = array.getFloat(R.styleable.ChallengeCircleProgressView_circle_startAngle, defaultStartAngle);
        endAngle = array.getFloat(R.styleable.ChallengeCircleProgressView_circle_endAngle, defaultEndAngle);
        strokeWidth = array.getDimension(R.styleable.ChallengeCircleProgressView_circle_strokeWidth, defaultStrokeWidth);
        shadowWidth = array.getDimension(R.styleable.ChallengeCircleProgressView_circle_shadowWidth, defaultShadowWidth);
        progress = array.getInteger(R.styleable.ChallengeCircleProgressView_circle_progress, defaultProgress);

        progressPaint = new Paint();
        backgroundPaint = new Paint();

        progressPaint.setStrokeJoin(Paint.Join.ROUND);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(preColor);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(strokeWidth);
        // The shadow is set only on the progress paint, so the background arc is drawn without
        // one.
        progressPaint.setShadowLayer(shadowWidth, 0, 3, Color.argb(127, 0, 0, 0));
        // A software layer is set with progressPaint, so this view's drawing, including that
        // shadow, goes through software rendering rather than hardware acceleration.
        setLayerType(LAYER_TYPE_SOFTWARE, progressPaint);

        backgroundPaint.setStrokeJoin(Paint.Join.ROUND);
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);

        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setColor(norColor);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStrokeWidth(strokeWidth);

        // The TypedArray is recycled once all values are read and must not be read afterwards.
        array.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Allocated once, on the first draw, and set on every draw from the measured size, inset
        // by strokeWidth so the stroke stays inside the view. Later size changes, for example
        // from setRadius, are followed.
        if (arcRect == null) {
            arcRect = new RectF();
        }
        arcRect.set(strokeWidth, strokeWidth, getMeasuredWidth() - strokeWidth, getMeasuredHeight() - strokeWidth);

        float sweepAngle = 0;
        // The arc runs clockwise from startAngle, and the sweep wraps when it crosses 0 degrees.
        // Example with the defaults: 140 > 40, so the sweep is 360 - 140 + 40 = 260. With start 30
        // and end 90 it is 60.
        if (startAngle > endAngle) {
            sweepAngle = 360 - startAngle + endAngle;
        } else {
            sweepAngle = endAngle - startAngle;
        }

        canvas.drawArc(arcRect, startAngle, sweepAngle, false, backgroundPaint);

        // Progress is used as given, not clamped, and 0 skips the second arc. Example: a 260
        // degree sweep at progress 50 draws 260 * 0.5 = 130 degrees.
        if (progress != 0) {
            canvas.drawArc(arcRect, startAngle, sweepAngle * (progress / 100f), false, progressPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's measure specs are ignored; both dimensions are derived from (radius +
        // shadowWidth) * 2 and are equal.
        int measureLength = MeasureSpec.makeMeasureSpec((int) ((radius + shadowWidth) * 2), MeasureSpec.EXACTLY);

        setMeasuredDimension(measureLength, measureLength);

    }

    public void setColor(int color) {
        // Only the progress colour changes; the background keeps norColor.
        this.preColor = color;

        progressPaint.setColor(color);

        invalidate();
    }

    public void setProgress(int pro) {
        // Only redraws; the size is unaffected, so no layout pass is requested.
        this.progress = pro;
        invalidate();
    }

    public void setRadius(float radius) {
        this.radius = radius;

        // setRadius会导致size发生变化，所有手动调用requestLayout
        requestLayout();
    }
}
