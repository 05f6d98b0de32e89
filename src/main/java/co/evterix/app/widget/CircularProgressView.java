/*
 * Draws the ring in two passes with one paint: setPercent clamps the value and asks for a redraw,
 * then onDraw paints the full grey circle and draws the red arc over it, changing only the paint's
 * colour between the two passes.
 */
package co.evterix.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top with a percent (0 to 100), over a light grey ring.
 */
public class CircularProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int percent;

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 4 dp in pixels; onDraw insets the arc bounds by half of it so the stroke
        // is not clipped at the view's edges.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setPercent(int percent) {
        // Clamped to 0..100, so 150 becomes 100 and -5 becomes 0.
        this.percent = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = paint.getStrokeWidth() / 2;
        bounds.set(half, half, getWidth() - half, getHeight() - half);
        paint.setColor(Color.parseColor("#E0E0E0"));
        canvas.drawArc(bounds, 0, 360, false, paint);
        paint.setColor(Color.parseColor("#E53935"));
        // Starts at -90 degrees (12 o'clock) and sweeps percent * 3.6 degrees clockwise: 25 gives
        // a 90-degree quarter ring and 100 a full circle.
        canvas.drawArc(bounds, -90, percent * 3.6f, false, paint);
    }
}
