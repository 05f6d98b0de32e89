/*
 * Checks that a system-component link goes through the router to SystemRouterActivity, and that a
 * component name the screen does not match starts nothing. The helper asserts where GRouter sent
 * the link before building the screen from that intent, so a routing change fails there rather
 * than in the test.
 */
package co.evterix.app.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.grouter.GRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SystemRouterActivityTest {

    private SystemRouterActivity startThroughTheRouter(String url) {
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, url);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SystemRouterActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SystemRouterActivity.class, intent).setup().get();
    }

    @Test
    public void anUnknownComponentOpensNothing() {
        // wifiSetting is percent-encoded as the componentName query value of the link.
        SystemRouterActivity activity = startThroughTheRouter("priradex://activity/system_component?componentName=" + Uri.encode("wifiSetting"));

        // getNextStartedActivity returns null when the screen started nothing at all.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The screen also stays open, so an unmatched name neither opens anything nor closes the
        // screen.
        assertFalse(activity.isFinishing());
    }
}
