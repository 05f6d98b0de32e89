/*
 * Launches the badge share page on its own, once with a badge given as a "badge_json" extra and
 * once with no extras at all, then reads the text views the page fills in. Each test builds a
 * fresh activity from its intent, so nothing is shared between the two cases.
 */
package co.evterix.badge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import co.evterix.badge.R;

/**
 * Badges: the share page shows the badge it is given (title, when it was won, its text) above the
 * share bar; close leaves it.
 */
@RunWith(RobolectricTestRunner.class)
public class BadgeShareActivityTest {

    @Test
    public void theGivenBadgeShows() {
        // The "createtime" is in seconds. 1704110400 is noon UTC on 2024-01-01, which the date
        // line at 227 expects. The description holds a "\r\r" pair that the page is expected to
        // show as one line break.
        String json = "{\"badgeId\":5555,\"title\":\"10 km\",\"isAcquire\":true,\"createtime\":1704110400,"
                + "\"description\":\"Ran 10 km\r\rin one go\"}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BadgeShareActivity.class)
                .putExtra("badge_json", json);
        // setup() runs create, start and resume, so the views are filled before the assertions
        // read them.
        BadgeShareActivity activity = Robolectric.buildActivity(BadgeShareActivity.class, intent).setup().get();

        assertEquals("10 km", ((TextView) activity.findViewById(R.id.tv_upgrade_title)).getText().toString());
        assertEquals("于 2024.01.01 获得此勋章", ((TextView) activity.findViewById(R.id.tv_acquire_time)).getText().toString());
        // The pair of carriage returns in the JSON comes out as a single "\n" in the shown text.
        assertEquals("Ran 10 km\nin one go", ((TextView) activity.findViewById(R.id.tv_upgrade_detail)).getText().toString());
        // The badge-count view is expected to stay hidden when the page shows this one badge.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_badges_number).getVisibility());

        // Tapping close must finish the activity; isFinishing() reports that at once, with no
        // looper idling needed.
        activity.findViewById(R.id.iv_close).performClick();
        assertTrue(activity.isFinishing());
    }

    /** The route opened with no badge (a link without its badge_json) shows an empty card. */
    @Test
    public void withoutABadgeThePageStillOpens() {
        // An intent with no extras, standing for a route opened without its badge.
        BadgeShareActivity activity = Robolectric.buildActivity(BadgeShareActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BadgeShareActivity.class)).setup().get();

        // The page must not close itself for lack of a badge; its title is simply left empty.
        assertFalse(activity.isFinishing());
        assertEquals("", ((TextView) activity.findViewById(R.id.tv_upgrade_title)).getText().toString());
    }
}
