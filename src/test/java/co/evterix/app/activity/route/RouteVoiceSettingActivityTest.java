/*
 * Drives the run settings and the voice-frequency picker in one Robolectric test. The router turns
 * the settings link into an intent, the settings' row click starts the picker, and the picker's
 * choice is read back from the settings row after a pause and resume.
 */
package co.evterix.app.activity.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.grouter.GRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import co.evterix.app.R;
import co.evterix.app.ui.record.RunSettingsActivity;

/**
 * A route run's voice prompts in the run settings: the frequency row opens its list, and the
 * picked value is stored and shown in the row when the settings come back.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteVoiceSettingActivityTest {

    @Test
    public void thePickedFrequencyIsStoredAndShownInTheRunSettings() {
        Application app = RuntimeEnvironment.getApplication();
        // GRouter only records the start on the application's shadow, so the intent is taken from
        // there and the activity is built from it by hand; the picker below is reached the same
        // way.
        GRouter.getInstance().startActivity(app, "priradex://run_settings");
        ActivityController<RunSettingsActivity> settings = Robolectric.buildActivity(RunSettingsActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        TextView frequency = settings.get().findViewById(R.id.tvRouteFrequency);
        // Before any pick the row shows the default of 30 seconds.
        assertEquals("30秒", frequency.getText().toString());

        settings.get().findViewById(R.id.rlVoiceFrequencyLayout).performClick();
        RouteVoiceSettingActivity picker = Robolectric.buildActivity(RouteVoiceSettingActivity.class,
                shadowOf(settings.get()).getNextStartedActivity()).setup().get();
        // The picker's content view holds the list as its first child, so the list is reached
        // through android.R.id.content rather than by an id of its own.
        ListView list = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("1分钟", list.getAdapter().getItem(2));
        // Position 2 is the third entry, the one just checked to read 1 minute; the click goes
        // straight to the list's item-click listener with position and id both 2.
        list.performItemClick(null, 2, 2);
        assertTrue(picker.isFinishing());

        // Pausing and resuming the settings brings them back to the front after the picker closes,
        // and the row is expected to show the stored value then.
        settings.pause().resume();
        assertEquals("1分钟", frequency.getText().toString());
    }
}
