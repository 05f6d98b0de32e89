/*
 * Opens the running events screen through its route with tab=1, against a local server that
 * answers the advert host's events and the challenge list. After checking the route and the
 * selected tab, the test finds both fragments by type. It idles until both lists have rows, then
 * reads the two events and the laid-out first challenge.
 */
package co.evterix.app.view.event.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import app.util2.ServerConfig;
import co.evterix.challenge.R;
import co.evterix.challenge.fragment.ChallengeListFragment;
import co.evterix.middleware.fragment.RunningActivityFragment;
import com.grouter.GRouter;
import com.thejoyrun.pullupswiperefreshlayout.list.SwipeRefreshListView;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The running events ("running_event", as the discover tab's "more challenges" opens it on its second
 * tab): the advert host's events, then the challenges that are online.
 */
@RunWith(RobolectricTestRunner.class)
public class RunningEventActivityTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        // Times are in seconds, so now is taken in seconds.
        long now = System.currentTimeMillis() / 1000;
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.contains("/huodong-list")) {
                    // The two events have distinct hd_id values and publish times, both published
                    // and still open.
                    return new MockResponse().setBody("{\"ret\":0,\"data\":[{\"hd_id\":7,\"hd_title\":\"Spring run\","
                            + "\"pub_time\":" + (now - 60) + ",\"end_time\":" + (now + 3600) + "},{\"hd_id\":8,\"hd_title\":\"Night run\","
                            + "\"pub_time\":" + (now - 30) + ",\"end_time\":" + (now + 3600) + "}]}");
                }
                if (path.contains("/challenge/challengeList")) {
                    // The challenge's online window spans now, from 1000 seconds ago to 1000
                    // seconds ahead, with status 1.
                    return new MockResponse().setBody("{\"ret\":0,\"data\":[{\"challengeId\":3,\"title\":\"100 km in May\","
                            + "\"activityStartTime\":" + now + ",\"onlineTime\":" + (now - 1000) + ",\"offlineTime\":" + (now + 1000)
                            + ",\"activityStatus\":1}]}");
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

    /**
     * Polls up to 100 times, sleeping 50 ms and running main-looper work each round, so it waits
     * about five seconds at most. It returns quietly on timeout and leaves the failure to the
     * assertions that follow.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Returns the first fragment of the given type. It throws AssertionError if the activity holds
     * none.
     */
    private static <T> T page(RunningEventActivity screen, Class<T> type) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void theMoreChallengesLinkOpensTheChallengesBesideTheEvents() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://running_event?tab=1");
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The route must resolve to this activity class before the intent is used to build it.
        assertEquals(RunningEventActivity.class.getName(), intent.getComponent().getClassName());
        RunningEventActivity screen = Robolectric.buildActivity(RunningEventActivity.class, intent).setup().get();
        // The tab=1 parameter selects the second page of the pager.
        assertEquals(1, screen.viewPager.getCurrentItem());

        RunningActivityFragment events = page(screen, RunningActivityFragment.class);
        ChallengeListFragment challenges = page(screen, ChallengeListFragment.class);
        // Each list fills from its own request, so the loop waits until both have rows. It checks
        // the events view for null because the fragment may not have created it yet.
        idleUntil(() -> challenges.adapter != null && challenges.adapter.getItemCount() > 0
                && events.getView() != null
                && ((SwipeRefreshListView) events.getView()).getRootListView().getAdapter().getCount() > 0);
        assertEquals("Spring run", events.getListItem(0).hd_title);
        // Both events show: rows are keyed by their hd_id.
        assertEquals("Night run", events.getListItem(1).hd_title);
        RecyclerView list = challenges.recyclerView;
        // The challenge list is laid out so that the holder at position 0 exists before its text
        // is read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        assertEquals("100 km in May", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_challenge_event_content)).getText().toString());
    }
}
