/*
 * Robolectric test that reaches the privacy screen from the settings screen, using
 * SettingActivityTest's helpers, against a MockWebServer queue holding one group of two links. It
 * polls until the RecyclerView has an adapter, then lays the list out by hand so its children
 * exist. It then taps a link and checks the intent the activity started.
 */
package co.evterix.app.ui.more.priradexSecret;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import app.util2.ServerConfig;
import co.evterix.app.activity.tools.WebViewActivity;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import co.evterix.app.ui.more.setting.SettingActivity;
import co.evterix.app.ui.more.setting.SettingActivityTest;

/** The privacy screen lists the server's groups of links; a tapped link opens in the web screen. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.tencent.mm.opensdk")
public class PriraDexSecretActivityTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        RuntimeEnvironment.getApplication();
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void theLinksAreListedAndATappedOneOpensInTheWebScreen() throws Exception {
        // The single queued answer is the group list the privacy screen renders.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":["
                + "{\"group\":\"Privacy\",\"items\":[{\"title\":\"Policy\",\"link_url\":\"https://example.com/policy\",\"event\":\"p\"},"
                + "{\"title\":\"Permissions\",\"link_url\":\"https://example.com/perm\",\"event\":\"q\"}]}]}"));
        SettingActivity settings = SettingActivityTest.openSettings();
        // next taps the settings row and returns the privacy activity that the tap started.
        PriraDexSecretActivity activity = SettingActivityTest.next(settings,
                settings.findViewById(co.evterix.app.R.id.layout_more_priradex_secret_r), PriraDexSecretActivity.class);
        RecyclerView list = activity.findViewById(co.evterix.app.R.id.recyclerView_joyrunsecret);
        // Up to 50 rounds of 100 ms, about five seconds: each sleep gives the response time to
        // arrive, and each idle runs the callbacks posted to the main looper.
        for (int i = 0; i < 50 && list.getAdapter() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Measuring and laying out at 480x1600 makes the RecyclerView create child views; without
        // this, getChildAt would have no rows to return.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);

        // title, link, divider, link, bottom gap
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("Privacy", ((TextView) list.getChildAt(0)).getText().toString());
        // Child 3 is the second link, after the title, the first link and the divider.
        TextView permissions = (TextView) list.getChildAt(3);
        assertEquals("Permissions", permissions.getText().toString());

        // The click starts the web screen; the shadow records the intent instead of launching it.
        permissions.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        // The url extra carries the tapped item's link_url.
        assertEquals("https://example.com/perm", started.getStringExtra("url"));
    }
}
