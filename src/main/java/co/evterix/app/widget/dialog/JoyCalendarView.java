/*
 * Shows a three-wheel date picker, year, month and day, inside a FrameLayout and keeps the picked
 * date in the year, month and day fields for the getters. The constructor builds the three lists,
 * inflates the layout, styles each wheel and selects the starting date. After that, selecting a
 * year rebuilds the month and day wheels, and selecting a month rebuilds the day wheel. When the
 * current year is shown, the month list ends at the current month, and when the current month of
 * the current year is shown, the day list ends at today, so no future date is listed.
 */
package co.evterix.app.widget.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import co.evterix.app.base.R;
import co.evterix.app.bean.JRDate;
import co.evterix.app.widget.wheel.widget.WheelView;
import co.evterix.base.utils.PriradexExtention;

import lib.runner.core.widget.wheel.adapter.SimpleWheelAdapter;
import app.util2.ResourceUtils;
import app.util2.DateFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 日期选择视图
 */
public class JoyCalendarView extends FrameLayout {

    private static final int MIN_YEAR = 1900;

    private static final int DEFAULT_YEAR = 1993;
    private static final int DEFAULT_MONTH = 1;
    private static final int DEFAULT_DAY = 1;

    private WheelView yearWheel;
    private WheelView<Integer> monthWheel;
    private WheelView<Integer> dayWheel;

    /**
     * Last selected date, written by the wheel listeners; month is 1-based like the wheel lists.
     */
    private int year = DEFAULT_YEAR;
    private int month = DEFAULT_MONTH;
    private int day = DEFAULT_DAY;

    /**
     * 获取所有年
     */
    private List<Integer> getYears() {
        List<Integer> years = new ArrayList<>();
        // The upper bound comes from the device clock on each call, giving currentYear - MIN_YEAR
        // + 1 entries.
        int currentYear = new JRDate(System.currentTimeMillis()).getYear();
        for (int i = MIN_YEAR; i <= currentYear; i++) {
            years.add(i);
        }
        return years;
    }


    public JoyCalendarView(Context context, int year, int month, int day) {
        this(context, null, 0, year, month, day);
    }

    public JoyCalendarView(Context context) {
        this(context, null);
    }

    public JoyCalendarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JoyCalendarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, DEFAULT_YEAR, DEFAULT_MONTH, DEFAULT_DAY);
    }

    /**
     * All other constructors end here. Each wheel's starting index is found with indexOf on the
     * list built from the arguments, which yields -1 for a value outside that list.
     */
    public JoyCalendarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int year, int month, int day) {
        super(context, attrs, defStyleAttr);

        this.year = year;
        this.month = month;
        this.day = day;

        List<Integer> years = getYears();
        List<Integer> months = buildMonthList(year);
        List<Integer> days = buildDayList(year, month);

        // With a null parent the layout root's own layout parameters are ignored, and addView
        // gives it FrameLayout's defaults.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_calendar, null);

        addView(view);

        WheelView.WheelViewStyle mWheelStyle = new WheelView.WheelViewStyle();
        mWheelStyle.selectedTextColor = PriradexExtention.getAttrColor(context, R.attr.TextPrimary);
        mWheelStyle.textColor = PriradexExtention.getAttrColor(context, R.attr.TextSecondary);
        mWheelStyle.textSize = 20;
        mWheelStyle.maskEnabled = true;
        mWheelStyle.backgroundColor = ResourceUtils.getColor(R.color.transparent);

        yearWheel = (WheelView) view.findViewById(R.id.main_wheelview);
        yearWheel.setWheelAdapter(new SimpleWheelAdapter<>(context));
        yearWheel.setWheelData(getYears());
        yearWheel.setStyle(mWheelStyle);
        yearWheel.setWheelSize(5);
        // Selection is set before the listener is attached, so no callback can reach the listener
        // that uses monthWheel and dayWheel while they are still null.
        yearWheel.setSelection(years.indexOf(year));
        yearWheel.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                JoyCalendarView.this.year = (Integer) o;
                // The stored month is kept, so the day list is rebuilt for the new year with the
                // month already picked.
                monthWheel.resetData(buildMonthList(JoyCalendarView.this.year));
                dayWheel.resetData(buildDayList(JoyCalendarView.this.year, JoyCalendarView.this.month));
            }
        });

        monthWheel = (WheelView) view.findViewById(R.id.sub_wheelview);
        monthWheel.setWheelAdapter(new SimpleWheelAdapter<>(context));
        monthWheel.setWheelData(buildMonthList(year));
        monthWheel.setStyle(mWheelStyle);
        monthWheel.setWheelSize(5);
        monthWheel.setSelection(months.indexOf(month));

        monthWheel.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<Integer>() {
            @Override
            public void onItemSelected(int position, Integer o) {
                JoyCalendarView.this.month = o;
                dayWheel.resetData(buildDayList(JoyCalendarView.this.year, JoyCalendarView.this.month));
            }
        });

        dayWheel = (WheelView) view.findViewById(R.id.child_wheelview);
        dayWheel.setWheelAdapter(new SimpleWheelAdapter<>(context));
        dayWheel.setWheelData(buildDayList(year, month));
        dayWheel.setStyle(mWheelStyle);
        dayWheel.setWheelSize(5);
        dayWheel.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<Integer>() {
            @Override
            public void onItemSelected(int position, Integer o) {
                JoyCalendarView.this.day = o;
            }
        });

        // Days were built from the constructor arguments, so this index matches the data just set
        // on dayWheel.
        dayWheel.setSelection(days.indexOf(day));
    }

    /**
     * Returns 1 to 12, or 1 up to the current month for the current year. JRDate's month is read
     * as zero-based, hence the +1: if now.getMonth() returns 2, the list is 1, 2, 3.
     */
    private List<Integer> buildMonthList(int year) {
        JRDate now = new JRDate(System.currentTimeMillis());
        List<Integer> months = new ArrayList<>();
        int maxMonth = 12;
        if (year == now.getYear()) {
            maxMonth = now.getMonth() + 1;
        }
        for (int i = 1; i <= maxMonth; i++) {
            months.add(i);
        }
        return months;
    }

    /**
     * Starts from DateFormatter.getDaysOfMonth as the upper bound and cuts it to today's day of
     * month for the current year and month. For example, with now.getMonth() at 2 and today the
     * 9th, month 3 of the current year gives 1 to 9.
     */
    private List<Integer> buildDayList(int year, int month) {
        int maxDay = DateFormatter.getDaysOfMonth(year, month);
        JRDate now = new JRDate(System.currentTimeMillis());
        List<Integer> days = new ArrayList<>();

        if (year == now.getYear() && month == now.getMonth() + 1) {
            maxDay = now.getDayOfMonth();
        }
        for (int i = 1; i <= maxDay; i++) {
            days.add(i);
        }
        return days;
    }


    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
