package co.evterix.solnolio.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import app.util2.ServerConfig;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * City check-ins: a domain's rank page asks for the last 30 days' check-in ranking of the domain
 * and lists it; a failed request shows the empty text.
 */
@RunWith(RobolectricTestRunner.class)
public class SolnoLioDetailRankFragmentTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        RuntimeEnvironment.getApplication();
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private SolnoLioDetailRankFragment open() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SolnoLioDetailRankFragment fragment = SolnoLioDetailRankFragment.newInstance("d42");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void listsTheDomainsCheckInRanking() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":{\"rankingList\":["
                + "{\"uid\":1,\"nick\":\"Ann\",\"rank\":1,\"checkinCount\":20,\"allMeter\":80000},"
                + "{\"uid\":2,\"nick\":\"Bo\",\"rank\":2,\"checkinCount\":12,\"allMeter\":50000}]}}"));
        SolnoLioDetailRankFragment fragment = open();

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/running/domain/checkin/ranking/30days", request.getPath());
        assertEquals("domainId=d42", request.getBody().readUtf8());
        for (int i = 0; i < 50 && fragment.recyclerView.getAdapter().getItemCount() == 0; i++) {
            idle(1);
        }
        assertEquals(2, fragment.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, fragment.tvEmpty.getVisibility());
    }

    @Test
    public void aFailedRequestShowsTheEmptyText() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"ret\":500,\"msg\":\"busy\"}"));
        SolnoLioDetailRankFragment fragment = open();

        server.takeRequest(5, TimeUnit.SECONDS);
        for (int i = 0; i < 50 && fragment.tvEmpty.getVisibility() != View.VISIBLE; i++) {
            idle(1);
        }
        assertEquals(View.VISIBLE, fragment.tvEmpty.getVisibility());
        assertEquals(0, fragment.recyclerView.getAdapter().getItemCount());
    }
}
