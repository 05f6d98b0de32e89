/*
 * Draws white, the picker's pure hue and black across its width, and turns the x of each touch
 * into a saturation/value pair passed to ColorPicker.onSaturationValueChanged. Only the hue is
 * read from the picker for drawing, so the middle of the bar always shows that hue at full
 * saturation and brightness.
 */
package co.evterix.app.widget.ColorPickerWidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar from white through the picker's hue to black: its left half sets the saturation, its right
 * half the brightness.
 */
public class SVBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ColorPicker picker;

    public SVBar(Context context, AttributeSet attrs) {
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
        // With no linked picker, hue 0 is used.
        int hue = Color.HSVToColor(new float[]{picker == null ? 0f : picker.getHue(), 1f, 1f});
        paint.setShader(new LinearGradient(0, 0, getWidth(), 0, new int[]{Color.WHITE, hue, Color.BLACK}, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (picker == null || getWidth() == 0) {
            return false;
        }
        float position = Math.max(0f, Math.min(1f, event.getX() / getWidth()));
        // Left half: saturation rises from 0 to 1 at full brightness; for example, position 0.25
        // gives S 0.5 and V 1.
        if (position < 0.5f) {
            picker.onSaturationValueChanged(position * 2f, 1f);
        } else {
            // Right half: full saturation with brightness falling from 1 to 0; 0.75 gives V 0.5,
            // and exactly 0.5 gives S 1 and V 1.
            picker.onSaturationValueChanged(1f, (1f - position) * 2f);
        }
        return true;
    }
}
