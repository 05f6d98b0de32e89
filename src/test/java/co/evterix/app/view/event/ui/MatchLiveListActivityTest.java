/*
 * Goes from the race page to the race-live list and on to one live's page, with every request
 * answered by a local server. The race page's adapter is polled until the header that routes to
 * the live list appears. The test taps that header's more button and builds the live list activity
 * from the intent the tap records. The list is then polled for the two served lives. Rows are laid
 * out before they are read, and tapping the second row must start a page whose url ends with that
 * race's id.
 */
package co.evterix.app.view.event.ui;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.tap;
import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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

import app.util2.ServerConfig;
import co.evterix.app.R;
import co.evterix.app.bean.EventTitle;
import co.evterix.app.view.adapter.EventAdapter;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The race lives, opened from the race page's live section, against the live host on a local server. */
@RunWith(RobolectricTestRunner.class)
public class MatchLiveListActivityTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // The match is a substring test, so any path containing this route gets the
                // recommended live, whatever its query.
                if (path.contains("/live/race/recommend")) {
                    return new MockResponse().setBody("{\"ret\":0,\"data\":{\"raceId\":3,\"raceName\":\"City run\",\"liveName\":\"City run live\"}}");
                }
                // Only this exact first-page query with size 20 gets the two lives. A request for
                // another page or size falls through to the 404 below.
                if (path.contains("/live/races?pageNum=1&pageSize=20")) {
                    return new MockResponse().setBody("{\"ret\":0,\"data\":[{\"raceId\":3,\"raceName\":\"City run\",\"liveName\":\"City run live\",\"cityName\":\"Suzhou\"},"
                            + "{\"raceId\":4,\"raceName\":\"Lake run\",\"liveName\":\"Lake run live\",\"cityName\":\"Hangzhou\"}]}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        // Points the configured api host at the local server and saves the config before any
        // screen is opened.
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /**
     * A RecyclerView creates view holders only during layout. The list is therefore measured and
     * laid out at a fixed 1080 by 4000 before the holder is looked up. A position outside that
     * area has no holder, so the lookup yields null and the call fails.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Returns the adapter position of the header whose url routes to the live list. It returns -1
     * while the sections have not loaded.
     */
    private static int liveTitle(EventAdapter adapter) {
        for (int i = 0; i < adapter.getListCount(); i++) {
            if (adapter.getItem(i) instanceof EventTitle && "priradex://match_live_list".equals(((EventTitle) adapter.getItem(i)).getUrl())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void theLiveSectionsMoreListsTheRaceLivesAndATappedOneOpensItsLivePage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://offline_event");
        RaceActivity races = Robolectric.buildActivity(RaceActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView raceList = races.mSwipeRefreshLayout.getRootListView();
        EventAdapter events = (EventAdapter) raceList.getAdapter();
        // Sections load asynchronously, so the test waits for the header before tapping its more
        // button.
        waitFor(() -> liveTitle(events) >= 0);
        tap(row(raceList, liveTitle(events)).findViewById(R.id.rl_more));

        // The race activity starts the live list, and its recorded intent is used to build the
        // next screen.
        Intent intent = shadowOf(races).getNextStartedActivity();
        MatchLiveListActivity lives = Robolectric.buildActivity(MatchLiveListActivity.class, intent).setup().get();
        RecyclerView list = lives.findViewById(R.id.rv_match_live);
        // The count of 2 matches the two lives served for the first page.
        waitFor(() -> lives.adapter.getListCount() == 2);
        assertEquals("City run live", ((TextView) row(list, 0).findViewById(R.id.tv_match_name)).getText().toString());
        assertEquals("Hangzhou", ((TextView) row(list, 1).findViewById(R.id.tv_city_name)).getText().toString());

        // Row 1 holds the second served live, raceId 4, so the started page's url must end in
        // raceId=4.
        tap(row(list, 1));
        String url = shadowOf(lives).getNextStartedActivity().getStringExtra("url");
        assertTrue(url, url.endsWith(".racing.example/activity/racelive?raceId=4"));
    }
}
