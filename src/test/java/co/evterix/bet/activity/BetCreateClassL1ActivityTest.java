/*
 * Opens the first create-class screen, answers its role request with a grade-2 role that allows 30
 * runners and 4 cycles, and polls until it starts the next screen. The test then checks that the
 * role travels to that screen as a JSON string extra.
 */
package co.evterix.bet.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import app.util2.ServerConfig;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Creating a bet class: a user in no class gets the role that bounds the new class, and goes on to
 * the form with it.
 */
@RunWith(RobolectricTestRunner.class)
public class BetCreateClassL1ActivityTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void theRoleGoesOnToTheForm() throws Exception {
        // Queued before the activity is built, so the role request gets this answer.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":{\"grade\":2,\"maxNum\":30,\"allowMaxCycle\":4}}"));
        BetCreateClassL1Activity activity = Robolectric.buildActivity(BetCreateClassL1Activity.class).setup().get();

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue(request.getPath(), request.getPath().endsWith("/user/create/class/role"));
        Intent next = null;
        // Polls about 5 seconds; if nothing was started, `next` stays null and reading its extra
        // fails the test.
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        String role = next.getStringExtra("role");
        assertTrue(role, role.contains("\"maxNum\":30"));
    }
}
