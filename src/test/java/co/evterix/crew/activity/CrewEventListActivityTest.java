/*
 * Checks the crew event list screen, which loads events from two endpoints and shows them in one
 * RecyclerView. A Dispatcher answers both paths from mutable fields that each test sets before
 * opening the screen, and returns 404 for any other path. This lets one server produce a merged
 * list, an empty list and a failed load. The tests read the adapter and the laid-out rows. One
 * test caches a crew state before opening and expects the create button and the leader tip to
 * show.
 */
package co.evterix.crew.activity;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.grouter.GRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.util2.ServerConfig;
import co.evterix.crew.R;
import co.evterix.crew.bean.crew.CrewStateV2;
import crew.cache.CrewStateCache;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A crew's events: the app events (crewapp host) and the crew's own events, merged newest first.
 */
@RunWith(RobolectricTestRunner.class)
public class CrewEventListActivityTest {
    private final MockWebServer server = new MockWebServer();
    private String appEvents = "[]";
    /**
     * Both strings are spliced into the data field verbatim, so they must stay valid JSON arrays;
     * the default empty arrays give an empty list.
     */
    private String crewEvents = "[]";
    /**
     * When set, the crew-event path answers ret -1 with a msg that the screen is expected to show
     * as a toast.
     */
    private boolean crewEventsFail;

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // The paths are matched by suffix because they carry the server's prefix.
                // "/crew-event-list" is not a suffix of "/crew-app-event-list", so the order of
                // the two checks does not matter.
                if (path.endsWith("/crew-app-event-list")) {
                    return new MockResponse().setBody("{\"ret\":0,\"data\":" + appEvents + "}");
                }
                if (path.endsWith("/crew-event-list")) {
                    return new MockResponse().setBody(crewEventsFail ? "{\"ret\":-1,\"msg\":\"crew gone\"}"
                            : "{\"ret\":0,\"data\":" + crewEvents + "}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private static CrewEventListActivity open(String query) {
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://crew_event_list?" + query);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(CrewEventListActivity.class, intent).setup().get();
    }

    /**
     * The list is measured and laid out at a fixed 1080x1920 so that view holders are bound.
     * Without a layout pass, findViewHolderForAdapterPosition returns null for every row.
     */
    private static String title(RecyclerView list, int row) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void aMemberSeesBothSourcesNewestFirstAndNoCreateButton() throws Exception {
        // The create_time values 300, 200 and 100 across the two sources should give Night run,
        // Park run, Hill run. The app event lands between the two crew events, so a plain
        // concatenation of the two lists would fail this test.
        appEvents = "[{\"event_id\":\"a1\",\"title\":\"Park run\",\"create_time\":200}]";
        crewEvents = "[{\"event_id\":\"c1\",\"title\":\"Night run\",\"create_time\":300},"
                + "{\"event_id\":\"c2\",\"title\":\"Hill run\",\"create_time\":100}]";
        CrewEventListActivity screen = open("crew_id=7&node_id=3");

        waitFor(() -> screen.adapter.getItemCount() == 3);
        assertEquals("Night run", title(screen.recyclerView, 0));
        assertEquals("Park run", title(screen.recyclerView, 1));
        assertEquals("Hill run", title(screen.recyclerView, 2));
        // Row 1 is the app event, expected to report source 1. Row 0 carries crew id 7, which
        // comes from the route query, since the JSON has no crew id.
        assertEquals(1, screen.adapter.getEvent(1).getEventSource());
        assertEquals(7, screen.adapter.getEvent(0).crewid);
        assertEquals(View.GONE, screen.btn_create_app_event.getVisibility());
        assertEquals(View.GONE, screen.view_empty.getVisibility());
    }

    @Test
    public void aLeaderWithNoEventsIsAskedToPostOne() throws Exception {
        // A state for crew 8 with role 9 is cached before opening. Both event lists stay empty, so
        // the screen should show the empty view, the create button and the leader tip text.
        CrewStateV2 leader = new CrewStateV2();
        leader.crewid = 8;
        leader.role = 9;
        new CrewStateCache().addState(leader);
        CrewEventListActivity screen = open("crew_id=8&node_id=0");

        // The empty view becomes visible only once loading ends, so the test waits for it before
        // checking the button and the tip.
        waitFor(() -> screen.view_empty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, screen.btn_create_app_event.getVisibility());
        assertEquals(screen.getString(R.string.crew_event_list_no_data_leader_tip),
                screen.tv_crew_event_list_no_data_tip.getText().toString());
    }

    @Test
    public void aFailedLoadSaysWhyAndKeepsTheScreen() throws Exception {
        // Only the crew-event path fails, while app events still return an empty array. The
        // expected outcome is a toast of the server's msg, an empty adapter and a screen that
        // stays open.
        crewEventsFail = true;
        CrewEventListActivity screen = open("crew_id=9&node_id=3");

        waitFor(() -> "crew gone".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(false, screen.isFinishing());
        assertEquals(0, screen.adapter.getItemCount());
    }
}
