/*
 * Opens the nearby crew events screen through its route, with the last location cleared and a
 * local server answering the event list. The dispatcher records each queried city in order.
 * Shanghai gets shanghaiEvents, an empty list by default, and every other city gets the same two
 * events. One test leaves the profile without a city. The other stores Shanghai in the profile and
 * expects a second query for Beijing after the empty answer. Rows are read from the fragment
 * hosted in the container.
 */
package co.evterix.app.view.event.ui;

import static co.evterix.crew.activity.DiscoverCrewActivityTest.noLastLocation;
import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.grouter.GRouter;
import com.thejoyrun.pullupswiperefreshlayout.list.SwipeRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.core.LoginUserHolder;
import app.user.dao.UserExtraDao;
import app.util2.ServerConfig;
import co.evterix.app.R;
import co.evterix.app.domain.UserExtra;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The crew events of a city (home's "nearby_crew_event"): the city is the last location's, else the
 * profile's, else Beijing; a city with no events falls back to the next one.
 */
@RunWith(RobolectricTestRunner.class)
public class NearbyCrewEventActivityTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * These are the city parameters of the event-list requests, in the order the dispatcher
     * received them.
     */
    private final List<String> cities = new ArrayList<>();
    /**
     * The default "[]" makes Shanghai a city with no events, which triggers the fallback.
     */
    private String shanghaiEvents = "[]";

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        // Clears the last known location so the city must come from the profile or the default.
        noLastLocation();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Any other request gets a 404, so only the event list returns data.
                if (!request.getPath().contains("/crew-app-event-recommend-list")) {
                    return new MockResponse().setResponseCode(404);
                }
                String city = request.getRequestUrl().queryParameter("city");
                cities.add(city);
                // Every city except Shanghai gets the same two events: event 1 in Tianjin and
                // event 2 in Beijing.
                String events = "上海".equals(city) ? shanghaiEvents
                        : "[{\"id\":1,\"title\":\"Tianjin night run\",\"crewName\":\"TJ\",\"city\":\"天津\",\"eventStatus\":1},"
                        + "{\"id\":2,\"title\":\"A very long park run title here\",\"crewName\":\"BJ\",\"city\":\"北京\",\"eventStatus\":3,"
                        + "\"start_time\":1700000000,\"end_time\":1700007200}]";
                return new MockResponse().setBody("{\"ret\":0,\"data\":" + events + "}");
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

    private static NearbyCrewEventActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://nearby_crew_event");
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(NearbyCrewEventActivity.class, intent).setup().get();
    }

    private static ListAdapter rows(NearbyCrewEventActivity screen) {
        // The fragment in the container wraps a SwipeRefreshListView, and its inner list holds the
        // event rows. The adapter is null until the list has one.
        RunningCrewEventFragment page = (RunningCrewEventFragment) screen.getSupportFragmentManager().findFragmentById(R.id.container);
        return ((SwipeRefreshListView) page.getView()).getRootListView().getAdapter();
    }

    private static String title(ListAdapter rows, int row) {
        // Passing null for the convert view and parent makes the adapter build a fresh row, so the
        // title text can be read without laying out the list.
        return ((TextView) rows.getView(row, null, null).findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void withNoCityKnownBeijingsEventsShowTheCitysOwnFirst() throws Exception {
        // A UserExtra holding only the uid has no province or city, which leaves Beijing as the
        // default city.
        new UserExtraDao().updateExtra(new UserExtra(LoginUserHolder.getInstance().getUid()));
        NearbyCrewEventActivity screen = open();

        // The waits check for null first, because the adapter may not exist yet when polling
        // starts.
        waitFor(() -> rows(screen) != null && rows(screen).getCount() == 2);
        assertEquals("北京", cities.get(0));
        assertEquals("当前城市：北京", screen.tv_city_name.getText().toString());
        // Event 2 is served second but shown first, because it is in Beijing. The expected text
        // breaks the title after 13 characters and cuts the second line with an ellipsis.
        assertEquals("A very long p\nark run titl...", title(rows(screen), 0));
        assertEquals("Tianjin night\n run", title(rows(screen), 1));
    }

    @Test
    public void aProfileCityWithoutEventsFallsBackToBeijing() throws Exception {
        UserExtra extra = new UserExtra(LoginUserHolder.getInstance().getUid());
        extra.province = "上海";
        extra.city = "上海";
        new UserExtraDao().updateExtra(extra);
        NearbyCrewEventActivity screen = open();

        // The two recorded cities show the Shanghai query came back empty and was followed by one
        // for Beijing.
        waitFor(() -> cities.size() == 2 && rows(screen).getCount() == 2);
        assertEquals("上海", cities.get(0));
        assertEquals("北京", cities.get(1));
        assertEquals("定位获取失败", ShadowToast.getTextOfLatestToast());
        // The city label still ends with the profile's city, even though the rows come from
        // Beijing.
        assertTrue(screen.tv_city_name.getText().toString().endsWith("上海"));
    }
}
