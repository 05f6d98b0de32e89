/*
 * Opens one crew announcement as that crew's leader, checks the poster's name, and confirms the
 * revoke dialog. It then checks the delete request and that the screen closes. The MockWebServer
 * has no dispatcher, so it answers requests in the order responses are enqueued; setup points the
 * saved API host at it and teardown stops it.
 */
package co.evterix.crew.activity.announce;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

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
import co.evterix.crew.bean.crew.CrewStateV2;
import co.evterix.crew.domain.crew.announce.CrewAnnounceV2;
import crew.cache.CrewStateCache;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * One crew announcement: who posted it, and for the crew's leader the revoking of it.
 */
@RunWith(RobolectricTestRunner.class)
public class CrewAnnounceDetailActivityTest {
    private final MockWebServer server = new MockWebServer();

    /**
     * Each test gets a fresh server port, saved as the API host before any screen is built.
     */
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
    public void theLeaderRevokesTheAnnouncement() throws Exception {
        // Role 9 for crew 7, the same crew as the announcement, is what exposes the revoke option
        // in this test.
        CrewStateV2 leader = new CrewStateV2();
        leader.crewid = 7;
        leader.role = 9;
        new CrewStateCache().addState(leader);
        CrewAnnounceV2 announce = new CrewAnnounceV2();
        // boardId 11 and crewId 7 are the values the delete body is expected to carry as msgId and
        // crewId.
        announce.boardId = 11;
        announce.crewId = 7;
        announce.publishName = "Coach";
        announce.content = "<p>Saturday run at 7</p>";
        // The screen reads the announcement as a Serializable under "crew_msg_board", inside a
        // Bundle stored as the "content" extra.
        Bundle bundle = new Bundle();
        bundle.putSerializable("crew_msg_board", announce);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CrewAnnounceDetailActivity.class);
        intent.putExtra("content", bundle);
        CrewAnnounceDetailActivity screen = Robolectric.buildActivity(CrewAnnounceDetailActivity.class, intent).setup().get();
        assertEquals("Coach", screen.tv_crew_announce_user.getText().toString());

        // Enqueued only after the screen is built. The single queued reply answers the revoke
        // request with ret 0.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"msg\":\"revoked\"}"));
        // The menu item is picked by its title text, which opens a MaterialDialog; its positive
        // button confirms.
        screen.onOptionsItemSelected("撤销公告");
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();

        // Returns null after 5 s if no request came, and the next line then fails with a
        // NullPointerException.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals(true, request.getPath().endsWith("/msgBoard/deleteMsg"));
        assertEquals("msgId=11&crewId=7", request.getBody().readUtf8());
        // The screen finishes once the successful revoke reply is handled.
        waitFor(screen::isFinishing);
    }
}
