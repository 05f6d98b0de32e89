package app.module.base.util.picker;

import android.graphics.drawable.ColorDrawable;
import android.widget.NumberPicker;

import java.lang.reflect.Field;

/**
 * Styling of a NumberPicker: text colour, padding and the colour of the lines around the
 * selected value.
 */
public class PickerUtils {

    public static void setPickerTextColor(NumberPicker picker, int color) {
        picker.setTextColor(color);
    }

    public static void setPickerPadding(NumberPicker picker, int left, int top, int right, int bottom) {
        picker.setPadding(left, top, right, bottom);
    }

    /**
     * The picker has no setter for its divider, so the divider drawable is replaced; a picker
     * without that field keeps its own.
     */
    public static void setPickerDividerColor(NumberPicker picker, int color) {
        try {
            Field divider = NumberPicker.class.getDeclaredField("mSelectionDivider");
            divider.setAccessible(true);
            divider.set(picker, new ColorDrawable(color));
            picker.invalidate();
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
    }

    /**
     * Redraws the picker after its values changed.
     */
    public static void refreshPicker(NumberPicker picker) {
        picker.requestLayout();
        picker.invalidate();
    }
}
