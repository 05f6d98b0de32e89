/*
 * Draws a light grey vertical line through the view's horizontal middle. Once a y has been set, it
 * also draws a 6dp red ring centred on that line at that y, measured down from the top edge.
 */
package co.evterix.ppscale.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.util2.ScreenUtils;

/**
 * Lies over the trend chart: its centre line, and a ring on it at the chosen point's height.
 */
public class PPScaleCircleIndicatorView extends View {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A negative value means no ring. It starts at -1, so only the line shows until setCircleY
     * gets a y of 0 or more.
     */
    private float circleY = -1;

    public PPScaleCircleIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(ScreenUtils.dpToPx(1f));
        ringPaint.setColor(Color.parseColor("#FF5A5F"));
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(ScreenUtils.dpToPx(2f));
    }

    public void setCircleY(float circleY) {
        this.circleY = circleY;
        // invalidate asks for a redraw, so the ring moves on the next frame.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centre = getWidth() / 2f;
        canvas.drawLine(centre, 0, centre, getHeight(), linePaint);
        if (circleY >= 0) {
            canvas.drawCircle(centre, circleY, ScreenUtils.dpToPx(6f), ringPaint);
        }
    }
}
