/*
 * Draws a horizontal gradient that runs from the picker's colour at zero alpha on the left to the
 * same colour fully opaque on the right. The x of each touch becomes an alpha of 0..255, which
 * goes to ColorPicker.onOpacityChanged. Touches are ignored until setColorPicker (called by
 * ColorPicker.setOpacityBar) has run.
 */
package co.evterix.app.widget.ColorPickerWidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar from transparent to the picker's colour: where it is touched sets the colour's alpha.
 */
public class OpacityBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ColorPicker picker;

    public OpacityBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setColorPicker(ColorPicker picker) {
        this.picker = picker;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (40 * getResources().getDisplayMetrics().density));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Alpha is forced to 0xFF so the right end is opaque whatever alpha is chosen; with no
        // picker it falls back to opaque black.
        int color = picker == null ? 0xFF000000 : picker.getColor() | 0xFF000000;
        // Masking off the alpha gives a transparent start colour with the same RGB.
        paint.setShader(new LinearGradient(0, 0, getWidth(), 0, color & 0x00FFFFFF, color, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (picker == null || getWidth() == 0) {
            return false;
        }
        // Clamped so drags past either end give 0 or 255; for example, x 150 on a 300 px bar gives
        // 0.5, which rounds to alpha 128.
        float position = Math.max(0f, Math.min(1f, event.getX() / getWidth()));
        picker.onOpacityChanged(Math.round(position * 255));
        return true;
    }
}
