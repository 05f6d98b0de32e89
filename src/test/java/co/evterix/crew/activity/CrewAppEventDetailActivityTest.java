/*
 * Opens CrewAppEventDetailActivity through its GRouter route, with a local MockWebServer as API
 * host, and checks what the screen shows from the detail reply. Each test queues its one reply
 * before opening, because the detail is requested during setup. waitFor and main-looper idling let
 * the reply and the fragment work reach the views before assertions run.
 */
package co.evterix.crew.activity;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.grouter.GRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.util2.ServerConfig;
import co.evterix.crew.R;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * An app crew event's detail, opened by its route and loaded from the crewapp host.
 */
@RunWith(RobolectricTestRunner.class)
public class CrewAppEventDetailActivityTest {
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

    /**
     * The query is appended to the route as given. The shadow captures the Intent the route
     * starts, and Robolectric then creates and resumes the activity from it.
     */
    private static CrewAppEventDetailActivity open(String query) {
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://crew_event_detail?" + query);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(CrewAppEventDetailActivity.class, intent).setup().get();
    }

    @Test
    public void theEventIsLoadedAndShown() throws Exception {
        // Epoch seconds as an int, matching the time fields in the reply.
        int now = (int) (System.currentTimeMillis() / 1000);
        // Worked values: meter 5230 shows as 5.23 (5230 / 1000) with the 公里 unit. join_cnt 2 with
        // max_cnt 0 shows the count over the 不限 label. Two users give two member rows. Deadline,
        // start and end lie 2, 3 and 4 days ahead.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":{\"crewid\":7,\"event_id\":\"e1\","
                + "\"title\":\"Lake run\",\"sponsor_name\":\"Lake crew\",\"location\":\"North gate\",\"meter\":5230,"
                + "\"join_cnt\":2,\"max_cnt\":0,\"start_time\":" + (now + 3 * 86400) + ",\"end_time\":" + (now + 4 * 86400)
                + ",\"deadline\":" + (now + 2 * 86400) + ",\"descriptions\":\"<p>Bring water</p>\","
                + "\"users\":[{\"uid\":3,\"faceurl\":\"\"},{\"uid\":4,\"faceurl\":\"\"}]}}"));
        CrewAppEventDetailActivity screen = open("crew_id=7&event_id=e1");

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals(true, request.getPath().endsWith("/crew-event-detail-app"));
        // The route's crew_id goes out as crewid in the form body.
        assertEquals("crewid=7&event_id=e1", request.getBody().readUtf8());
        waitFor(() -> "Lake run".equals(screen.tv_title.getText().toString()));
        assertEquals("主办方：Lake crew", screen.tv_host.getText().toString());
        assertEquals("North gate", screen.tv_address.getText().toString());
        assertEquals("2/不限", screen.tv_people.getText().toString());
        assertEquals(View.VISIBLE, screen.layout_distance.getVisibility());
        assertEquals("5.23公里", screen.tv_distance.getText().toString());
        assertEquals(2, screen.membersAdapter.getItemCount());
    }

    @Test
    public void aNewlyPostedEventOpensWithTheMiniProgramDialog() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":{\"crewid\":7,\"event_id\":\"e3\",\"title\":\"Hill run\"}}"));
        CrewAppEventDetailActivity screen = open("crew_id=7&event_id=e3&crewCreateEvent=true");

        // Idling lets the fragment transaction that adds the dialog commit. findFirst().get()
        // throws if no CrewGotoMiniDialog was added.
        shadowOf(Looper.getMainLooper()).idle();
        CrewGotoMiniDialog dialog = (CrewGotoMiniDialog) screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CrewGotoMiniDialog).findFirst().get();
        assertEquals("发布成功", dialog.tv_title.getText().toString());

        dialog.getView().findViewById(R.id.iv_close).performClick();
        // The looper is idled again so the dismissal completes before isAdded is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }

    @Test
    public void aFailedLoadSaysWhy() throws Exception {
        // A nonzero ret with a msg; the toast shows that msg exactly as sent.
        server.enqueue(new MockResponse().setBody("{\"ret\":-2,\"msg\":\"event removed\"}"));
        open("crew_id=7&event_id=e2");

        waitFor(() -> "event removed".equals(ShadowToast.getTextOfLatestToast()));
    }
}
