/*
 * Exercises the home calendar's gesture and slide classes directly on a CalendarLayout, reading
 * its scrollY after each step. It also checks that an event list laid out inside a HomeScrollView
 * locates that page and restores its scrolling flags when a touch ends. No real gestures are
 * replayed: onScroll and applyTransformation are called by hand with chosen values.
 */
package co.evterix.middleware.widget.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.calendar.ui.CalendarGestureListener;
import app.calendar.ui.CalendarSlideAnimation;
import co.evterix.middleware.calendar.CalendarState;
import co.evterix.middleware.widget.HomeScrollView;

/** The home calendar: dragged by the finger's steps, slid open or shut, and its event list handing the scroll to the page. */
@RunWith(RobolectricTestRunner.class)
public class HomeCalendarScrollTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theCalendarFollowsTheDragAndSlidesOpenOrShut() {
        CalendarLayout calendar = new CalendarLayout(context);
        CalendarGestureListener drag = new CalendarGestureListener(calendar);
        assertTrue(drag.onDown(null));
        // The scroll distances add up: 30 up, then 10 back, leaves 20.
        drag.onScroll(null, null, 0, 30f);
        drag.onScroll(null, null, 0, -10f);
        assertEquals(20, calendar.getScrollY());

        // each frame of the slide moves the calendar by what its time adds, its whole distance by the end:
        // up to shut it, down to open it
        CalendarSlideAnimation close = new CalendarSlideAnimation(calendar, CalendarState.CLOSE, 5f);
        // Half the time with a distance of 5 takes 20 to 17, and the full time then leaves 15, so
        // the two frames add up to the whole 5.
        close.applyTransformation(0.5f, new Transformation());
        assertEquals(17, calendar.getScrollY());
        close.applyTransformation(1f, new Transformation());
        assertEquals(15, calendar.getScrollY());
        // A fresh opening slide run straight to its end adds the 5 back in one frame.
        new CalendarSlideAnimation(calendar, CalendarState.OPEN, 5f).applyTransformation(1f, new Transformation());
        assertEquals(20, calendar.getScrollY());
    }

    @Test
    public void theEventListFindsThePageAndHandsTheScrollBackOnRelease() {
        HomeScrollView page = new HomeScrollView(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        View calendar = new View(context);
        HomeCalendarEventScrollView events = new HomeCalendarEventScrollView(context);
        content.addView(calendar, new LinearLayout.LayoutParams(100, 300));
        content.addView(events, new LinearLayout.LayoutParams(100, 500));
        page.addView(content);
        // The page is 600 high while its content holds a 300-high calendar and a 500-high list, so
        // it has room to scroll; the page lookup is checked only after this measure and layout.
        page.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 100, 600);

        assertSame(page, events.homeScrollView);
        assertSame(calendar, page.getView1());

        // Both flags are turned off first, so the asserts after the release show the list switched
        // them back on.
        events.setNestedScrollingEnabled(false);
        page.setVerticalScrollBarEnabled(false);
        events.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue(events.isNestedScrollingEnabled());
        assertTrue(page.isVerticalScrollBarEnabled());
    }
}
