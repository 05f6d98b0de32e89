/*
 * Checks that PriradexFragmentActivity's top bar shows the title set on the activity and that its
 * left button finishes the screen.
 */
package co.evterix.app.activity.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import co.evterix.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PriradexFragmentActivityTest {

    @Test
    public void theTopBarShowsTheTitleAndItsBackButtonClosesTheScreen() {
        PriradexFragmentActivity activity = Robolectric.buildActivity(PriradexFragmentActivity.class).setup().get();

        activity.setTitle("Crew settings");
        assertEquals("Crew settings", ((TextView) activity.findViewById(R.id.tv_top_title)).getText().toString());
        assertFalse(activity.isFinishing());

        // The left top-bar button acts as back and finishes the activity.
        activity.findViewById(R.id.btn_top_left).performClick();
        assertTrue(activity.isFinishing());
    }
}
