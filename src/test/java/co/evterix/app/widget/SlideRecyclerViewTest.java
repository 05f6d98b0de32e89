/*
 * Exercises SlideRecyclerView with a small fixed adapter laid out at 400 by 800 px. Header and
 * footer views sit before and after the adapter's rows, while getAdapter still returns the
 * caller's adapter. In a two-column grid the header takes a full-width span. A left drag scrolls a
 * row open by the distance dragged, and closeOpenedItem scrolls it back. The helpers build the
 * list with a given layout manager and force a measure and layout pass, since the list is never
 * attached to a window.
 */
package co.evterix.app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The list whose rows slide left to show their menu, with header and footer rows around the rows of
 * its adapter.
 */
@RunWith(RobolectricTestRunner.class)
public class SlideRecyclerViewTest {
    /**
     * Only supplies the context for the views; JUnit makes a new instance, and so a new activity,
     * for each test.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** Three rows that take taps (as rows with a click listener do), each a main part of the list's width and a 100 px menu. */
    private static class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The first child, 400 px wide, fills the 400 px row; the second, 100 px wide, lies
            // beyond it and is what a left scroll brings into view.
            LinearLayout row = new LinearLayout(parent.getContext());
            row.addView(new TextView(parent.getContext()), new LinearLayout.LayoutParams(400, 100));
            row.addView(new TextView(parent.getContext()), new LinearLayout.LayoutParams(100, 100));
            row.setLayoutParams(new RecyclerView.LayoutParams(400, 100));
            // A clickable row takes the down event, as a row with a click listener would.
            row.setClickable(true);
            return new RecyclerView.ViewHolder(row) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) ((ViewGroup) holder.itemView).getChildAt(0)).setText("row " + position);
        }

        @Override
        public int getItemCount() {
            // Three rows of 100 px fit easily in the 800 px list, so every row is laid out at
            // once.
            return 3;
        }
    }

    /**
     * Sets the layout manager and then the adapter; the caller adds headers and lays the list out.
     */
    private SlideRecyclerView list(RecyclerView.LayoutManager layout, Rows rows) {
        SlideRecyclerView list = new SlideRecyclerView(activity);
        list.setLayoutManager(layout);
        list.setAdapter(rows);
        return list;
    }

    /**
     * Measures at exactly 400 by 800 px and lays out at the origin, since a list with no window
     * gets no layout pass otherwise.
     */
    private static void layout(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 800);
    }

    @Test
    public void headersAndFootersStandAroundTheAdaptersRows() {
        Rows rows = new Rows();
        SlideRecyclerView list = list(new LinearLayoutManager(activity), rows);
        TextView header = new TextView(activity);
        TextView footer = new TextView(activity);
        list.addHeaderView(header);
        list.addFooterView(footer);
        layout(list);

        assertSame(rows, list.getAdapter());
        // One header, three rows and one footer: 1 + 3 + 1 = 5 children, in that order.
        assertEquals(5, list.getChildCount());
        assertSame(header, list.getChildAt(0));
        assertSame(footer, list.getChildAt(4));
        // Child 1 is the adapter's position 0, pushed down one place by the header.
        assertEquals("row 0", ((TextView) ((ViewGroup) list.getChildAt(1)).getChildAt(0)).getText().toString());
        assertTrue(list.isHeaderView(header));
        assertTrue(list.isFooterView(footer));
        assertEquals(1, list.getFootersCount());
    }

    @Test
    public void inAGridTheHeaderTakesTheWholeWidth() {
        SlideRecyclerView list = list(new GridLayoutManager(activity, 2), new Rows());
        list.addHeaderView(new TextView(activity));

        // After addHeaderView the list's grid is expected to be a HeaderViewGridLayoutManager, not
        // the plain one passed in.
        GridLayoutManager grid = (GridLayoutManager) list.getLayoutManager();
        assertTrue(grid instanceof HeaderViewGridLayoutManager);
        // Position 0 is the header and spans both columns; position 1 is the adapter's first row
        // and takes one column.
        assertEquals(2, grid.getSpanSizeLookup().getSpanSize(0));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(1));
    }

    @Test
    public void draggingARowLeftShowsItsMenuAndAnotherTouchClosesIt() {
        SlideRecyclerView list = list(new LinearLayoutManager(activity), new Rows());
        layout(list);
        // Rows are 100 px tall and there is no header, so child 1 lies between y 100 and 200 and
        // the touches at y 150 land on it.
        ViewGroup row = (ViewGroup) list.getChildAt(1);
        long start = SystemClock.uptimeMillis();

        // Down at x 300, then moves to x 250 and x 220: a leftward drag of 80 px in all.
        list.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 300, 150, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(start, start + 100, MotionEvent.ACTION_MOVE, 250, 150, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(start, start + 200, MotionEvent.ACTION_MOVE, 220, 150, 0));

        // The row scrolls by the whole drag from the down point, 300 - 220 = 80, which stays
        // within the 100 px menu.
        assertEquals(80, row.getScrollX());
        list.closeOpenedItem();
        assertEquals(0, row.getScrollX());
    }
}
