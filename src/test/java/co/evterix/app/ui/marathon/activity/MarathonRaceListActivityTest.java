/*
 * Robolectric tests for the race calendar, opened through its GRouter route against a
 * MockWebServer. The server returns the races field for both the home listing and the filtered
 * search, and it records those two kinds of request in asked. The screen's ViewPager holds month
 * pages whose ListViews use a RaceListAdapter. shownList picks the page whose adapter's selected
 * position equals the pager's current item. Tests compare the query parameters sent with values
 * computed from the current Calendar, so they hold in any month.
 */
package co.evterix.app.ui.marathon.activity;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.tap;
import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.grouter.GRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.util2.ServerConfig;
import co.evterix.app.R;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The race calendar ("event_calendar"): a page a month, opening on the current month with its
 * races; the filters ask the filtered search for the month's date range.
 */
@RunWith(RobolectricTestRunner.class)
public class MarathonRaceListActivityTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Only home-list and search requests are recorded; the filter test counts them to tell the
     * first load from the filtered one.
     */
    private final List<HttpUrl> asked = new ArrayList<>();
    /**
     * Raw JSON placed under data; tests swap it for an empty array or the literal null before
     * opening the screen.
     */
    private String races = "[{\"id\":11,\"cnName\":\"Harbour Marathon\",\"countryName\":\"中国\",\"cityName\":\"厦门\",\"runs\":3}]";

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                HttpUrl url = request.getRequestUrl();
                if (url.encodedPath().endsWith("/race/listRaceHome") || url.encodedPath().endsWith("/race/searchByCondition")) {
                    asked.add(url);
                    return new MockResponse().setBody("{\"ret\":0,\"data\":" + races + "}");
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

    private static MarathonRaceListActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://event_calendar");
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(MarathonRaceListActivity.class, intent).setup().get();
    }

    /** The list of the page the calendar shows. */
    private static ListView shownList(MarathonRaceListActivity screen) {
        // Pager children need not be in page order, so each child is matched by its adapter's
        // selected position.
        int current = screen.contentVP.getCurrentItem();
        for (int i = 0; i < screen.contentVP.getChildCount(); i++) {
            ListView list = ((ViewGroup) screen.contentVP.getChildAt(i)).findViewById(R.id.list);
            MarathonRaceListActivity.RaceListAdapter adapter = (MarathonRaceListActivity.RaceListAdapter) list.getAdapter();
            if (adapter.getSelectedPosition() == current) {
                return list;
            }
        }
        // null until the current page exists; callers poll until it is not null.
        return null;
    }

    @Test
    public void theCalendarOpensOnThisMonthWithItsRaces() throws Exception {
        MarathonRaceListActivity screen = open();

        waitFor(() -> shownList(screen) != null && shownList(screen).getAdapter().getCount() == 1);
        Calendar now = Calendar.getInstance();
        // The first request asks for the current year and month; Calendar.MONTH starts at 0, hence
        // the +1.
        assertEquals(String.valueOf(now.get(Calendar.YEAR)), asked.get(0).queryParameter("year"));
        assertEquals(String.valueOf(now.get(Calendar.MONTH) + 1), asked.get(0).queryParameter("month"));
        // The calendar opens on pager index 6 for the current month.
        assertEquals(6, screen.contentVP.getCurrentItem());
        View row = shownList(screen).getAdapter().getView(0, null, shownList(screen));
        // The title ends with a space, the location joins country and city with a space, and a run
        // count of 3 reads "(3 people ran it)".
        assertEquals("Harbour Marathon ", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("中国 厦门", ((TextView) row.findViewById(R.id.tv_location)).getText().toString());
        assertEquals("(3人跑过)", ((TextView) row.findViewById(R.id.tv_number)).getText().toString());
    }

    @Test
    public void aFilterAsksForTheMonthsWholeDateRange() throws Exception {
        MarathonRaceListActivity screen = open();
        waitFor(() -> asked.size() == 1);

        // Opening the filter panel and picking full marathon enables reset; tv_complete then
        // applies the filter.
        tap(screen.findViewById(R.id.ll_filter_btn));
        assertEquals(View.VISIBLE, screen.fl_filter.getVisibility());
        tap(screen.tv_project_fullMarathon);
        assertTrue(screen.tv_reset.isEnabled());
        tap(screen.findViewById(R.id.tv_complete));

        waitFor(() -> asked.size() == 2);
        HttpUrl filtered = asked.get(1);
        Calendar now = Calendar.getInstance();
        // %02d pads the month, so month 3 becomes 03 after the four-digit year.
        String month = String.format("%d%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
        assertEquals(month + "01", filtered.queryParameter("startDate"));
        // The range runs from day 01 to the month's last day from getActualMaximum; in a 30-day
        // month endDate ends in 30.
        assertEquals(month + now.getActualMaximum(Calendar.DAY_OF_MONTH), filtered.queryParameter("endDate"));
        assertEquals("fullMarathon", filtered.queryParameter("raceEvent"));
        // No place was picked, so racePlace is "all".
        assertEquals("all", filtered.queryParameter("racePlace"));
        // Completing the filter closes the panel.
        assertEquals(View.GONE, screen.fl_filter.getVisibility());
    }

    @Test
    public void aMonthWithoutRacesSaysSo() throws Exception {
        // An empty array makes the screen toast a message ending in "no races" and leaves the list
        // empty.
        races = "[]";
        MarathonRaceListActivity screen = open();

        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("没有赛事"));
        assertEquals(0, shownList(screen).getAdapter().getCount());
    }

    /** A month the server answers with no list at all is shown as a month without races. */
    @Test
    public void aMonthAnsweredWithNoListIsShownEmpty() throws Exception {
        // Here data is the JSON literal null rather than an array.
        races = "null";
        MarathonRaceListActivity screen = open();

        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("没有赛事"));
        assertEquals(0, shownList(screen).getAdapter().getCount());
    }
}
