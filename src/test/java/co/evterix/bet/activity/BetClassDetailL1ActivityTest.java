/*
 * Tests the bet-class entry screen, opened through GActivityCenter with class 12. On its first
 * open it asks the server for the user's mission. When the answer comes, it stores the mission in
 * BetMissionStore, starts the class page with the class that was asked for, and finishes. A second
 * open finds the stored mission and goes on at once without another request. A failed answer
 * closes the entry, starts nothing and stores no mission. The store is cleared before and after
 * each test.
 */
package co.evterix.bet.activity;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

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
import com.grouter.GActivityCenter;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A bet class's entry (route "bet_class_detail", from the class rows): once the class the user runs
 * in is known it goes on to the class's page with the class asked for; a failed check closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class BetClassDetailL1ActivityTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        // With no stored mission, the first open has to make the server request.
        new BetMissionStore().clearMission();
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

    private BetClassDetailL1Activity open() {
        Application app = RuntimeEnvironment.getApplication();
        // The route builder only starts an intent; Robolectric records it rather than launching
        // it, so the next line takes it back and builds the activity from it.
        GActivityCenter.BetClassDetailL1Activity().classId(12).start(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(BetClassDetailL1Activity.class, intent).setup().get();
    }

    @Test
    public void theClassPageOpensOnceTheMissionIsKnownAndAtOnceAfterwards() throws Exception {
        // The mission's class 7 differs from the class 12 that was opened. The class page must get
        // 12, not the mission's class.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":{\"classId\":7,\"title\":\"May run\"}}"));
        BetClassDetailL1Activity entry = open();
        assertEquals(12, entry.classId);
        // Waits up to 5 seconds for the request.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue(request.getPath(), request.getPath().endsWith("/user/my/mission"));
        // waitFor polls until the asynchronous answer has made the entry finish.
        waitFor(entry::isFinishing);

        Intent page = shadowOf(entry).getNextStartedActivity();
        assertEquals(BetClassDetailL2Activity.class.getName(), page.getComponent().getClassName());
        // The class id travels as the string "12".
        assertEquals("12", page.getStringExtra("class_id"));
        assertEquals(7, new BetMissionStore().getMission().getClassId());

        // The mission is kept: the next entry goes on without asking.
        BetClassDetailL1Activity again = open();
        // The stored mission lets setup() finish the entry at once, so no wait is needed.
        assertTrue(again.isFinishing());
        assertEquals("12", shadowOf(again).getNextStartedActivity().getStringExtra("class_id"));
        // A count of one shows the second entry made no request.
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void aFailedCheckClosesTheEntryWithoutThePage() throws Exception {
        // A non-zero "ret" counts as a failed check.
        server.enqueue(new MockResponse().setBody("{\"ret\":500,\"msg\":\"busy\"}"));
        BetClassDetailL1Activity entry = open();
        waitFor(entry::isFinishing);
        assertNull(shadowOf(entry).getNextStartedActivity());
        // The failure must leave the store empty.
        assertNull(new BetMissionStore().getMission());
    }
}
