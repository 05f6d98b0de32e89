/*
 * Opens the sign-up list through its route against a local server that builds each answer from the
 * page parameter. Page 1 returns firstPageSize races, or the raw firstPage JSON when it is set.
 * Any later page returns two races. pages records every page requested, in order. The tests scroll
 * to the bottom after the first page and check whether a second request follows, then lay out one
 * row to read its text.
 */
package co.evterix.app.view.event.ui;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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
import co.evterix.app.view.adapter.EventSignUpAdapter;
import co.evterix.app.view.adapter.vh.EventSignUpVh;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The races open for sign-up ("sign_up_event"), 15 a page: a full page lets the list ask for the
 * next one, a short page ends it.
 */
@RunWith(RobolectricTestRunner.class)
public class RaceSignUpActivityTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * The page parameter of each sign-up request, in arrival order.
     */
    private final List<String> pages = new ArrayList<>();
    private int firstPageSize;
    /**
     * When set, this raw JSON array replaces the generated races for page 1.
     */
    private String firstPage;

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (!request.getPath().contains("/race/findSignUpRace")) {
                    return new MockResponse().setResponseCode(404);
                }
                String page = request.getRequestUrl().queryParameter("page");
                pages.add(page);
                if (firstPage != null && "1".equals(page)) {
                    return new MockResponse().setBody("{\"ret\":0,\"data\":" + firstPage + "}");
                }
                // Page 1 gets firstPageSize races and any other page gets 2. With a size of 15 the
                // first page is full; with 2 it is short.
                int size = "1".equals(page) ? firstPageSize : 2;
                StringBuilder races = new StringBuilder("[");
                for (int i = 0; i < size; i++) {
                    // Ids restart at 1 on each page, and names follow "Race p<page>-<index>", so
                    // page 2's second race is "Race p2-1".
                    races.append(i == 0 ? "" : ",").append("{\"id\":").append(i + 1).append(",\"cnName\":\"Race p").append(page).append('-').append(i).append("\"}");
                }
                return new MockResponse().setBody("{\"ret\":0,\"data\":" + races + "]}");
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

    private static RaceSignUpActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://sign_up_event");
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(RaceSignUpActivity.class, intent).setup().get();
    }

    private static EventSignUpAdapter rows(RaceSignUpActivity screen) {
        return (EventSignUpAdapter) screen.mSwipeRefreshLayout.getRootListView().getAdapter();
    }

    @Test
    public void aFullPageIsFollowedByTheNextOne() throws Exception {
        firstPageSize = 15;
        RaceSignUpActivity screen = open();
        waitFor(() -> rows(screen).getListCount() == 15);
        // takeRequest returns the first recorded request, which is page 1. Its limit of 15 is the
        // page size the list expects.
        assertEquals("15", server.takeRequest().getRequestUrl().queryParameter("limit"));

        // Simulates reaching the list's end, which asks for the next page when the last one was
        // full.
        screen.mSwipeRefreshLayout.getPullUpSwipeRefreshLayout().onScrolledToBottom();
        waitFor(() -> rows(screen).getListCount() == 17);
        assertEquals("2", pages.get(1));
        // Position 16 is index 1 of page 2: 15 rows from page 1 plus 1. That gives "Race p2-1".
        assertEquals("Race p2-1", rows(screen).getSignUpRace(16).getCnName());
    }

    @Test
    public void aShortPageEndsTheList() throws Exception {
        firstPageSize = 2;
        RaceSignUpActivity screen = open();
        waitFor(() -> rows(screen).getListCount() == 2);

        screen.mSwipeRefreshLayout.getPullUpSwipeRefreshLayout().onScrolledToBottom();
        // Nothing is being waited on here, so the test sleeps to give a possible page-2 request
        // time to arrive. It then idles the looper before checking that only page 1 was asked for.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pages.size());
    }

    @Test
    public void aRaceWithOnlyACityAndNoRegistrationsShowsTheCityAlone() throws Exception {
        // The race has a city and a category but no registration data, so its project line is
        // expected to be hidden.
        firstPage = "[{\"id\":1,\"cnName\":\"Lake Run\",\"cityName\":\"Hangzhou\",\"eventCategories\":[{\"raceType\":\"10K\"}]}]";
        RaceSignUpActivity screen = open();
        waitFor(() -> rows(screen).getListCount() == 1);
        RecyclerView list = screen.mSwipeRefreshLayout.getRootListView();
        // The list is laid out so that the holder at position 0 exists.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2200);

        EventSignUpVh row = (EventSignUpVh) list.findViewHolderForAdapterPosition(0);
        assertEquals("Hangzhou", row.tv_address.getText().toString());
        assertEquals(View.GONE, row.tv_event_project.getVisibility());
    }
}
