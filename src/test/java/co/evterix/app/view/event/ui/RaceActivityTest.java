/*
 * Opens the race page through its route against a local server that answers the month count, the
 * recommended races and the event list. The test polls the page's adapter until the calendar
 * header has its data and the race and event sections have their expected sizes. It then checks
 * the values each section shows. rows collects adapter items of one type in adapter order.
 */
package co.evterix.app.view.event.ui;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.grouter.GRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.util2.ServerConfig;
import co.evterix.app.bean.EventTitle;
import co.evterix.app.view.adapter.EventAdapter;
import co.evterix.middleware.bean.Event;
import co.evterix.talk.bean.MatchInfo;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The race page ("offline_event"): the calendar bar, the races open for sign-up (three at most) and
 * the published marathon events, each under its header.
 */
@RunWith(RobolectricTestRunner.class)
public class RaceActivityTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        // Served times are in seconds, so the current time is divided by 1000 to match.
        long now = System.currentTimeMillis() / 1000;
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.contains("/race/monthRaceCount")) {
                    return new MockResponse().setBody("{\"ret\":0,\"data\":{\"monthRaceCount\":4}}");
                }
                if (path.contains("/geexek/recommendRace")) {
                    // Four races are served, but only three are expected on the page.
                    return new MockResponse().setBody("{\"ret\":0,\"data\":[{\"cmptId\":1,\"cmptName\":\"A\"},{\"cmptId\":2,\"cmptName\":\"B\"},"
                            + "{\"cmptId\":3,\"cmptName\":\"C\"},{\"cmptId\":4,\"cmptName\":\"D\"}]}");
                }
                if (path.contains("/huodong-list")) {
                    // Of the three events, only hd_id 7 has category 2, a publish time in the past
                    // and an open end. Hd_id 8 has another category and hd_id 9 is published an
                    // hour from now, so exactly one Event row is expected.
                    return new MockResponse().setBody("{\"ret\":0,\"data\":["
                            + "{\"hd_id\":7,\"hd_title\":\"Spring marathon\",\"hd_category\":2,\"pub_time\":" + (now - 60) + ",\"end_time\":" + (now + 3600) + "},"
                            + "{\"hd_id\":8,\"hd_title\":\"Not a marathon\",\"hd_category\":1,\"pub_time\":" + (now - 60) + "},"
                            + "{\"hd_id\":9,\"hd_title\":\"Not yet published\",\"hd_category\":2,\"pub_time\":" + (now + 3600) + "}]}");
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

    @Test
    public void theRacePageShowsItsSectionsUnderTheirHeaders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://offline_event");
        Intent intent = shadowOf(app).getNextStartedActivity();
        RaceActivity screen = Robolectric.buildActivity(RaceActivity.class, intent).setup().get();
        EventAdapter adapter = (EventAdapter) screen.mSwipeRefreshLayout.getRootListView().getAdapter();

        // All three sections load asynchronously, so the wait covers each one, including the
        // calendar data on the header at position 0.
        waitFor(() -> rows(adapter, MatchInfo.class).size() == 3 && rows(adapter, Event.class).size() == 1
                && ((EventTitle) adapter.getItem(0)).getRaceCanadarBean() != null);
        // Position 0 is the calendar header, and the test expects it to be flagged as the
        // empty-view kind.
        assertTrue(adapter.getItem(0) instanceof EventTitle && ((EventTitle) adapter.getItem(0)).isViewEmpty());
        assertEquals(4, ((EventTitle) adapter.getItem(0)).getRaceCanadarBean().getMonthRaceCount());
        assertEquals("Spring marathon", ((Event) rows(adapter, Event.class).get(0)).hd_title);
        // A is the first served race, so sections keep the server's order.
        assertEquals("A", ((MatchInfo) rows(adapter, MatchInfo.class).get(0)).cmptName);
    }

    /**
     * Walks the adapter from position 0 and keeps items of the given type, preserving their order.
     */
    private static List<Object> rows(EventAdapter adapter, Class<?> type) {
        List<Object> found = new ArrayList<>();
        for (int i = 0; i < adapter.getListCount(); i++) {
            if (type.isInstance(adapter.getItem(i))) {
                found.add(adapter.getItem(i));
            }
        }
        return found;
    }
}
