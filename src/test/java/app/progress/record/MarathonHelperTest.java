/*
 * Seeds the marathon cache with three online marathons, then asks MarathonHelper for one: once by
 * id, then twice with id 0. Only one marathon is both signed up for and inside its race window.
 * The first id-0 lookup returns it and shows an alert naming it; the second returns null, because
 * that marathon is recorded as already shown.
 */
package app.progress.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import base.core.app.olmarathon.local.cache.ClassCache;
import co.evterix.app.bean.olmarathon.OLMarathonV2;

/**
 * Before a run: the online marathon the runner signed up for and that is racing now is told once;
 * a marathon asked for by id is found without a dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class MarathonHelperTest {

    private static OLMarathonV2 marathon(int id, String name, int isApply, long startOffset, long endOffset) {
        // Race times are in seconds since the epoch, and the offsets are relative to now. An
        // offset pair of -100 and 100 puts the window around the current moment, while -200 and
        // -100 puts it in the past. isApply 1 marks the runner as signed up.
        long now = System.currentTimeMillis() / 1000;
        OLMarathonV2 m = new OLMarathonV2();
        m.marathonId = id;
        m.marathonName = name;
        m.isApply = isApply;
        m.applyMeter = 21097;
        m.subjectName = "Half";
        m.raceStartTime = now + startOffset;
        m.raceEndTime = now + endOffset;
        return m;
    }

    @Test
    public void theRacingMarathonSignedUpForIsToldOnce() {
        // Marathon 1 is racing but not joined, 2 is joined but over, and 3 is both joined and
        // racing now.
        new ClassCache().cacheMarathons(Arrays.asList(
                marathon(1, "Not joined", 0, -100, 100),
                marathon(2, "Over", 1, -200, -100),
                marathon(3, "Spring Online", 1, -100, 100)));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // Asking by id 3 returns that marathon without showing any dialog.
        assertEquals(3, MarathonHelper.getOnlineMarathon(activity, 3).marathonId);
        assertNull(ShadowDialog.getLatestDialog());

        OLMarathonV2 found = MarathonHelper.getOnlineMarathon(activity, 0);
        // The main looper is idled so any dialog work queued on the main thread runs before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, found.marathonId);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("Spring Online"));
        assertTrue(MarathonHelper.wasDialogShown(found));
        // Once marathon 3's dialog has been shown, the same id-0 lookup returns null, which keeps
        // the notice to one showing.
        assertNull(MarathonHelper.getOnlineMarathon(activity, 0));
    }
}
