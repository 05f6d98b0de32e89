/*
 * Builds rows from five list adapters (ValueAdapter, TrainAdapter, RecordBestAdapter,
 * ImageAdapter, TalkAdapter) inside a Robolectric activity and reads back the text and visibility
 * of each row's views. Every getView call passes a null convertView, so no recycled row is ever
 * handed back to an adapter. The static text helper casts the found view to TextView, so a wrong
 * id or a non-text view ends in an exception rather than an assertion message.
 */
package app.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.adapter.TalkAdapter;
import app.adapter.TrainAdapter;
import app.progress.record.RecordBestAdapter;
import app.util2.SystemUtils;
import co.evterix.app.R;
import co.evterix.talk.bean.Talk;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The plain list adapters of the shared UI: each row shows its item, and the rules that pick what a
 * row shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ListRowAdaptersTest {
    /**
     * Built anew for each test, since JUnit makes a fresh instance per test method; it gives the
     * context and resources for inflating rows and resolving colours.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Parent handed to getView for the list adapters; the image adapter is given a FrameLayout
     * instead.
     */
    private final ListView parent = new ListView(activity);

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theValueWheelShowsThePreviousValueAndHidesItsEnds() {
        // Five entries in the mode where the last argument is false. The asserts below show that
        // position 2 displays the entry one before it ("1"), and that positions 0, 3 and 4 keep
        // their value view INVISIBLE.
        ValueAdapter adapter = new ValueAdapter(new String[]{"0", "1", "2", "61", "101"}, activity, false);

        View second = adapter.getView(2, null, parent);
        assertEquals(View.VISIBLE, second.getVisibility());
        assertEquals("1", text(second, R.id.tv_value));
        // INVISIBLE rather than GONE, so these rows keep their place in the wheel.
        assertEquals(View.INVISIBLE, adapter.getView(0, null, parent).findViewById(R.id.tv_value).getVisibility());
        assertEquals(View.INVISIBLE, adapter.getView(3, null, parent).findViewById(R.id.tv_value).getVisibility());
        assertEquals(View.INVISIBLE, adapter.getView(4, null, parent).findViewById(R.id.tv_value).getVisibility());
        // in hour mode 61 is an ordinary value
        ValueAdapter hours = new ValueAdapter(new String[]{"0", "60", "61"}, activity, true);
        // With the hour flag set, position 2 shows "60", the entry just before it, and nothing
        // hides it.
        assertEquals("60", text(hours.getView(2, null, parent), R.id.tv_value));
    }

    @Test
    public void theTrainingTypesTickTheChosenRowAndTheLastRowHasNoDivider() {
        TrainAdapter adapter = new TrainAdapter(activity);
        // Each item is a map whose "type" key gives the row's name text.
        List<Map<String, Object>> items = new ArrayList<>();
        for (String type : new String[]{"Easy run", "Intervals"}) {
            Map<String, Object> item = new HashMap<>();
            item.put("type", type);
            items.add(item);
        }
        adapter.setItems(items);
        // Selects position 1, which is also the last row, so the tick check and the last-row
        // divider check fall on the same row.
        adapter.setSelectedId(1);

        View first = adapter.getView(0, null, parent);
        View last = adapter.getView(1, null, parent);
        assertEquals("Easy run", text(first, R.id.tv_train_typename));
        assertEquals(View.GONE, first.findViewById(R.id.cbx_train_tick).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.view_train_divider).getVisibility());
        assertEquals(View.VISIBLE, last.findViewById(R.id.cbx_train_tick).getVisibility());
        // Every row but the last keeps its divider visible; the last one's is INVISIBLE, not GONE,
        // so its space stays in the layout.
        assertEquals(View.INVISIBLE, last.findViewById(R.id.view_train_divider).getVisibility());
    }

    @Test
    public void theBestRecordsShowTheirFiguresAndOnlyMyOwnHaveTheArrow() {
        List<Map<String, Object>> rows = new ArrayList<>();
        // One row map with the keys the adapter is given; the asserts check tip, value and unit,
        // and none checks image or time.
        Map<String, Object> row = new HashMap<>();
        row.put("image", 0);
        row.put("tip", "Fastest 5 km");
        row.put("value", "24:10");
        row.put("time", "2026-05-01");
        row.put("unit", "min");
        rows.add(row);

        // The boolean picks the owner's view: true shows the arrow, false leaves it INVISIBLE; in
        // the owner's row the clock icon and the boundary label are GONE.
        RecordBestAdapter mine = new RecordBestAdapter(activity, true);
        mine.setData(rows);
        View myRow = mine.getView(0, null, parent);
        assertEquals(1, mine.getCount());
        assertEquals("Fastest 5 km", text(myRow, R.id.tv_record_item_tip));
        assertEquals("24:10", text(myRow, R.id.tv_record_item_value));
        assertEquals("min", text(myRow, R.id.tv_record_item_unit));
        assertEquals(View.GONE, myRow.findViewById(R.id.img_record_item_clock).getVisibility());
        assertEquals(View.GONE, myRow.findViewById(R.id.tv_record_boundry).getVisibility());
        assertEquals(View.VISIBLE, myRow.findViewById(R.id.tv_best_record_arrow).getVisibility());

        RecordBestAdapter others = new RecordBestAdapter(activity, false);
        others.setData(rows);
        assertEquals(View.INVISIBLE, others.getView(0, null, parent).findViewById(R.id.tv_best_record_arrow).getVisibility());
    }

    @Test
    public void theCertificateImagesAreOneImageViewARow() {
        // A one-entry list; getItem(0) gives back that URL string, and the row's btn_tag view is a
        // Fresco SimpleDraweeView.
        ImageAdapter adapter = new ImageAdapter(activity, List.of("http://img.example/a.jpg"));
        View row = adapter.getView(0, null, new FrameLayout(activity));
        assertTrue(row.findViewById(R.id.btn_tag) instanceof SimpleDraweeView);
        assertEquals("http://img.example/a.jpg", adapter.getItem(0));
    }

    @Test
    public void talkArticlesShowTheirReadCountOrTheirSubjectAndGreyOutWhatWasRead() {
        Gson gson = new Gson();
        // Parsed from JSON so fields are set by their serialized names: view_cnt 25000 with a
        // sub_title and a subject for a1, and view_cnt 800 with neither for a2.
        Talk read = gson.fromJson("{\"article_id\":\"a1\",\"title\":\"Pacing\",\"sub_title\":\"How to\",\"view_cnt\":25000,\"subject_name\":\"Training\"}", Talk.class);
        Talk fresh = gson.fromJson("{\"article_id\":\"a2\",\"title\":\"Shoes\",\"view_cnt\":800}", Talk.class);

        TalkAdapter list = new TalkAdapter(false, activity);
        list.addAll(List.of(read, fresh));
        // Only a1 is marked read: its title gets black_50p while a2's stays black.
        list.setReadTalkIds(Set.of("a1"));
        View readRow = list.getView(0, null, parent);
        View freshRow = list.getView(1, null, parent);
        assertEquals("Pacing", text(readRow, R.id.title));
        assertEquals("How to", text(readRow, R.id.summary));
        // 25000 reads are shown as 25.00k in English (25000 / 1000) or 2.50万 otherwise (25000 /
        // 10000), each with two decimals; 800 is shown unchanged.
        assertEquals(SystemUtils.isEnglishLanguageType() ? "25.00k" : "2.50万", text(readRow, R.id.tv_read_count));
        assertEquals("800", text(freshRow, R.id.tv_read_count));
        assertEquals(activity.getResources().getColor(R.color.black_50p), ((TextView) readRow.findViewById(R.id.title)).getCurrentTextColor());
        assertEquals(activity.getResources().getColor(R.color.black), ((TextView) freshRow.findViewById(R.id.title)).getCurrentTextColor());

        // With the first constructor flag true, the row shows the subject name in tv_subject and
        // hides the read count with GONE.
        TalkAdapter recommend = new TalkAdapter(true, activity);
        recommend.addAll(List.of(read));
        View recommended = recommend.getView(0, null, parent);
        assertEquals("Training", text(recommended, R.id.tv_subject));
        assertEquals(View.GONE, recommended.findViewById(R.id.tv_read_count).getVisibility());
    }
}
