/*
 * NumberPicker subclass that restyles the selection divider and the wheel paint by writing
 * NumberPicker's private fields through reflection. On Android Q and above, the reflective setters
 * return without doing anything. applyDefaults sets text size 18, white text and a #666666 divider
 * half a dp high.
 */
package co.evterix.app.widget.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import androidx.annotation.ColorInt;

import co.evterix.app.widget.TextColorNumberPicker;

import app.util2.ScreenUtils;

import java.lang.reflect.Field;

/**
 * 修改颜色和样式的NumberPicker
 */
public class JRNumberPicker extends TextColorNumberPicker {

    public JRNumberPicker(Context context) {
        super(context);
    }

    public JRNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JRNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only this constructor copies the text color into the wheel paint.
        setPaintColor(getTextColor());
    }

    @Override
    public void applyDefaults() {
        setTextSize(18);
        setTextColor(Color.WHITE);
        setDividerStyle(Color.parseColor("#666666"), ScreenUtils.dpToPx(0.5f));
    }

    public void setDividerStyle(@ColorInt int dividerColor, int dividerHeight) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return;
        }
        try {
            // Replaces the divider drawable with a solid color and sets its height in pixels. Any
            // reflection error is printed, and the picker keeps its old divider.
            Field field = NumberPicker.class.getDeclaredField("mSelectionDivider");
            field.setAccessible(true);
            field.set(this, new ColorDrawable(dividerColor));

            Field field1 = NumberPicker.class.getDeclaredField("mSelectionDividerHeight");
            field1.setAccessible(true);
            field1.set(this, dividerHeight);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the picker's wheel paint, or null when the field cannot be read.
     */
    public Paint getSelectorWheelPaint() {
        try {
            Field field = NumberPicker.class.getDeclaredField("mSelectorWheelPaint");
            field.setAccessible(true);
            return (Paint) field.get(this);
        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }


    public void setPaintColor(@ColorInt int pickerTextColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return;
        }
        // Sets the color on the wheel paint and invalidates, so the next draw uses it.
        getSelectorWheelPaint().setColor(pickerTextColor);
        invalidate();
    }
}
