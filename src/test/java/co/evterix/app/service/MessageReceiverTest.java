/*
 * Robolectric tests of MessageReceiver. Each push wraps a JSON extras string in a MESSAGE_RECEIVED
 * broadcast and idles the main looper. A "crew-mycrew" option triggers a crew-info request to the
 * MockWebServer, whose reply is read back through a new CrewStateCache. A "crew-join" option posts
 * a CrewApplyEvent on the default EventBus, which the test counts while registered.
 */
package co.evterix.app.service;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import app.util2.ServerConfig;
import co.evterix.app.eventbus.CrewApplyEvent;
import co.evterix.crew.bean.crew.CrewStateV2;
import crew.cache.CrewStateCache;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * Crew pushes reach the app as MESSAGE_RECEIVED broadcasts: "crew-mycrew" reloads the user's crew
 * state, "crew-join" tells the open crew screens that join requests changed.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageReceiverTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Counted by onApply only while the test is registered on the EventBus.
     */
    private int applyEvents;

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

    /**
     * Sends the extras as MessageReceiver's extras key on the action it listens for, then idles so
     * the receiver runs.
     */
    private static void push(String extras) {
        Intent intent = new Intent(MessageReceiver.ACTION_MESSAGE_RECEIVED);
        intent.putExtra(MessageReceiver.KEY_EXTRAS, extras);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aMyCrewPushReloadsTheCrewState() throws Exception {
        // The enqueued reply is served to the first request the server receives.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":{\"crewid\":7,\"role\":8,"
                + "\"endNodeid\":12,\"adminLevel\":1,\"nodeType\":2,\"club\":{\"clubid\":\"c3\"}}}"));
        push("{\"option\":\"crew-mycrew\"}");

        // Waits up to 5 s for the request; a null result here would fail with a
        // NullPointerException.
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS).getPath().endsWith("/structure/getMyCrewInfo"));
        // The cache is written after the reply arrives off the test thread, so the test waits
        // until it reads crewid 7.
        waitFor(() -> new CrewStateCache().getCurrentState().crewid == 7);
        CrewStateV2 state = new CrewStateCache().getCurrentState();
        assertEquals(12, state.nodeId);
        // The test expects the role and adminLevel values in the reply to make the state both an
        // assistant and a node manager.
        assertTrue(state.isAssistant() && state.isNodeManager());
        assertEquals("c3", state.clubid);
    }

    /**
     * EventBus finds this method by its annotation and event type.
     */
    @Subscribe
    public void onApply(CrewApplyEvent event) {
        applyEvents++;
    }

    @Test
    public void aJoinPushTellsTheCrewScreens() {
        EventBus.getDefault().register(this);
        try {
            push("{\"option\":\"crew-join\"}");
            // A body that is not JSON must post nothing, so the count stays at 1.
            push("not json");
            assertEquals(1, applyEvents);
        } finally {
            // Unregisters even on failure, so later tests do not call into this instance.
            EventBus.getDefault().unregister(this);
        }
    }
}
