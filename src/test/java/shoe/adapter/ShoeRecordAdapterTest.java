/*
 * Checks ShoeRecordAdapter under Robolectric, each test in its own activity and adapter. The first
 * test feeds four runs of 2024, two of which share fid 3. It then checks the row order, the month
 * titles, the totals and the February title and fraud rows as rendered. The second test sets the
 * new-registration flag in PreferenceStore and checks that the dialog's OK button starts
 * ProfileEditActivity.
 */
package shoe.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Calendar;

import app.util2.PreferenceStore;
import co.evterix.app.domain.RunRecord;
import co.evterix.middleware.activity.account.ProfileEditActivity;
import co.evterix.shoe.R;
import co.evterix.shoe.bean.ShoeMonthTips;

/**
 * A shoe's runs under month titles, newest first: a run listed twice (same fid) counts once, and a
 * fraud-flagged run is listed but left out of the totals.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoeRecordAdapterTest {

    /**
     * Builds a run of 1800 s at noon on the given day of 2024; lasttime is kept in seconds, so the
     * millisecond clock is divided by 1000, and fraud is stored as given, 1 marking a flagged run.
     */
    private static RunRecord run(int fid, int month, int day, int meter, int fraud) {
        Calendar at = Calendar.getInstance();
        // Calendar months count from 0, hence month - 1: run(3, 2, 5, ...) lands on 5 February.
        // The milliseconds left from getInstance are cut off by the division by 1000 below.
        at.set(2024, month - 1, day, 12, 0, 0);
        RunRecord record = new RunRecord();
        record.fid = fid;
        record.meter = meter;
        record.second = 1800;
        record.lasttime = at.getTimeInMillis() / 1000;
        record.is_fraud = fraud;
        return record;
    }

    @Test
    public void runsAreGroupedByMonthNewestFirstWithFraudLeftOutOfTheTotals() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ShoeRecordAdapter adapter = new ShoeRecordAdapter(host);
        RunRecord a = run(1, 1, 10, 5000, 0);
        RunRecord b = run(2, 1, 20, 3000, 1);
        RunRecord c = run(3, 2, 5, 10000, 0);
        // The fourth run repeats fid 3 on 6 February with 7000 m. The asserts below show it is
        // neither listed nor counted, and that c, the first run listed with that fid, is the one
        // kept.
        adapter.setRecords(Arrays.asList(a, b, c, run(3, 2, 6, 7000, 0)));
        adapter.setYear(2024);

        // Five rows: a February title, c, a January title, b and a.
        assertEquals(5, adapter.getCount());
        assertEquals(2, ((ShoeMonthTips) adapter.getItem(0)).month);
        // February, the newer month, comes first, and c is its only run row.
        assertSame(c, adapter.getItem(1));
        ShoeMonthTips january = (ShoeMonthTips) adapter.getItem(2);
        // January lists both a and b, but b is fraud-flagged, so the month's count is 1.
        assertEquals(1, january.monRecordCount);
        assertSame(b, adapter.getItem(3));
        assertSame(a, adapter.getItem(4));
        assertEquals(Arrays.asList(3, 5), adapter.getTitlePositions());
        // 5000 m from a plus 10000 m from c. The flagged b's 3000 m and the duplicate's 7000 m are
        // not added.
        assertEquals(15000, adapter.getTotalDistance());
        assertTrue(adapter.hasFraud());

        FrameLayout parent = new FrameLayout(host);
        View february = adapter.getView(0, null, parent);
        // February's title shows c's 10000 m as 10.00 km.
        assertEquals("2月:10.00KM", ((TextView) february.findViewById(R.id.tv_month_tips_title)).getText().toString());
        assertEquals("2次", ((TextView) february.findViewById(R.id.tv_record_history_year_times)).getText().toString());
        View fraud = adapter.getView(3, null, parent);
        // Row 3 is b, the flagged run, so its warning icon shows.
        assertEquals(View.VISIBLE, fraud.findViewById(R.id.img_icon_warn).getVisibility());
        // Row 4 holds a, the last row, and its boundary view is invisible.
        assertEquals(View.INVISIBLE, adapter.getView(4, null, parent).findViewById(R.id.tv_record_boundry).getVisibility());
    }

    /** A runner who registered anew and has not filled in the profile is asked to: OK opens the profile editor. */
    @Test
    public void aNewRunnerIsSentToTheProfileEditor() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ShoeRecordAdapter adapter = new ShoeRecordAdapter(host);
        // The flag is written to the store under the adapter's registerTestKey before asking, so
        // showRegisterDialog sees a runner who registered anew.
        PreferenceStore.getInstance(adapter.registerTestKey).putBoolean(ShoeRecordAdapter.REGISTER_BY_NEW_KEY, true);

        // True means the dialog was shown, so the latest dialog Robolectric recorded is that one.
        assertTrue(adapter.showRegisterDialog(host));
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        // The OK click should have started the profile editor from the host activity.
        Intent edit = shadowOf(host).getNextStartedActivity();
        assertEquals(ProfileEditActivity.class.getName(), edit.getComponent().getClassName());
    }
}
