/*
 * Keeps the colour as an HSV triple plus a separate alpha, which the wheel and its two bars read
 * and write. Ring touches set the hue, the SVBar calls onSaturationValueChanged and the OpacityBar
 * calls onOpacityChanged. Each of these goes through changed(), which redraws the wheel and any
 * linked bar and reports the combined ARGB colour. setSVBar and setOpacityBar must be called to
 * link the bars, because they also give each bar its back reference. setColor updates the state
 * without notifying the listener.
 */
package co.evterix.app.widget.ColorPickerWidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A colour wheel: a ring of hues around a disc that shows the chosen colour. A touch on the ring
 * picks the hue; a linked SVBar sets saturation and brightness and a linked OpacityBar the alpha.
 * Each change is handed to the OnColorChangedListener.
 */
public class ColorPicker extends View {
    /**
     * Seven stops that end with red again, so the sweep gradient joins at 0/360 degrees; with no
     * positions passed they are spaced evenly.
     */
    private static final int[] HUES = {Color.RED, Color.MAGENTA, Color.BLUE, Color.CYAN, Color.GREEN, Color.YELLOW, Color.RED};

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Hue in degrees 0..360, saturation and value 0..1; it starts as fully saturated,
     * full-brightness red.
     */
    private final float[] hsv = {0f, 1f, 1f};
    private int alpha = 255;
    private SVBar svBar;
    private OpacityBar opacityBar;
    private OnColorChangedListener listener;

    public ColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    public void setSVBar(SVBar bar) {
        svBar = bar;
        bar.setColorPicker(this);
    }

    public void setOpacityBar(OpacityBar bar) {
        opacityBar = bar;
        bar.setColorPicker(this);
    }

    /** Shows the given colour without telling the listener. */
    public void setColor(int color) {
        // colorToHSV fills the shared array in place, so the bars pick up the new hue the next
        // time they draw.
        Color.colorToHSV(color, hsv);
        alpha = Color.alpha(color);
        invalidate();
    }

    int getColor() {
        // Combines the stored alpha with the HSV triple; for example, alpha 128 with {0, 1, 1}
        // gives 0x80FF0000.
        return Color.HSVToColor(alpha, hsv);
    }

    float getHue() {
        return hsv[0];
    }

    void onSaturationValueChanged(float saturation, float value) {
        hsv[1] = saturation;
        hsv[2] = value;
        changed();
    }

    void onOpacityChanged(int alpha) {
        this.alpha = alpha;
        changed();
    }

    private void changed() {
        invalidate();
        // The bars are redrawn too, because the SVBar gradient depends on the hue and the
        // OpacityBar gradient on the full colour.
        if (svBar != null) svBar.invalidate();
        if (opacityBar != null) opacityBar.invalidate();
        if (listener != null) listener.onColorChanged(getColor());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height is the available width capped at 240 dp, so on a wide screen the view takes
        // the full width but stays 240 dp tall.
        int size = Math.min(width, (int) (240 * getResources().getDisplayMetrics().density));
        setMeasuredDimension(width, size);
    }

    private float ringWidth() {
        // The ring stroke is one eighth of the height, and the ring's centre line sits one stroke
        // width inside the top and bottom edges.
        return getHeight() / 8f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float radius = getHeight() / 2f - ringWidth();
        ringPaint.setStrokeWidth(ringWidth());
        ringPaint.setShader(new SweepGradient(cx, cy, HUES, null));
        canvas.drawCircle(cx, cy, radius, ringPaint);
        centerPaint.setColor(getColor());
        canvas.drawCircle(cx, cy, radius / 2f, centerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f, dy = event.getY() - getHeight() / 2f;
        float distance = (float) Math.hypot(dx, dy);
        float radius = getHeight() / 2f - ringWidth();
        // Accepts a touch within one ring width of the ring's centre line. For example, at height
        // 240 the ring width is 30 and the radius 90, so distances 60..120 count; any other touch
        // returns false and is not consumed.
        if (Math.abs(distance - radius) > ringWidth()) {
            return false;
        }
        // The ring's hues run counter-clockwise from red at 3 o'clock, as the sweep draws them.
        float angle = (float) Math.toDegrees(Math.atan2(-dy, dx));
        // Negative angles are shifted into 0..360, so -30 becomes 330.
        hsv[0] = angle < 0 ? angle + 360f : angle;
        changed();
        return true;
    }
}
