/*
 * Robolectric tests that open the crew ranking screen against a local MockWebServer. The server's
 * dispatcher builds a ranking of memberCount entries and returns one user profile. Setup saves the
 * mock's URL as the API server, so every request the screen sends reaches the dispatcher, which
 * also stores each rank request body in rankRequests. openThisWeeksPage builds the activity and
 * takes the first child fragment of its first fragment. It then runs the main looper for a second
 * and waits until the list has more than two rows. The tests read rows through the adapter, using
 * position 0 and the last position as the extra rows around the members.
 */
package co.evterix.app.ui.crew.rank;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.util2.ServerConfig;
import co.evterix.app.R;
import co.evterix.app.db.MyInfo;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The crew member ranking (CrewV1RankActivity): this week's page asks rank/member, loads the ranked
 * users and lists them with the user's own place; past 100 members the list stops at 100 and the
 * user's own row goes below it.
 */
@RunWith(RobolectricTestRunner.class)
public class CrewV1RankActivityTest {
    /**
     * Started in setup and shut down after each test; its root URL becomes the app's API server.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * Bodies of every rank/member request in arrival order, so a test can count the loads and
     * check the form fields sent.
     */
    private final List<String> rankRequests = new ArrayList<>();
    /**
     * How many members the fake ranking holds; a test sets it before opening the screen, since the
     * dispatcher reads it on each rank request.
     */
    private int memberCount = 2;

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                StringBuilder data = new StringBuilder("[");
                if (path.endsWith("/rank/member")) {
                    // The body is kept as text because the first test looks in it for crewId,
                    // nodeId and cycle.
                    rankRequests.add(request.getBody().readUtf8());
                    // Member i gets uid 100+i, rank i and 20000-i*100 meters; for example i=2
                    // gives uid 102, rank 2 and 19800 meters.
                    for (int i = 1; i <= memberCount; i++) {
                        data.append(i > 1 ? "," : "").append("{\"uid\":").append(100 + i).append(",\"rank\":").append(i)
                                .append(",\"meter\":").append(20000 - i * 100).append('}');
                    }
                } else if (path.endsWith("/user/info/list")) {
                    // Whatever uids are asked for, only uid 102's profile comes back, so only that
                    // row has a nick and a place to check.
                    data.append("{\"uid\":102,\"nick\":\"Ann\",\"faceurl\":\"\",\"province\":\"Hubei\",\"city\":\"Wuhan\"}");
                } else {
                    // Any other path gets a 404 instead of data.
                    return new MockResponse().setResponseCode(404);
                }
                // Both answers share the envelope with ret 0 and a JSON array under data;
                // append(']') closes the array the builder opened with "[".
                return new MockResponse().setBody("{\"ret\":0,\"data\":" + data.append(']') + "}");
            }
        });
        server.start();
        // Saving the mock's root URL as the API server sends the screen's requests to the
        // dispatcher above.
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /** Opens the ranking of crew 7 and waits for this week's page (the first page's first tab). */
    private View openThisWeeksPage() throws Exception {
        // Crew 7 and node 3 go in as intent extras; the first test expects them back as crewId=7
        // and nodeId=3 in the rank request body.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CrewV1RankActivity.class)
                .putExtra("cid", 7).putExtra("nodeid", 3);
        CrewV1RankActivity screen = Robolectric.buildActivity(CrewV1RankActivity.class, intent).setup().get();
        // The activity's first fragment holds its pages in a child fragment manager, and child 0
        // is the page the tests treat as this week's, as the cycle=thisWeek check confirms.
        Fragment runnerPage = screen.getSupportFragmentManager().getFragments().get(0);
        View week = runnerPage.getChildFragmentManager().getFragments().get(0).getView();
        // Running the main looper for one second lets posted and delayed tasks run before the list
        // is polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ListView list = ((PullToRefreshListView) week.findViewById(R.id.listView_pull)).getRefreshableView();
        // More than two rows means the members have arrived, since the adapter holds the members
        // plus two extra rows (2+2 and 100+2 below).
        waitFor(() -> list.getAdapter().getCount() > 2);
        return week;
    }

    /**
     * Position 0 carries the user's own place tip; getView is called with no recycled view, so it
     * returns a fresh row.
     */
    private static View header(ListView list) {
        return list.getAdapter().getView(0, null, list);
    }

    /**
     * The last position carries ll_member_last, which holds the user's own row when that row is
     * cut from the list.
     */
    private static View footer(ListView list) {
        return list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
    }

    @Test
    public void showsThisWeeksMembersAndTheUsersOwnPlace() throws Exception {
        // uid 101 is member i=1, so the tip reads rank 1 and the footer block stays hidden.
        MyInfo.getInstance().uid = 101;
        View week = openThisWeeksPage();

        // Exactly one rank request means the page loaded once.
        assertEquals(1, rankRequests.size());
        assertTrue(rankRequests.get(0), rankRequests.get(0).contains("crewId=7") && rankRequests.get(0).contains("nodeId=3")
                && rankRequests.get(0).contains("cycle=thisWeek"));
        ListView list = ((PullToRefreshListView) week.findViewById(R.id.listView_pull)).getRefreshableView();
        // Two members plus the two extra rows.
        assertEquals(2 + 2, list.getAdapter().getCount());
        // Position 2 is the second member, uid 102, the only one with a profile.
        View second = list.getAdapter().getView(2, null, list);
        assertEquals("Ann", ((TextView) second.findViewById(R.id.name)).getText().toString());
        assertEquals("来自Hubei Wuhan", ((TextView) second.findViewById(R.id.from)).getText().toString());
        // The dispatcher's 19800 meters are shown as 19.80 km for this week.
        assertEquals("本周 19.80 公里", ((TextView) second.findViewById(R.id.content)).getText().toString());
        assertEquals("本周你排第 1 名", ((TextView) header(list).findViewById(R.id.tv_myrank_tip)).getText().toString());
        assertEquals(View.GONE, footer(list).findViewById(R.id.ll_member_last).getVisibility());
    }

    @Test
    public void pastAHundredMembersTheUsersOwnRowGoesBelowTheList() throws Exception {
        memberCount = 120;
        // uid 215 is member i=115, ranked past the cap of 100.
        MyInfo.getInstance().uid = 100 + 115;
        View week = openThisWeeksPage();

        ListView list = ((PullToRefreshListView) week.findViewById(R.id.listView_pull)).getRefreshableView();
        // Only 100 of the 120 members are listed, plus the two extra rows.
        assertEquals(100 + 2, list.getAdapter().getCount());
        View footer = footer(list);
        assertEquals(View.VISIBLE, footer.findViewById(R.id.ll_member_last).getVisibility());
        assertEquals(View.VISIBLE, footer.findViewById(R.id.more_item).getVisibility());
        // The footer's rank field shows the user's own rank, 115, which matches the tip.
        assertEquals("115", ((TextView) footer.findViewById(R.id.more_item).findViewById(R.id.rank)).getText().toString());
        assertEquals("本周你排第 115 名", ((TextView) header(list).findViewById(R.id.tv_myrank_tip)).getText().toString());
    }
}
