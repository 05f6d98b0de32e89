/*
 * Checks the brand feed tab of the shoe home, opened by route with tab 4, against a local
 * MockWebServer. The dispatcher answers /timeline/brand with fids 11 and 12 only for lastFid=0 and
 * with an empty list for any other lastFid, recording each timeline path in pages. It returns the
 * two feeds when /feed.aspx is posted with both fids. The test waits for two listed feeds and
 * checks the first page's parameters. It then asks for more and checks that every later page asks
 * after fid 12.
 */
package co.evterix.topic.fragment;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;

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

import app.core.LoginUserHolder;
import app.util2.ServerConfig;
import co.evterix.shoe.activity.ShoeBrandActivity;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The brands' feeds, the last tab of the shoe home (route "shoe_brand" with tab 4): the fids of
 * /timeline/brand are fetched as feeds and listed; the next page is asked after the last fid shown.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoeBrandFeedFragmentV2Test {
    private final MockWebServer server = new MockWebServer();
    /**
     * The server thread appends while the test thread reads, hence the copy-on-write list.
     */
    private final List<String> pages = new CopyOnWriteArrayList<>();
    /**
     * Kept for teardown; it stays null if the test fails before the screen is built.
     */
    private ActivityController<ShoeBrandActivity> opened;

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        RuntimeEnvironment.getApplication();
        LoginUserHolder.getInstance().uid = 0;   // a guest's feeds: no follow statuses are asked
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/timeline/brand")) {
                    pages.add(path);
                    // Only the first page, lastFid=0, returns fids; later pages are empty, which
                    // ends the paging.
                    return new MockResponse().setBody("{\"ret\":0,\"data\":" + (path.contains("lastFid=0") ? "[11,12]" : "[]") + "}");
                }
                // "fids=11%2C12" is the form-encoded "11,12", with the comma encoded as %2C; the
                // body is read only for /feed.aspx posts.
                if (path.startsWith("/feed.aspx") && request.getBody().readUtf8().contains("fids=11%2C12")) {
                    return new MockResponse().setBody("{\"ret\":0,\"data\":["
                            + "{\"fid\":11,\"memo\":\"new spikes\",\"user\":{\"uid\":7,\"nick\":\"Aero\"}},"
                            + "{\"fid\":12,\"memo\":\"trail test\",\"user\":{\"uid\":8,\"nick\":\"Pace\"}}]}");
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
        if (opened != null) {
            // Runs the screen through pause, stop and destroy before the server goes away.
            opened.pause().stop().destroy();
        }
        server.shutdown();
    }

    @Test
    public void listsTheBrandsFeedsAndPagesOnAfterTheLastOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://shoe_brand?tab=4");
        Intent intent = shadowOf(app).getNextStartedActivity();
        opened = Robolectric.buildActivity(ShoeBrandActivity.class, intent).setup();
        ShoeBrandFeedFragmentV2 page = null;
        // Keeps the last ShoeBrandFeedFragmentV2 found; if none is found, feeds is null and the
        // wait throws.
        for (Fragment fragment : opened.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ShoeBrandFeedFragmentV2) {
                page = (ShoeBrandFeedFragmentV2) fragment;
            }
        }
        // An effectively final copy, so the lambda can use it.
        ShoeBrandFeedFragmentV2 feeds = page;
        waitFor(() -> feeds.getFeedAdapter().getData().size() == 2);
        assertEquals("new spikes", feeds.getFeedAdapter().getData().get(0).memo);
        // The first page asks from lastFid=0 with a page size of 15.
        assertTrue(pages.get(0), pages.get(0).contains("lastFid=0&pageSize=15"));

        // The list may also ask for the next page by itself once its last row shows: every later page asks after fid 12.
        feeds.onLoadMoreRequested();
        waitFor(() -> pages.size() >= 2);
        // The paths are copied so the loop runs over a fixed list while the server may still be
        // appending.
        List<String> asked = new java.util.ArrayList<>(pages);
        // The first page is skipped; each later request must ask after fid 12, the last one shown.
        for (String next : asked.subList(1, asked.size())) {
            assertTrue(next, next.contains("lastFid=12&pageSize=15"));
        }
    }
}
