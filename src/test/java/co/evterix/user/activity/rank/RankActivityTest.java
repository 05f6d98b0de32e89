/*
 * Checks the rankings screen's day and week pages against a MockWebServer, with the logged-in uid
 * set to 9 so one returned entry is the user's own. Each page posts all=0 with its range (0 for
 * day, 1 for week) to rank.aspx, sets dataLoaded once the reply is handled, and fills its adapter
 * and header. The tests wait through waitFor instead of sleeping, since the first request comes
 * after a delay; the last test also rebuilds the activity and checks that the restored week page
 * still asks for its own ranking.
 */
package co.evterix.user.activity.rank;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.tap;
import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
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
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import app.core.LoginUserHolder;
import app.util2.ServerConfig;
import co.evterix.user.R;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class RankActivityTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
        // uid 9 matches the second entry of the day reply, which is how that entry counts as the
        // user's own row.
        LoginUserHolder.getInstance().uid = 9;
    }

    @After
    public void stop() throws Exception {
        // Reset so later tests in the process do not inherit a logged-in user.
        LoginUserHolder.getInstance().uid = 0;
        server.shutdown();
    }

    @Test
    public void theDayPageListsTheFriendsAndTheUsersOwnPlaceBeyond101OnlyInTheHeader() throws Exception {
        // Ann ranks 1 and the user ranks 150; only Ann is expected in the list.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":{\"datas\":["
                + "{\"uid\":\"7\",\"nick\":\"Ann\",\"rank\":1,\"allmeter\":\"12000\",\"province\":\"Ontario\",\"city\":\"Ottawa\",\"faceurl\":\"\"},"
                + "{\"uid\":\"9\",\"nick\":\"Me\",\"rank\":150,\"allmeter\":\"1000\",\"province\":\"Ontario\",\"city\":\"Ontario\",\"faceurl\":\"\"}]}}"));
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://rankings");
        Intent intent = shadowOf(app).getNextStartedActivity();
        RankActivity activity = Robolectric.buildActivity(RankActivity.class, intent).setup().get();

        // The page asks 500 ms after it opens, through the main looper: run it until the request is in.
        waitFor(() -> server.getRequestCount() > 0);
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue(request.getPath().endsWith("rank.aspx"));
        assertEquals("all=0&range=0", request.getBody().readUtf8());

        // pages is indexed by the tab constants, so TAB_DAY selects the day page instance.
        RankFragmentV2 day = activity.rankFragment.pages[RankFragmentV2.TAB_DAY];
        waitFor(() -> day.dataLoaded);
        // Ann alone: the user's own place (150) is past 101.
        assertEquals(1, day.adapter.getItemCount());
        // The adapter is cast raw so a row can be created and bound by hand, without laying out
        // the RecyclerView.
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = (RecyclerView.Adapter) day.adapter;
        RecyclerView.ViewHolder row = rows.createViewHolder(day.recyclerView, 0);
        rows.bindViewHolder(row, 0);
        assertEquals("Ann", ((TextView) row.itemView.findViewById(R.id.name)).getText().toString());
        // allmeter 12000 is shown as 12.00 after the day prefix: meters divided by 1000 and shown
        // to two decimals.
        assertEquals("今日 12.00 公里", ((TextView) row.itemView.findViewById(R.id.content)).getText().toString());
        // The header still reports the user's rank 150, although that row was left out of the
        // list.
        assertTrue(day.header_holder.tv_myrank_tip.getText().toString().endsWith(": 150"));
    }

    @Test
    public void theWeekTabAsksForTheWeeksRankingAndListsItOnItsOwnPage() throws Exception {
        // Two replies served in request order: the empty one answers the day page loaded on open,
        // the second answers the week tab tap.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":{\"datas\":[]}}"));
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":{\"datas\":["
                + "{\"uid\":\"8\",\"nick\":\"Bob\",\"rank\":1,\"allmeter\":\"30000\",\"faceurl\":\"\"}]}}"));
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://rankings");
        RankActivity activity = Robolectric.buildActivity(RankActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        waitFor(() -> server.getRequestCount() > 0);
        assertEquals("all=0&range=0", server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8());

        RankActivity.RankUnitFragment unit = activity.rankFragment;
        tap(unit.tab_item1);
        // The week request is only issued after the tap, so the count must pass 1 before it is
        // taken.
        waitFor(() -> server.getRequestCount() > 1);
        assertEquals("all=0&range=1", server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8());
        RankFragmentV2 week = unit.pages[RankFragmentV2.TAB_WEEK];
        waitFor(() -> week.dataLoaded);
        assertEquals(1, week.adapter.getItemCount());
        // The tap also moves the pager to index 1.
        assertEquals(1, unit.mViewPager.getCurrentItem());
    }

    /** Rebuilt after a rotation, the screen shows its restored pages, and each asks for its own ranking. */
    @Test
    public void aRecreatedScreenAsksTheWeekPageForTheWeeksRanking() throws Exception {
        // A thread-safe list, because the dispatcher adds from the server's thread while the test
        // reads it.
        List<String> asked = new CopyOnWriteArrayList<>();
        // A dispatcher instead of a queue because the number of requests around recreation is not
        // fixed; every request gets the same one-entry reply.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                asked.add(request.getBody().readUtf8());
                return new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":{\"datas\":["
                        + "{\"uid\":\"8\",\"nick\":\"Bob\",\"rank\":1,\"allmeter\":\"30000\",\"faceurl\":\"\"}]}}");
            }
        });
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://rankings");
        ActivityController<RankActivity> screen = Robolectric.buildActivity(RankActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        waitFor(() -> !asked.isEmpty());

        // recreate() destroys and rebuilds the activity with saved state, so rankFragment must be
        // read again from screen.get().
        screen.recreate();
        RankActivity.RankUnitFragment unit = screen.get().rankFragment;
        tap(unit.tab_item1);
        RankFragmentV2 week = unit.pages[RankFragmentV2.TAB_WEEK];
        waitFor(() -> week.dataLoaded);
        // asked is the failure message, so a failure lists every body that was sent.
        assertTrue(asked.toString(), asked.contains("all=0&range=1"));
        assertEquals(1, week.adapter.getItemCount());
        // The recreated activity is driven through teardown so it is not left running.
        screen.pause().stop().destroy();
    }
}
