/*
 * Draws the week's kilometres through the MonthChart base class, giving it the index of the day to
 * mark and then asking it to redraw.
 */
package co.evterix.middleware.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Calendar;

import co.evterix.app.widget.MonthChart;

/**
 * The home page's chart of this week's kilometres, Monday first, today's bar marked.
 */
public class MainPageWeekChart extends MonthChart {

    public MainPageWeekChart(Context context) {
        super(context);
    }

    public MainPageWeekChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainPageWeekChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setKiloMeters(float[] kilometers) {
        // Calendar counts Sunday as 1 and Monday as 2, so adding 5 and taking mod 7 makes Monday
        // 0. Monday gives (2+5)%7=0, and Sunday gives (1+5)%7=6.
        int today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
        setChartData(kilometers, today);
        refreshChart();
    }
}
