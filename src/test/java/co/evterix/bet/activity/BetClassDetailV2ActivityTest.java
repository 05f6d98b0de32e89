/*
 * Drives the my-events screen to its bet class tab, taps a class row, and opens the class page
 * from the intent that tap started. A local server answers every request through one dispatcher
 * that matches on path prefix. The test then waits for the page's ranking, runner and sponsor
 * lists and its title, and reads their rows. The setup method points the app's API host at the
 * server and saves that setting before any screen is built; the teardown method shuts the server
 * down after each test.
 */
package co.evterix.bet.activity;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.tap;
import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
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
import org.robolectric.annotation.Config;

import app.util2.ServerConfig;
import co.evterix.app.R;
import co.evterix.app.view.my_event.ui.MyEventActivity;
import co.evterix.app.view.my_event.ui.MyEventAppointRunFragment;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** A points class's page, opened from the class row of my events' bet class tab, against a local server, on a 1080x2200 screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h838dp-420dpi")
public class BetClassDetailV2ActivityTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own server on a fresh
     * port.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        // Requests from the tab and the page can arrive in any order, so answers are chosen by
        // path rather than queued. The prefix includes the query, so a request whose parameters
        // come in another order falls through to the empty list.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // Any path not matched below gets an empty list inside the same envelope.
                String data = "[]";
                if (path.startsWith("/betrun/user/current/list")) {
                    data = "[{\"classId\":6,\"classKind\":2,\"title\":\"Points 5K\",\"completeNum\":3,\"checkinTimes\":10}]";
                } else if (path.startsWith("/betrun/user/partin/list?pageNum=1")) {
                    // Only page 1 of the joined list has an entry; later pages fall back to the
                    // empty list.
                    data = "[{\"classId\":8,\"title\":\"Winter class\",\"completeNum\":10,\"checkinTimes\":10,\"isTotalComplete\":1}]";
                } else if (path.startsWith("/betrun/class/detail?classId=6")) {
                    // runNum 10 is the denominator of the progress text checked later: the user's
                    // completeNum 3 out of 10 gives "3/10".
                    data = "{\"classId\":6,\"title\":\"Points 5K\",\"runNum\":10}";
                } else if (path.startsWith("/betrun/class/user/list?classId=6&pageNum=1")) {
                    data = "[{\"uid\":2,\"nick\":\"Ann\",\"payPoints\":50},{\"uid\":4,\"nick\":\"Di\",\"payPoints\":20}]";
                } else if (path.startsWith("/betrun/class/sponsorlist?classId=6&pageNum=1")) {
                    data = "[{\"uid\":3,\"nick\":\"Bo\",\"sponsorPoints\":200},{\"uid\":6,\"nick\":\"Ed\",\"sponsorPoints\":80}]";
                } else if (path.startsWith("/class/rank?classId=6&dataType=1&pageNum=1")) {
                    // The runner ranking (dataType=1) has two entries; the user's own entry
                    // (dataType=2) is separate, which is why the ranking list is expected to hold
                    // three rows.
                    data = "[{\"uid\":2,\"rank\":1,\"completeNum\":9,\"nick\":\"Ann\"},{\"uid\":5,\"rank\":5,\"completeNum\":2,\"nick\":\"Cy\"}]";
                } else if (path.startsWith("/class/rank?classId=6&dataType=2")) {
                    data = "[{\"uid\":7,\"rank\":4,\"completeNum\":3,\"nick\":\"Me\"}]";
                }
                // Every answer is wrapped as ret 0 with an empty msg and the chosen data.
                return new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":" + data + "}");
            }
        });
        // The dispatcher is set before start, so every request the server receives goes through
        // it.
        server.start();
        // The server's root URL becomes the API host, so the app's paths reach the dispatcher
        // unchanged.
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /**
     * Measures the list exactly at 1080x2000 and lays it out so the view holders get bound. A
     * position that doesn't fit in those 2000 pixels has no holder, and the lookup then fails with
     * a null.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** How many of the list's rows the page itself lays out within the list's height. */
    private static int shown(RecyclerView list) {
        // Does not measure the list itself, so a row counts only if the page's own layout placed
        // its top above the list's bottom edge.
        int shown = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            shown += list.getChildAt(i).getTop() < list.getHeight() ? 1 : 0;
        }
        return shown;
    }

    /**
     * The id must name a TextView inside the row; any other view type makes the cast fail.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aPointsClassRowOpensItsPageWithTheRankingTheRunnersAndTheSponsors() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The screen is opened through its route, and the intent the router started is used to
        // build the activity.
        GRouter.getInstance().startActivity(app, "priradex://my_activities");
        MyEventActivity events = Robolectric.buildActivity(MyEventActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Index 4 is the bet class tab; idling the main looper lets the pager create that tab's
        // fragment.
        events.viewPager.setCurrentItem(4);
        shadowOf(Looper.getMainLooper()).idle();
        // The pager tags its fragments as "android:switcher:<pager id>:<position>", so position 4
        // finds the bet class tab.
        MyEventAppointRunFragment classes = (MyEventAppointRunFragment) events.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":4");
        // Waits until the tab's adapter holds four items before tapping, so that row 1 exists.
        waitFor(() -> MyEventAppointRunFragment.getAdapter(classes).getData().size() == 4);
        tap(row(classes.rv_bet_class_join, 1));

        // The tap starts the class page from the events activity; that intent builds the page.
        Intent intent = shadowOf(events).getNextStartedActivity();
        BetClassDetailV2Activity page = Robolectric.buildActivity(BetClassDetailV2Activity.class, intent).setup().get();
        RecyclerView ranks = page.findViewById(R.id.rv_class_rank);
        RecyclerView users = page.findViewById(R.id.rv_class_users);
        RecyclerView sponsors = page.findViewById(R.id.rv_class_sponsors);
        // Expects three ranking rows (the user's own plus two runners), two runners and two
        // sponsors, with the title taken from the class detail.
        waitFor(() -> ranks.getAdapter().getItemCount() == 3 && users.getAdapter().getItemCount() == 2
                && sponsors.getAdapter().getItemCount() == 2 && "Points 5K".equals(text(page.findViewById(android.R.id.content), R.id.tv_class_title)));

        // both runners and both sponsors show, each row as tall as its content
        waitFor(() -> shown(users) == 2 && shown(sponsors) == 2);

        // the user's own place first, then the runners; progress out of the class's runs
        assertEquals("Me", text(row(ranks, 0), R.id.tvNickName));
        // Rank 4 and "3/10" come from the dataType=2 entry (rank 4, completeNum 3) and the
        // detail's runNum 10.
        assertEquals("4", text(row(ranks, 0), R.id.tvRank));
        assertEquals("3/10", text(row(ranks, 0), R.id.tvProgressDesc));
        // The runners follow in server order: Ann at rank 1, then Cy.
        assertEquals("Ann", text(row(ranks, 1), R.id.tvNickName));
        assertEquals("Cy", text(row(ranks, 2), R.id.tvNickName));
        // Runner rows carry a fixed "joined" description and show payPoints: Ann's 50.
        assertEquals("加入了跑班", text(row(users, 0), R.id.tvDesc));
        assertEquals("50", text(row(users, 0), R.id.tvSponsorValue));
        // Sponsor rows carry their own description and show sponsorPoints: Bo's 200.
        assertEquals("赞助了", text(row(sponsors, 0), R.id.tvDesc));
        assertEquals("200", text(row(sponsors, 0), R.id.tvSponsorValue));
    }
}
