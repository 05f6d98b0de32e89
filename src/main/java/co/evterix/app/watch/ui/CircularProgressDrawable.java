/*
 * Paints three layers into one oval: the filled centre, an outline stroke of outlineWidth, and an
 * arc of ringWidth that sweeps progress times 360 degrees. The direction of the sweep depends on
 * clockwise. The drawable's alpha scales the alpha of each colour. Every setter calls
 * invalidateSelf, so animating "progress" redraws the ring on each frame.
 */
package co.evterix.app.watch.ui;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A ring that fills with progress (0 to 1): an outline circle, the progress arc from the top and
 * the centre colour inside. The lock button's background; its "progress" is animated.
 */
public class CircularProgressDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final int ringWidth;
    private final int outlineColor;
    private final int ringColor;
    private final int centerColor;
    private final boolean clockwise;
    private int outlineWidth = 1;
    private float progress;
    private int alpha = 255;

    public CircularProgressDrawable(int ringWidth, int outlineColor, int ringColor, int centerColor, boolean clockwise) {
        this.ringWidth = ringWidth;
        this.outlineColor = outlineColor;
        this.ringColor = ringColor;
        this.centerColor = centerColor;
        this.clockwise = clockwise;
    }

    public void setOutlineWidth(int outlineWidth) {
        this.outlineWidth = outlineWidth;
        invalidateSelf();
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        oval.set(getBounds());
        // A stroke is centred on its path, so insetting by half the ring width keeps the thick arc
        // inside the bounds. For example, 100 px bounds with a 10 px ring give a 90 px oval whose
        // outer stroke edge touches the bounds.
        oval.inset(ringWidth / 2f, ringWidth / 2f);
        paint.setStyle(Paint.Style.FILL);
        setPaintColor(centerColor);
        canvas.drawOval(oval, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(outlineWidth);
        setPaintColor(outlineColor);
        canvas.drawOval(oval, paint);
        paint.setStrokeWidth(ringWidth);
        setPaintColor(ringColor);
        // -90 degrees is the top of the oval, and a negative sweep runs counterclockwise. For
        // example, progress 0.25 gives a 90 degree sweep that ends at the right side when
        // clockwise and at the left side otherwise. A sweep of 360 degrees or more draws the whole
        // oval.
        canvas.drawArc(oval, -90, (clockwise ? 360 : -360) * progress, false, paint);
    }

    private void setPaintColor(int color) {
        paint.setColor(color);
        // setColor overwrites the paint's alpha, so the alpha is set after it. The top byte of the
        // colour is multiplied by this drawable's alpha: a colour with alpha 128 drawn at alpha
        // 128 gives 64.
        paint.setAlpha((color >>> 24) * alpha / 255);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reports translucent whatever the colours are.
        return PixelFormat.TRANSLUCENT;
    }
}
