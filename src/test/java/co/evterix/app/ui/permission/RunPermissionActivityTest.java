/*
 * Checks the run permission screen's notification row in both states under Robolectric. With
 * notifications disabled through the shadow NotificationManager, the row is clickable and opens
 * the system's notification settings for this package; with nothing set it shows the on label and
 * cannot be clicked. Each test builds the activity itself, so any notification state must be set
 * before setup.
 */
package co.evterix.app.ui.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import co.evterix.app.R;

/**
 * The run's permission screen: a granted permission shows as on, one that is not opens the
 * system setting that grants it.
 */
@RunWith(RobolectricTestRunner.class)
public class RunPermissionActivityTest {

    @Test
    public void notificationsOffOpensTheAppsNotificationSettings() {
        Context context = RuntimeEnvironment.getApplication();
        // Set before buildActivity; the row is checked straight after setup, with no refresh call.
        shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        RunPermissionActivity activity = Robolectric.buildActivity(RunPermissionActivity.class).setup().get();
        TextView button = activity.findViewById(R.id.tv_permission_notifaction);
        assertTrue(button.isClickable());

        button.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, next.getAction());
        // The package must go in EXTRA_APP_PACKAGE, because the settings action alone does not
        // name which app's page to open.
        assertEquals(context.getPackageName(), next.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void notificationsOnShowAsOn() {
        // No state is set here, so this relies on the shadow reporting notifications as enabled by
        // default.
        RunPermissionActivity activity = Robolectric.buildActivity(RunPermissionActivity.class).setup().get();
        TextView button = activity.findViewById(R.id.tv_permission_notifaction);
        assertEquals("已开启", button.getText().toString());
        assertFalse(button.isClickable());
    }
}
