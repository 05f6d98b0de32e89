/*
 * Picks countdown choices from the settings list and checks their effect on the saved countdown
 * and on FirstPauseTip. Choosing stores the value and closes the screen; a reopened screen shows
 * the stored choice as checked, and position 0 turns the countdown off.
 */
package co.evterix.middleware.activity.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.common.cache.prefs.tips.FirstPauseTip;
import co.evterix.app.preferences.MySharedPreferences;

/**
 * The countdown before a run, as the run settings open it: a choice of seconds is kept for the
 * start screen's countdown, "off" turns the countdown off.
 */
@RunWith(RobolectricTestRunner.class)
public class CountDownSettingActivityTest {

    @Test
    public void theChosenSecondsAreKeptAndOffTurnsItOff() {
        CountDownSettingActivity activity = Robolectric.buildActivity(CountDownSettingActivity.class).setup().get();
        ListView list = findList(activity);
        // Position 2 is expected to store a countdown of 5 seconds and close the screen.
        list.performItemClick(list.getChildAt(2), 2, 2);

        assertTrue(activity.isFinishing());
        assertTrue(new FirstPauseTip().shouldShow());
        assertEquals(5, MySharedPreferences.getInstance().getCountDownConfig().getCountDownMax());

        CountDownSettingActivity again = Robolectric.buildActivity(CountDownSettingActivity.class).setup().get();
        ListView choices = findList(again);
        // The saved choice is checked again on a new instance.
        assertEquals(2, choices.getCheckedItemPosition());
        choices.performItemClick(choices.getChildAt(0), 0, 0);
        assertFalse(new FirstPauseTip().shouldShow());
    }

    private static ListView findList(CountDownSettingActivity activity) {
        // The list is the first child of the content view; measure(0, 0) passes unspecified specs,
        // and the layout creates the rows that getChildAt returns.
        ListView list = (ListView) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }
}
