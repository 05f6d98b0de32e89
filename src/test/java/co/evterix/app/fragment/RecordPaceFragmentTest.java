/*
 * Checks the split list built from a run record's kilometre nodes, once through the fragment's
 * inflated RecyclerView and once through getPaceNodes directly.
 */
package co.evterix.app.fragment;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.core.base.record.KiloNodes;
import co.evterix.app.R;
import co.evterix.app.domain.RunRecord;

/** The split list of one run at 1000 m: a row per stored kilometre node with its pace and time. */
@RunWith(RobolectricTestRunner.class)
public class RecordPaceFragmentTest {

    @Test
    public void kilometreSplitsShowEachNodesPaceAndTime() {
        RunRecord record = new RunRecord();
        record.meter = 2000;
        record.second = 620;
        // In each bracket the metre mark comes first and the cumulative seconds second, so the
        // second kilometre took 620 - 300 = 320 s.
        record.kilonNodeTime = "[1000,300,0,0,1]-[2000,620,0,0,2]";
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecordPaceFragment fragment = RecordPaceFragment.newInstance(record, 1000);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
        // Measuring and laying out the list makes it create its row views, which getChildAt reads
        // below.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        TextView pace = list.getChildAt(1).findViewById(R.id.tv_detail_pace);
        TextView time = list.getChildAt(1).findViewById(R.id.tv_detail_duration);
        // The 320 s of the second kilometre shows as 5'20", while the duration column shows the
        // cumulative 620 s as 00:10:20.
        assertEquals("5'20\"", pace.getText().toString());
        assertEquals("00:10:20", time.getText().toString());
    }

    @Test
    public void aRunShorterThanTheLapHasOneRowWithItsTotals() {
        RunRecord record = new RunRecord();
        record.meter = 1500;
        record.second = 450;
        record.kilonNodeTime = "[1000,300,0,0,1]";

        // toBlocking().first() waits for the first list the observable emits. The run's 1500 m
        // never reaches the 2000 m lap, so the single row carries the record's totals of 1500 m
        // and 450 s rather than the 1000 m node.
        List<KiloNodes.KiloNode> rows = new RecordPaceFragment().getPaceNodes(record, 2000).toBlocking().first();

        assertEquals(1, rows.size());
        assertEquals(1500, rows.get(0).meter);
        assertEquals(450, rows.get(0).duration);
    }
}
