/*
 * Opens the bet class list entry with a coupon extra and no stored mission, and answers its single
 * request with a mission for class 12. The test polls the main looper until the activity finishes.
 * It then checks that the next started screen got the same coupon and that the mission store now
 * holds class 12. Because the store keeps the mission as a static, it is cleared both before and
 * after the test.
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
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import app.util2.ServerConfig;
import bet.store.BetMissionStore;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The bet class list's entry: once the class the user runs in is known, it goes on to the run index
 * with its coupon.
 */
@RunWith(RobolectricTestRunner.class)
public class BetClassListL1ActivityTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        // No dispatcher is set, so the server hands out enqueued responses in order.
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        // The mission is kept for the process (a static of the store): later tests start with none.
        new BetMissionStore().clearMission();
        server.shutdown();
    }

    @Test
    public void theRunIndexOpensOnceTheMissionIsKnown() throws Exception {
        // Cleared before the activity starts, so the activity begins with no stored mission,
        // whatever an earlier test left behind.
        new BetMissionStore().clearMission();
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":{\"classId\":12,\"title\":\"May run\"}}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BetClassListL1Activity.class).putExtra("coupon", "5");
        BetClassListL1Activity activity = Robolectric.buildActivity(BetClassListL1Activity.class, intent).setup().get();

        // Waits up to 5 seconds; on timeout takeRequest returns null and the next line fails.
        // Matching on the path's end allows any prefix the API root adds.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue(request.getPath(), request.getPath().endsWith("/user/my/mission"));
        // At most 50 rounds of 100 ms, about 5 seconds: the sleep lets the network thread deliver,
        // and idling runs what it posted to the main thread.
        for (int i = 0; i < 50 && !activity.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The coupon "5" given to the entry is passed through unchanged to the next screen.
        assertEquals("5", next.getStringExtra("coupon"));
        assertEquals(12, new BetMissionStore().getMission().getClassId());
    }
}
