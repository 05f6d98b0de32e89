/*
 * Fills the view with an antialiased triangle: its top edge runs along the view's top, and its
 * point is at the bottom centre. setColor updates the paint and invalidates, so the next draw uses
 * the new colour.
 */
package co.evterix.challenge.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A triangle pointing down, filling the view, in the colour of its task (setColor).
 */
public class ChallengeTriangleShapeView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public ChallengeTriangleShapeView(Context context) {
        super(context);
    }

    public ChallengeTriangleShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt from the current size on each draw, so it follows resizes. Example:
        // a 40x20 view gives (0,0), (40,0) and (20,20).
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth() / 2f, getHeight());
        path.close();
        canvas.drawPath(path, paint);
    }
}
