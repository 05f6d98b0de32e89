/*
 * Tests the pace-detail screen under Robolectric, against a MockWebServer that is started before
 * each test and shut down after it. The first test saves a run with two kilometre nodes and opens
 * the screen on that run's fid. It then idles the main looper until the list has an adapter and
 * checks that each row holds the time of its own kilometre. The second test builds the adapter
 * straight from seven nodes and binds the row after the fifth kilometre. findList searches the
 * screen's view tree for the list.
 */
package co.evterix.app.activity.record;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.grouter.GComponentCenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.base.record.KiloNodes;
import app.util2.ServerConfig;
import app.util2.TimeFormatter;
import co.evterix.app.activity.record.record_data.view.PaceAdapter;
import co.evterix.app.domain.RunRecord;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * A run's pace detail, opened from its record's pace card: a row a kilometre, each with the pace
 * of that kilometre alone.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordPaceDetailActivityTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheApiAtTheLocalServer() throws Exception {
        server.start();
        // Points the API at this test's server before any screen opens, so the screen's request
        // reaches it and not a real host.
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        // Shutting down after each test frees the port, and every test starts on a fresh server.
        server.shutdown();
    }

    @Test
    public void eachKilometreShowsItsOwnPace() throws Exception {
        RunRecord stored = new RunRecord();
        stored.fid = 301;
        stored.meter = 2000;
        stored.second = 620;
        stored.content = "[30.1,120.1]-[30.2,120.2]";
        // Two nodes: 1,000 m reached at 300 s and 2,000 m at 620 s. The paces expected below are
        // 300 and 620 − 300 = 320.
        stored.kilonNodeTime = "[1000,300,0,0,1]-[2000,620,0,0,2]";
        GComponentCenter.RecordDataServiceImpl().save(stored);
        server.enqueue(new MockResponse().setBody("{\"ret\":1,\"msg\":\"not found\"}"));

        Application app = RuntimeEnvironment.getApplication();
        Intent opened = new Intent(app, RecordPaceDetailActivity.class).putExtra("fid", 301).putExtra("postRunId", 0);
        RecordPaceDetailActivity activity = Robolectric.buildActivity(RecordPaceDetailActivity.class, opened).setup().get();
        RecyclerView list = findList(activity.getWindow().getDecorView());
        // Polls up to 100 times at 50 ms, about 5 s, idling the main looper so that posted work
        // runs. If no adapter is ever set, the assertNotNull below fails.
        for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        PaceAdapter rows = (PaceAdapter) list.getAdapter();
        assertNotNull(rows);
        assertEquals(2, rows.getItemCount());
        assertEquals(300, rows.getItem(0).pace);
        assertEquals(320, rows.getItem(1).pace);
        // The stored run lacks its steps: the screen then asks the server, which must be this test's, not the next one's.
        waitFor(() -> server.getRequestCount() > 0);
    }

    @Test
    public void aRunPastFiveKilometresShowsTheTimeSoFarAfterTheFifth() {
        // Seven nodes, one every 1,000 m and 300 s, so the fifth node stands at 1,500 s.
        PaceAdapter rows = new PaceAdapter(KiloNodes.KiloNode.fromJson(
                "[[1000,300],[2000,600],[3000,900],[4000,1200],[5000,1500],[6000,1800],[7000,2100]]"), 0, 0);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        // Position 5 follows the five kilometre rows at 0–4. Taking the view type from
        // getItemViewType(5) yields the holder that is cast to DescVH below.
        PaceAdapter.VH summary = rows.onCreateViewHolder(parent, rows.getItemViewType(5));
        rows.onBindViewHolder(summary, 5);

        // The expected time is built with TimeFormatter from the fifth node's 1,500 s, so the test
        // does not depend on that formatter's output.
        assertEquals("5公里累计用时 " + TimeFormatter.formatDuration(1500),
                ((PaceAdapter.DescVH) summary).textView.getText().toString());
    }

    /**
     * Depth-first search in child order: returns the first RecyclerView found, or null when the
     * tree holds none.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
