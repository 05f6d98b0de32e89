/*
 * Adds the ranking fragment to a plain AppCompatActivity with commitNow and serves its requests
 * from a queue of MockWebServer replies, taken in order. A successful load should request the shoe
 * types first, then the ranking for the first type's id, fill the list, and open the tapped shoe's
 * detail page. A failed types load should show the server's message in the empty layout, whose
 * button reloads the types and the ranking.
 */
package co.evterix.shoe.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;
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
import co.evterix.shoe.R;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The shoe store's ranking page: its shoe types, then the ranking of the first type; a failed
 * load shows the error with a retry.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoeRankingFragmentTest {
    /**
     * Two shoe types; the ranking request is expected to use the first id, 3.
     */
    private static final String TAGS = "{\"ret\":0,\"data\":[{\"shoeTypeId\":3,\"shoeTypeName\":\"竞速\"},{\"shoeTypeId\":4,\"shoeTypeName\":\"缓震\"}]}";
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

    /**
     * commitNow runs the fragment transaction synchronously, so fields such as recyclerView and
     * ll_empty are set when this returns.
     */
    private ShoeRankingFragment open() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ShoeRankingFragment fragment = ShoeRankingFragment.newInstance(0);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * Same polling as in the other tests: up to 100 rounds of a 50 ms sleep plus a main looper
     * idle, returning quietly when the limit is reached.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theFirstShoeTypesRankingIsListedAndAShoeOpens() throws Exception {
        server.enqueue(new MockResponse().setBody(TAGS));
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":["
                + "{\"shoeId\":11,\"shoeName\":\"Fly 3\",\"brandName\":\"A\",\"avgScore\":9.1},"
                + "{\"shoeId\":12,\"shoeName\":\"Pace\",\"brandName\":\"B\",\"avgScore\":8.7}]}"));
        ShoeRankingFragment fragment = open();
        RecyclerView list = fragment.recyclerView;

        // Both queued replies must be consumed before the request order is checked. Paging starts
        // at page 1 with 10 per page.
        idleUntil(() -> server.getRequestCount() == 2);
        assertEquals("/shoe/home/shoeType", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        assertEquals("/shoe/home/ranking?shoeType=3&pageNum=1&pageSize=10", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        idleUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, fragment.ll_empty.getVisibility());

        // a ranked shoe opens its page
        list.measure(0, 0);
        // measure(0, 0) and a 1080 by 1920 layout let the list create its rows, so child 1, the
        // second shoe with id 12, can be clicked.
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(1).performClick();
        android.content.Intent shoe = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals(co.evterix.shoe.activity.ShoeDetailActivityV2.class.getName(), shoe.getComponent().getClassName());
        assertEquals(12, shoe.getIntExtra("shoe_id", 0));
    }

    @Test
    public void aFailedLoadShowsTheErrorAndRetries() throws Exception {
        // The ret -1 reply answers the first request, and its msg is expected as the empty
        // layout's text; the other two replies answer the retry.
        server.enqueue(new MockResponse().setBody("{\"ret\":-1,\"msg\":\"服务繁忙\"}"));
        server.enqueue(new MockResponse().setBody(TAGS));
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":[]}"));
        ShoeRankingFragment fragment = open();

        idleUntil(() -> fragment.ll_empty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, fragment.ll_empty.getVisibility());
        TextView message = (TextView) fragment.ll_empty.getChildAt(0);
        assertEquals("服务繁忙", message.getText().toString());
        // A failed load is also expected to stop the pull-up refresh indicator.
        assertFalse(fragment.mSwipeRefreshLayout.getPullUpSwipeRefreshLayout().isRefreshing());

        ((Button) fragment.ll_empty.getChildAt(1)).performClick();
        idleUntil(() -> server.getRequestCount() == 3);
        // Discards the failed first request, so the next two taken are the retry's types and
        // ranking calls.
        server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/shoe/home/shoeType", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS).getPath().startsWith("/shoe/home/ranking?shoeType=3"));
    }
}
