/*
 * Checks the place form's path: a run stored locally is picked in the run history, its ids go to
 * the path editor, and the percentages the editor returns set the track length. Each screen is
 * built by Robolectric from the intent the previous one started, and results are handed back with
 * receiveResult, so the test plays both sides of every startActivityForResult.
 */
package co.evterix.solnolio.ui.edit;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.tap;
import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.grouter.GRouter;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import co.evterix.app.domain.RunRecord;
import co.evterix.app.ui.record.RecordHistoryActivity;
import co.evterix.solnolio.R;

/** A place's form takes its path from a run picked in the run history and cut in the path editor. */
@RunWith(RobolectricTestRunner.class)
public class SolnoLioEditActivityTest {

    @Test
    public void aPickedRunCutInThePathEditorGivesTheTracksLength() throws Exception {
        RunRecord run = new RunRecord();
        run.fid = 7;
        run.postRunId = 70;
        run.meter = 3000;
        run.lasttime = new DateTime(2024, 6, 1, 7, 0).getMillis() / 1000;
        // Saved so the run history has exactly one entry to list.
        run.save();
        Application app = RuntimeEnvironment.getApplication();
        // The route URI carries domainId d1; the shadow application records the started intent,
        // which is then built into the real form.
        GRouter.getInstance().startActivity(app, "priradex://solnolio_edit?domainId=d1");
        SolnoLioEditActivity form = Robolectric.buildActivity(SolnoLioEditActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();

        tap(form.findViewById(R.id.linearlayout_choose_run_record));
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        RecordHistoryActivity history = Robolectric.buildActivity(RecordHistoryActivity.class, pick).setup().get();
        waitFor(() -> history.list_view.getExpandableListAdapter().getGroupCount() == 1);
        // In an expandable list's flat positions, 0 is the single group's header, so 1 is the
        // saved run under it.
        history.list_view.performItemClick(null, 1, 0);
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, shadowOf(history).getResultIntent());

        tap(form.findViewById(R.id.tv_domain_path_edit));
        Intent cut = shadowOf(form).getNextStartedActivityForResult().intent;
        // The path editor is asked for the picked run by both of its ids.
        assertEquals(7, cut.getIntExtra("fid", 0));
        assertEquals(70, cut.getIntExtra("postRunId", 0));
        // start 25 and end 75 keep half of the 3000 m run: (75 - 25) / 100 × 3000 = 1500.
        shadowOf(form).receiveResult(cut, Activity.RESULT_OK, new Intent().putExtra("start", 25f).putExtra("end", 75f));
        assertEquals("1500", ((TextView) form.findViewById(R.id.textview_track_distance)).getText().toString());
    }
}
