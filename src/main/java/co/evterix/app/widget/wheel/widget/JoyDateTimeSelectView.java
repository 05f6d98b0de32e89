/*
 * Adds hour (0–23) and minute (0–59) wheels to the date wheels' row; the super constructor runs
 * first, so they sit after the day wheel with the same equal width.
 */
package co.evterix.app.widget.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * The date wheels with hour and minute wheels after them ("12时", "0分").
 */
public class JoyDateTimeSelectView extends JoyDateSelectView {
    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;

    public JoyDateTimeSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        hourPicker = addWheel(0, 23, "时");
        minutePicker = addWheel(0, 59, "分");
    }

    public void setDateTime(int year, int month, int day, int hour, int minute) {
        // The date goes first, so the day wheel is fitted to its month before the day is set.
        setDate(year, month, day);
        hourPicker.setValue(hour);
        minutePicker.setValue(minute);
    }

    public String getHour() {
        return hourPicker.getValue() + "时";
    }

    public String getMinute() {
        return minutePicker.getValue() + "分";
    }
}
