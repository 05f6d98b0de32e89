/*
 * Starts the bet entry screen against a MockWebServer that the API host points at. It checks that
 * the screen's first request asks for the user's mission, then waits for the screen to finish. The
 * mission's class id must reach both the next screen and the mission store.
 */
package co.evterix.bet.activity;

import static org.junit.Assert.assertEquals;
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
import bet.store.BetMissionStore;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Bets: the bet entry asks for the class the user runs in now and opens that class's page, or the
 * run index when there is none.
 */
@RunWith(RobolectricTestRunner.class)
public class BetMainActivityTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.start();
        // The saved config sends the app's API calls to this local server.
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        // The mission is kept for the process (a static of the store): later tests start with none.
        new BetMissionStore().clearMission();
        server.shutdown();
    }

    private BetMainActivity openAndWait() throws Exception {
        BetMainActivity activity = Robolectric.buildActivity(BetMainActivity.class).setup().get();
        // setup() fires the mission request; takeRequest waits up to 5 seconds and returns null if
        // nothing came, which makes the next line fail.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue(request.getPath(), request.getPath().endsWith("/user/my/mission"));
        // Polls up to 50 times at 100 ms until the screen finishes, idling the main looper so that
        // work handed back to it gets processed.
        for (int i = 0; i < 50 && !activity.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void aCurrentMissionOpensItsClass() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":{\"classId\":12,\"title\":\"May run\"}}"));
        BetMainActivity activity = openAndWait();

        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The numeric classId 12 from the reply is passed on as the string extra "12".
        assertEquals("12", next.getStringExtra("class_id"));
        assertEquals(12, new BetMissionStore().getMission().getClassId());
    }
}
