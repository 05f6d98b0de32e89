/*
 * Checks the bar chart's scrolling and its bar heights by drawing it into a Canvas subclass that
 * records the rectangle of each drawRoundRect call. Touches are fed straight to onTouchEvent at a
 * fixed y, and positions are read back after waiting on the background executor. The fixed screen
 * size and density make the pixel positions repeatable between runs.
 */
package co.evterix.training.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.util2.BackgroundExecutor;

/**
 * Training: the bar chart scrolls with a drag, glides on after it, and stays put on a tap.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h838dp-420dpi")
public class BarChartViewTest {

    /** Where the first bar is drawn, once the glide after the last touch has ended. */
    private static float firstBarLeft(BarChartView chart) throws Exception {
        // Blocks until an empty task submitted to the background executor has run before drawing,
        // so the glide's work queued ahead of it has had its turn.
        BackgroundExecutor.getInstance().getExecutor().submit(() -> { }).get();
        List<Float> lefts = new ArrayList<>();
        chart.onDraw(new Canvas() {
            @Override
            public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
                lefts.add(rect.left);
            }
        });
        // The first recorded rectangle belongs to the leftmost bar drawn.
        return lefts.get(0);
    }

    private static void touch(BarChartView chart, int action, float x) {
        // Event time 0 and y = 100 for every touch; only the action and x vary.
        chart.onTouchEvent(MotionEvent.obtain(0, 0, action, x, 100, 0));
    }

    @Test
    public void aTapAfterADragLeavesTheChartWhereItIs() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BarChartView chart = new BarChartView(host, null);
        List<BarChartView.BarItem> items = new ArrayList<>();
        // Sixty bars, enough that the chart has room to scroll.
        for (int i = 0; i < 60; i++) {
            BarChartView.BarItem item = new BarChartView.BarItem(String.valueOf(i + 1), 5);
            item.value = 10;
            items.add(item);
        }
        chart.setItems(items);
        float start = firstBarLeft(chart);

        touch(chart, MotionEvent.ACTION_DOWN, 500);
        // A 10 px drag to the left, from 500 to 490, must move the bars left.
        touch(chart, MotionEvent.ACTION_MOVE, 490);
        touch(chart, MotionEvent.ACTION_UP, 490);
        float dragged = firstBarLeft(chart);
        assertTrue(dragged < start);

        touch(chart, MotionEvent.ACTION_DOWN, 500);
        // Down and up at the same x give a zero move, so the drawn position must not change.
        touch(chart, MotionEvent.ACTION_UP, 500);
        assertEquals(dragged, firstBarLeft(chart), 0);
    }

    /** Tops of the bars drawn, background and foreground in turn. */
    private static List<Float> barTops(BarChartView chart) {
        List<Float> tops = new ArrayList<>();
        chart.onDraw(new Canvas() {
            @Override
            public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
                tops.add(rect.top);
                // Each drawn rectangle must have its top at or above its bottom, checked for every
                // bar.
                assertTrue(rect.top <= rect.bottom);
            }
        });
        return tops;
    }

    @Test
    public void barsWithoutAValueStayInsideTheChart() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BarChartView chart = new BarChartView(host, null);
        List<BarChartView.BarItem> items = new ArrayList<>();
        items.add(new BarChartView.BarItem("1", 4));
        items.add(new BarChartView.BarItem("2", 8));
        chart.setItems(items);
        List<Float> tops = barTops(chart);
        // Per bar, tops come in the order background then foreground, so indexes 0 and 2 are the
        // two backgrounds and must be at one height.
        assertEquals(tops.get(0), tops.get(2));
        // The bar built with 8 rises above the one built with 4, and both stay below the
        // background top and within the view.
        assertTrue(tops.get(3) >= 0 && tops.get(3) < tops.get(1) && tops.get(1) < tops.get(0));

        List<BarChartView.BarItem> zeros = new ArrayList<>();
        zeros.add(new BarChartView.BarItem("1", 0));
        chart.setItems(zeros);
        // With 0, the foreground's top sits at the same height as the background top measured
        // before.
        assertEquals(tops.get(0), barTops(chart).get(1));
    }
}
