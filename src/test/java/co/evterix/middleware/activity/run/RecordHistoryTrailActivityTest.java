/*
 * Stores two runs in the phone's database and opens the run-history picker through its router URL.
 * It then polls the main looper until the list has rows, and checks that the runs are listed and
 * the empty view is hidden.
 */
package co.evterix.middleware.activity.run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import com.grouter.GRouter;

import co.evterix.app.domain.RunRecord;
import co.evterix.middleware.R;

/** Choosing a run for a photo or card: the runs kept on the phone are listed. */
@RunWith(RobolectricTestRunner.class)
public class RecordHistoryTrailActivityTest {

    @Test
    public void theStoredRunsAreListed() throws Exception {
        // Each fid gets its own distance and time, so the two rows are separate records. For
        // example, fid 2 stores 10000 m over 3600 s.
        for (int fid = 1; fid <= 2; fid++) {
            RunRecord record = new RunRecord();
            record.fid = fid;
            record.meter = 5000 * fid;
            record.second = 1800 * fid;
            record.lasttime = 1700000000L + fid;
            record.save();
        }
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://record_history_trail");
        RecordHistoryTrailActivity activity = Robolectric.buildActivity(RecordHistoryTrailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ListView list = activity.findViewById(R.id.list);
        // The list loads asynchronously. This waits up to 50 rounds of a 100 ms sleep plus a
        // looper idle, about five seconds, before letting the assertion fail.
        for (int i = 0; i < 50 && list.getAdapter().getCount() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The check is at least two, not exactly two, so other runs already in the database don't
        // break it.
        assertTrue(list.getAdapter().getCount() >= 2);
        assertEquals(View.GONE, list.getEmptyView().getVisibility());
    }
}
