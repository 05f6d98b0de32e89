/*
 * Checks UserFeedFragmentV3 for uid 7 against a MockWebServer: the user timeline request returns
 * ids, a second request returns their details, and a failing timeline must surface as a toast. The
 * tests wait with sleeps and main-looper idling, then read the recorded requests in order to check
 * the lastFid each page was asked with.
 */
package co.evterix.feed.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.util2.ServerConfig;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** A user's feeds (the user's and the brand's pages): the first page, then the one after its last fid. */
@RunWith(RobolectricTestRunner.class)
public class UserFeedFragmentV3Test {
    private final MockWebServer server = new MockWebServer();
    /**
     * Makes every /timeline/user request answer 500; volatile because the dispatcher reads it on
     * the server's thread.
     */
    private volatile boolean failing;

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        RuntimeEnvironment.getApplication();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/timeline/user")) {
                    if (failing) {
                        return new MockResponse().setResponseCode(500);
                    }
                    // The first page, lastFid=0, is fids 8 and 5; any later page is empty.
                    return new MockResponse().setBody(request.getPath().contains("lastFid=0")
                            ? "{\"ret\":\"0\",\"data\":[{\"fid\":8},{\"fid\":5}]}" : "{\"ret\":\"0\",\"data\":[]}");
                }
                // Any other request gets the details of fids 8 and 5, with the memos "hills" and
                // "track".
                return new MockResponse().setBody("{\"ret\":\"0\",\"data\":["
                        + "{\"fid\":8,\"memo\":\"hills\",\"user\":{\"uid\":7}},{\"fid\":5,\"memo\":\"track\",\"user\":{\"uid\":7}}]}");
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

    private UserFeedFragmentV3 open() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        UserFeedFragmentV3 page = new UserFeedFragmentV3();
        // Set before commitNow, so the first request already carries targetUid=7.
        page.setUid(7);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page;
    }

    @Test
    public void aFailedFirstPageToastsWhatWentWrong() throws Exception {
        failing = true;
        open();
        // Blocks up to 5 seconds for the timeline request, then polls up to 5 seconds for the
        // toast.
        server.takeRequest(5, TimeUnit.SECONDS);
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("服务器开小差了，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theUsersFeedsShowAndTheNextPageStartsAfterTheLast() throws Exception {
        UserFeedFragmentV3 page = open();
        for (int i = 0; i < 100 && page.getFeedAdapter().getData().size() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Requests come off the server in the order received, so the first is the timeline.
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS).getPath().startsWith("/timeline/user?targetUid=7&lastFid=0"));
        assertEquals(2, page.getFeedAdapter().getData().size());
        assertEquals("hills", page.getFeedAdapter().getData().get(0).memo);

        page.onLoadMoreRequested();
        // Discards the second recorded request, the details call of the first page, so the next
        // one taken is the load-more request.
        server.takeRequest(5, TimeUnit.SECONDS);
        RecordedRequest next = server.takeRequest(5, TimeUnit.SECONDS);
        // lastFid=5 is the fid of the last feed on the first page, [8, 5].
        assertTrue(next.getPath(), next.getPath().startsWith("/timeline/user?targetUid=7&lastFid=5"));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
