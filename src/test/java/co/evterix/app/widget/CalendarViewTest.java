/*
 * Robolectric tests of the month calendar view. Each test sets data, measures and lays out the
 * view at its own size, then draws onto a bitmap canvas, since the day boundaries from
 * getBoundarys are read only after drawing. The tests check those boundaries and the month shown.
 * They also check that an ACTION_DOWN at a day's centre reaches the listener exactly once, even
 * after a second draw.
 */
package co.evterix.app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import co.evterix.app.bean.olmarathon.OLMarathonV2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The month calendar of runs and online marathons: each day of this month is a tap target that
 * tells whether a marathon was that day, and a tap hands its day on.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarViewTest {
    /**
     * A bare Activity gives the view a context; JUnit creates a new test instance, and so a new
     * activity, for each test.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void eachDayOfTheMonthIsATargetAndATapOnAMarathonDayHandsItOn() {
        CalendarView view = new CalendarView(activity);
        SparseArray<OLMarathonV2> marathons = new SparseArray<>();
        OLMarathonV2 marathon = new OLMarathonV2();
        // Marathons are keyed by day of the month, so day 5 has one.
        marathons.put(5, marathon);
        view.setData(new int[42], List.of(3, 5), marathons, null);
        List<CalendarView.Boundary> tapped = new ArrayList<>();
        view.setCalendarListener(tapped::add);

        // UNSPECIFIED lets the view choose its own size, which the layout and the bitmap then use.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.draw(new Canvas(Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888)));

        List<CalendarView.Boundary> days = view.getBoundarys();
        // There is one boundary per day of the current month, for example 30 in a 30-day month, so
        // the list index is the day minus one.
        assertEquals(Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH), days.size());
        CalendarView.Boundary third = days.get(2);
        CalendarView.Boundary fifth = days.get(4);
        assertEquals(3, third.dateDay);
        // Day 3 is in the list passed to setData but has no marathon, so its type is 0. Day 5 has
        // a marathon and is type 1.
        assertEquals(0, third.type);
        assertNull(third.olMarathon);
        assertEquals(1, fifth.type);
        assertNotNull(fifth.olMarathon);

        // The tap lands at the centre of day 5's rectangle, halfway between its two corners.
        float x = (fifth.pointLeftTop.x + fifth.pointRightBottom.x) / 2f;
        float y = (fifth.pointLeftTop.y + fifth.pointRightBottom.y) / 2f;
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN is enough for the view to report a tap; no ACTION_UP is sent.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));

        assertEquals(1, tapped.size());
        assertEquals(5, tapped.get(0).dateDay);
    }

    @Test
    public void aDateInTheNextMonthShowsThatMonth() {
        CalendarView view = new CalendarView(activity);
        // A null marathon map and an empty day list are accepted.
        view.setData(new int[42], List.of(), null, null);
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);

        // setCalendarData switches the view to the date's month, and the view is drawn again so
        // the boundaries follow.
        view.setCalendarData(next.getTime());
        view.draw(new Canvas(Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888)));

        // Calendar months start at 0, so 1 is added; for an April date the text is the year, a
        // dash and 4, with no leading zero.
        assertEquals(next.get(Calendar.YEAR) + "-" + (next.get(Calendar.MONTH) + 1), view.getYearAndmonth());
        // The boundary count follows the shown month's length, not the current month's length.
        assertEquals(next.getActualMaximum(Calendar.DAY_OF_MONTH), view.getBoundarys().size());
    }

    @Test
    public void aTapAfterTheCalendarIsDrawnAgainIsHandedOnOnce() {
        CalendarView view = new CalendarView(activity);
        SparseArray<OLMarathonV2> marathons = new SparseArray<>();
        marathons.put(5, new OLMarathonV2());
        view.setData(new int[42], List.of(), marathons, null);
        List<CalendarView.Boundary> tapped = new ArrayList<>();
        view.setCalendarListener(tapped::add);
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        // Drawing twice must not add the boundaries a second time; otherwise the tap below would
        // reach the listener once per draw.
        view.draw(canvas);

        CalendarView.Boundary fifth = view.getBoundarys().get(4);
        float x = (fifth.pointLeftTop.x + fifth.pointRightBottom.x) / 2f;
        float y = (fifth.pointLeftTop.y + fifth.pointRightBottom.y) / 2f;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));

        assertEquals(1, tapped.size());
    }
}
