/*
 * Robolectric test for the race search screen against a MockWebServer whose dispatcher answers
 * only the race search path. It returns one race for the keyword xiamen and an empty array for any
 * other keyword. Setting the edit text is enough to start a search, so the test types two keywords
 * in turn and polls the RecyclerView adapter and the hint view.
 */
package co.evterix.app.ui.marathon.activity;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util2.ServerConfig;
import co.evterix.app.R;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The race search (the calendar's "search"): each typed keyword asks for its first page of races;
 * none found shows the hint.
 */
@RunWith(RobolectricTestRunner.class)
public class MarathonRaceSearchActivityTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Any other path gets a 404.
                if (!request.getPath().contains("/race/searchVisitRankRace")) {
                    return new MockResponse().setResponseCode(404);
                }
                String keyword = request.getRequestUrl().queryParameter("keyword");
                // The keyword must equal "xiamen" exactly, in that case.
                String races = "xiamen".equals(keyword) ? "[{\"id\":3,\"cnName\":\"Xiamen Marathon\",\"cityName\":\"厦门\"}]" : "[]";
                return new MockResponse().setBody("{\"ret\":0,\"data\":" + races + "}");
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
    public void aKeywordListsItsRacesAndNoneShowsTheHint() throws Exception {
        MarathonRaceSearchActivity screen = Robolectric.buildActivity(MarathonRaceSearchActivity.class).setup().get();
        // The RecyclerView inside the swipe layout.
        RecyclerView list = screen.mSwipeRefreshLayout.getRootListView();

        screen.edt_search.setText("xiamen");
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The row is built by creating and binding a view type 0 holder, rather than read from
        // laid-out children.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 0);
        assertEquals("Xiamen Marathon", ((TextView) row.itemView.findViewById(R.id.tv_title)).getText().toString());
        // The hint stays hidden while results exist.
        assertEquals(View.GONE, screen.text_view_hint.getVisibility());

        screen.edt_search.setText("nowhere");
        // The empty answer shows the hint and clears the list.
        waitFor(() -> screen.text_view_hint.getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
        // takeRequest returns the earliest recorded request, and that request asked for page 1.
        assertEquals("1", server.takeRequest().getRequestUrl().queryParameter("page"));
    }
}
