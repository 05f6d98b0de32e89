/*
 * Three NumberPickers share the row in equal widths, the years running from 1900 to the current
 * year. When the user changes the year or the month, the day wheel's top is reset to that month's
 * length.
 */
package co.evterix.app.widget.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * Year, month and day wheels; each wheel's value reads with its unit ("2000年", "1月", "1日") and the
 * day wheel holds the chosen month's days.
 */
public class JoyDateSelectView extends LinearLayout {
    protected final NumberPicker yearPicker;
    protected final NumberPicker monthPicker;
    protected final NumberPicker dayPicker;

    public JoyDateSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        yearPicker = addWheel(1900, thisYear, "年");
        monthPicker = addWheel(1, 12, "月");
        dayPicker = addWheel(1, 31, "日");
        NumberPicker.OnValueChangeListener fitDays = (picker, oldValue, newValue) -> fitDays();
        yearPicker.setOnValueChangedListener(fitDays);
        monthPicker.setOnValueChangedListener(fitDays);
    }

    protected NumberPicker addWheel(int min, int max, String unit) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setFormatter(value -> value + unit);
        // Stops at the ends; setValue then clamps an out-of-range value instead of wrapping it.
        picker.setWrapSelectorWheel(false);
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    private void fitDays() {
        Calendar month = Calendar.getInstance();
        month.clear();
        // Calendar months count from 0, hence the -1. E.g. February of 2000 gives 29 and of 1900
        // gives 28; setMaxValue pulls a higher chosen day down to it.
        month.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        dayPicker.setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public void setDate(int year, int month, int day) {
        yearPicker.setValue(year);
        monthPicker.setValue(month);
        // setValue doesn't fire the change listener, so the days are fitted here, before the day
        // is set, or day 31 could be clamped to a shorter month left from before.
        fitDays();
        dayPicker.setValue(day);
    }

    public String getYear() {
        return yearPicker.getValue() + "年";
    }

    public String getMonth() {
        return monthPicker.getValue() + "月";
    }

    public String getDay() {
        return dayPicker.getValue() + "日";
    }
}
