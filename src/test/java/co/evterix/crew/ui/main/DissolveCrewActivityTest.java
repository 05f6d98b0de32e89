/*
 * Tests DissolveCrewActivity against a MockWebServer fed from a queue, one answer per request in
 * the order the screen asks. open() queues the member list, starts the screen through the
 * GActivityCenter builder, and checks that the first request is the disband status check for
 * crewId 7 before waiting for the next button. The test registers itself on the default EventBus
 * in setup and unregisters in teardown, so onDissolved catches the CrewDissolveEvent posted after
 * a dissolving. The retry and start-helper tests build the screen without open(), to cover a
 * failed check and the static start method.
 */
package co.evterix.crew.ui.main;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.grouter.GActivityCenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import app.util2.ServerConfig;
import co.evterix.app.eventbus.CrewDissolveEvent;
import co.evterix.crew.R;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Dissolving a crew (DissolveCrewActivity, from the crew home's menu): the members whose real name
 * is not verified hold it back; with none, a confirmed dissolving is sent and the crew screens told.
 */
@RunWith(RobolectricTestRunner.class)
public class DissolveCrewActivityTest {
    private final MockWebServer server = new MockWebServer();
    private CrewDissolveEvent told;

    @Subscribe
    public void onDissolved(CrewDissolveEvent event) {
        told = event;
    }

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
        // Undone in stop, so the default bus keeps no reference to this instance once the test
        // ends.
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() throws Exception {
        EventBus.getDefault().unregister(this);
        server.shutdown();
    }

    private DissolveCrewActivity open(String members) throws Exception {
        // Queued before the screen starts, because setup sends the status check; queued answers
        // are served strictly in order.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":" + members + "}"));
        Application app = RuntimeEnvironment.getApplication();
        GActivityCenter.DissolveCrewActivity().crewId(7).nodeId(0).start(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        DissolveCrewActivity screen = Robolectric.buildActivity(DissolveCrewActivity.class, intent).setup().get();
        // takeRequest waits up to five seconds for the status request to reach the server.
        RecordedRequest status = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue(status.getPath().endsWith("/crewTransfer/disbandStatus"));
        assertEquals("crewId=7", status.getBody().readUtf8());
        waitFor(() -> screen.findViewById(R.id.btn_next).getVisibility() == View.VISIBLE);
        return screen;
    }

    @Test
    public void anUnverifiedMemberHoldsTheDissolvingBack() throws Exception {
        // Ann has isVerified 0, so next is disabled and the condition text shows, while the list
        // holds both members, verified or not.
        DissolveCrewActivity screen = open("[{\"uid\":3,\"nick\":\"Ann\",\"isVerified\":0},{\"uid\":4,\"nick\":\"Bo\",\"isVerified\":1}]");
        assertFalse(screen.findViewById(R.id.btn_next).isEnabled());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_dissolve_crew_condition).getVisibility());
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void aConfirmedDissolvingIsSentAndTold() throws Exception {
        // An empty member list means nobody holds the dissolving back, so next is enabled.
        DissolveCrewActivity screen = open("[]");
        assertTrue(screen.findViewById(R.id.btn_next).isEnabled());

        // Queued before the click, so the disbandApply request sent after the dialog's positive
        // button finds its answer.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":null}"));
        screen.findViewById(R.id.btn_next).performClick();
        // The click opens a MaterialDialog instead of sending at once; the request goes out only
        // on its positive action.
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        RecordedRequest apply = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue(apply.getPath().endsWith("/crewTransfer/disbandApply"));
        waitFor(screen::isFinishing);
        // Set by onDissolved, so the screen posted a CrewDissolveEvent.
        assertTrue(told != null);
    }

    @Test
    public void aFailedCheckOffersARetry() throws Exception {
        // A ret -1 answer to the status check shows the error layout and keeps next hidden.
        server.enqueue(new MockResponse().setBody("{\"ret\":-1,\"msg\":\"busy\"}"));
        Application app = RuntimeEnvironment.getApplication();
        GActivityCenter.DissolveCrewActivity().crewId(7).nodeId(0).start(app);
        DissolveCrewActivity screen = Robolectric.buildActivity(DissolveCrewActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        waitFor(() -> screen.findViewById(R.id.ll_error).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.btn_next).getVisibility());

        // The retry repeats the status check, and this empty list is its answer, which brings next
        // back.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":[]}"));
        screen.findViewById(R.id.btn_retry).performClick();
        waitFor(() -> screen.findViewById(R.id.btn_next).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theStartHelperHandsOnTheCrew() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":[]}"));
        // A plain Activity hosts the call, so the Intent built by start itself is checked rather
        // than one from the router.
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // 7 is the crew and 3 the node; only crewId=7 appears in the status request body.
        DissolveCrewActivity.start(host, 7, 3);
        Robolectric.buildActivity(DissolveCrewActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        assertEquals("crewId=7", server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8());
    }
}
