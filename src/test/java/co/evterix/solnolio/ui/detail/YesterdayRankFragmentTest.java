/*
 * Drives the rank fragment for place "d7" against a local MockWebServer whose address is saved
 * into ServerConfig before each test and which is shut down after it. Each test queues one reply,
 * attaches the fragment to a bare activity with commitNow, then polls the main looper until the
 * view reflects that reply. The success case checks the request path and form body, the three rows
 * (the user's own row at position 0, then the server's two) and their formatted lengths. The
 * failure case checks that the empty text replaces the list after a single request.
 */
package co.evterix.solnolio.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.util2.ServerConfig;
import co.evterix.app.R;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A run domain's check-in rank: the server's rows under the user's own row; a failed load shows
 * the empty text.
 */
@RunWith(RobolectricTestRunner.class)
public class YesterdayRankFragmentTest {
    /**
     * One server per test instance, and JUnit makes a new instance for each test, so queued
     * replies never carry over between tests.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        // Robolectric's application is obtained before ServerConfig is changed and saved.
        RuntimeEnvironment.getApplication();
        server.start();
        // url("/") ends in a slash, so the app's paths such as
        // /running/domain/checkin/ranking/month resolve against the server root.
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private static View open() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        YesterdayRankFragment fragment = YesterdayRankFragment.newInstance("d7");
        // commitNow runs the fragment up to its view synchronously, so getView is non-null on
        // return; the load it starts still answers later.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds of 50 ms, about 5 seconds. The sleep lets OkHttp's thread get the
        // reply, and idling the main looper runs whatever the fragment posted. On timeout it
        // returns quietly, and the assertion after it reports the failure.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theRankListsTheRunnersUnderTheUsersOwnRow() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":{\"rankingList\":["
                + "{\"uid\":1,\"nick\":\"Ann\",\"allMeter\":42195},{\"uid\":2,\"nick\":\"Bo\",\"allMeter\":21097}],"
                + "\"userRank\":{\"uid\":9,\"nick\":\"Me\",\"rank\":3,\"allMeter\":12345}}}"));
        View page = open();
        RecyclerView list = page.findViewById(R.id.rv_domain_rank);

        // takeRequest gives null if nothing arrives within 5 seconds, which makes the next line
        // fail.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/running/domain/checkin/ranking/month", request.getPath());
        assertEquals("domainId=d7", request.getBody().readUtf8());
        // Three items: the server's two ranking rows plus the user's own row.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertEquals(3, list.getAdapter().getItemCount());
        // A RecyclerView creates its child views only during layout, so without this
        // findViewByPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View own = list.getLayoutManager().findViewByPosition(0);
        assertEquals("第3名", ((TextView) own.findViewById(R.id.tv_domain_my_rank)).getText().toString());
        // allMeter 12345 shows as 12.34, the metres in kilometres with two decimals; 42195 below
        // gives 42.19 the same way.
        assertEquals("12.34", ((TextView) own.findViewById(R.id.tv_domain_checkin_count)).getText().toString());
        View first = list.getLayoutManager().findViewByPosition(1);
        // The server's rows carry no rank field, yet the first one shows 1.
        assertEquals("1", ((TextView) first.findViewById(R.id.tv_domain_rank)).getText().toString());
        assertEquals("42.19", ((TextView) first.findViewById(R.id.tv_domain_checkin_count)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.tv_domain_rank_empty).getVisibility());
    }

    @Test
    public void aFailedLoadShowsTheEmptyText() throws Exception {
        // ret 1 marks the failure; the HTTP status stays 200.
        server.enqueue(new MockResponse().setBody("{\"ret\":1,\"msg\":\"no domain\"}"));
        View page = open();

        idleUntil(() -> page.findViewById(R.id.tv_domain_rank_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_domain_rank_empty).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.rv_domain_rank).getVisibility());
        // Exactly one request: the failed load is not retried.
        assertTrue(server.getRequestCount() == 1);
    }
}
