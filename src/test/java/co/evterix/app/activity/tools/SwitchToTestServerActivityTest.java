/*
 * Runs the developer link that switches servers and checks the shared server settings it leaves
 * behind. The link's is_test_server and is_https query values become the DevMode flags and
 * HttpConfig.useHttps. The screen then toasts which scheme is in use and finishes. ServerConfig
 * and HttpConfig are static, so the After method resets them and saves the result, keeping later
 * tests on the release setup.
 */
package co.evterix.app.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.net.http.HttpConfig;
import app.util2.ServerConfig;
import co.evterix.app.bean.DevMode;
import com.grouter.GRouter;

/** The developer's link to the test server: the settings switch to it, with or without https. */
@RunWith(RobolectricTestRunner.class)
public class SwitchToTestServerActivityTest {

    @After
    public void backToTheReleaseServer() {
        ServerConfig.getDevMode().setTestServer(false);
        // Switching the server turns super mode on, whose bar over every later screen took their taps.
        ServerConfig.getDevMode().setSuperMode(false);
        ServerConfig.getDevMode().setOpenHttps(false);
        HttpConfig.useHttps = false;
        ServerConfig.save();
    }

    @Test
    public void theLinkSwitchesToTheTestServerOverHttps() {
        Application app = RuntimeEnvironment.getApplication();
        // Both flags are true here, so the test expects the test server over https.
        GRouter.getInstance().startActivity(app, "priradex://switch_to_test_server?is_test_server=true&is_https=true");
        Intent intent = shadowOf(app).getNextStartedActivity();
        SwitchToTestServerActivity screen = Robolectric.buildActivity(SwitchToTestServerActivity.class, intent).setup().get();

        DevMode devMode = ServerConfig.getDevMode();
        assertTrue(devMode.isTestServer());
        assertTrue(devMode.isOpenHttps());
        assertTrue(HttpConfig.useHttps);
        assertEquals("已切换到Https", ShadowToast.getTextOfLatestToast());
        // The screen finishes once the switch is applied.
        assertTrue(screen.isFinishing());

        // A second link with both flags false switches back within the same test, and the toast
        // then names plain Http.
        GRouter.getInstance().startActivity(app, "priradex://switch_to_test_server?is_test_server=false&is_https=false");
        Robolectric.buildActivity(SwitchToTestServerActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        assertFalse(ServerConfig.getDevMode().isTestServer());
        assertEquals("已切换到Http", ShadowToast.getTextOfLatestToast());
    }
}
