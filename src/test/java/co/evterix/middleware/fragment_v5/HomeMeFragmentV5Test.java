/*
 * Tests the "me" tab against a local MockWebServer that answers the points, feed-count and
 * follow-total endpoints and gives 404 for anything else. The three replies arrive on separate
 * requests, so the first test polls the main looper until every figure has been written before
 * asserting them. Those figures test the formatting: 1234 feeds show as "999+" and 123456 fans as
 * "12.3万". A second test opens the device list from the tab's device entry, after draining any
 * activities the tab started on its own.
 */
package co.evterix.middleware.fragment_v5;

import static org.junit.Assert.assertEquals;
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

import java.util.function.BooleanSupplier;

import app.agreement.FunctionAgreement;
import app.core.LoginUserHolder;
import app.util2.ServerConfig;
import co.evterix.app.R;
import co.evterix.app.watch.ui.WatchListActivity;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The home screen's "me" tab shows the signed-in user's figures as the server gives them: the
 * points the missions earned, the feeds posted (999+ above 999) and the fans (in 万 from 100,000).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeMeFragmentV5Test {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        RuntimeEnvironment.getApplication();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // Each figure has its own endpoint, so the figures can land in any order.
                if (path.startsWith("/points/available")) {
                    return new MockResponse().setBody("{\"ret\":\"0\",\"data\":120}");
                }
                if (path.startsWith("/feed/count")) {
                    return new MockResponse().setBody("{\"ret\":\"0\",\"data\":{\"count\":1234}}");
                }
                if (path.startsWith("/follow/total")) {
                    // 123456 fans divided by 10,000 is 12.3456, which is shown to one decimal as
                    // "12.3万". The 5 follows shows unchanged.
                    return new MockResponse().setBody("{\"ret\":\"0\",\"data\":{\"followTotal\":5,\"fansTotal\":123456}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
        LoginUserHolder.getInstance().uid = 42;
    }

    @After
    public void stop() throws Exception {
        LoginUserHolder.getInstance().uid = 0;
        server.shutdown();
    }

    /**
     * Polls for up to 100 × 50 ms and ends quietly on timeout.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theTabShowsTheUsersFigures() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeMeFragmentV5 tab = new HomeMeFragmentV5();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        // Waits on all three views, because any one of them may still be empty when the others are
        // filled.
        idleUntil(() -> tab.tv_jpoints.getText().length() > 0 && "999+".contentEquals(tab.tv_feed.getText())
                && tab.tv_fans.getText().toString().endsWith("万"));

        assertEquals("120", tab.tv_jpoints.getText().toString());
        assertEquals("999+", tab.tv_feed.getText().toString());
        assertEquals("5", tab.tv_follow.getText().toString());
        assertEquals("12.3万", tab.tv_fans.getText().toString());
    }

    /** The device entry opens the device list with its bind, scan and sync screens. */
    @Test
    public void theDeviceEntryOpensTheDeviceList() {
        // The agreement flag is set before the tab is created.
        FunctionAgreement.setAgreed(true);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeMeFragmentV5 tab = new HomeMeFragmentV5();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // Empties the record of started activities, so the next one read is the one the click
        // starts.
        while (shadowOf(host).getNextStartedActivity() != null) {
            // what the tab opened on its own
        }

        // The device entry's id comes from the app module's R.
        tab.getView().findViewById(R.id.layout_device).performClick();
        assertEquals(WatchListActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
