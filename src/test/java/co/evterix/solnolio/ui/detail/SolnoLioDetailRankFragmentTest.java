/*
 * Attaches the rank fragment for domain d42 to a bare activity and checks the ranking request it
 * sends to a local MockWebServer. Once the reply lands, it reads the adapter and the empty text.
 * One test gives two ranked runners plus the user's own rank and expects three rows, with the
 * user's row first. The other gives an empty list and expects the empty text.
 */
package co.evterix.solnolio.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import app.util2.ServerConfig;
import co.evterix.solnolio.R;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Check-ins: a place's 30-day ranking lists the runners by check-ins, the user's own place first;
 * no ranking shows the empty text.
 */
@RunWith(RobolectricTestRunner.class)
public class SolnoLioDetailRankFragmentTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /**
     * commitNow attaches the fragment at once, which sends the ranking request. The reply must
     * already be queued, and takeRequest waits up to 5 seconds for the request.
     */
    private SolnoLioDetailRankFragment open() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SolnoLioDetailRankFragment fragment = SolnoLioDetailRankFragment.newInstance("d42");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        // Only the end of the path is compared; the full path is the failure message.
        assertTrue(request.getPath(), request.getPath().endsWith("running/domain/checkin/ranking/30days"));
        // The domain id goes in a form body, not the query.
        assertEquals("domainId=d42", request.getBody().readUtf8());
        return fragment;
    }

    /**
     * Polls up to 50 times at 100 ms, about 5 s, idling the main looper until the adapter has
     * items. On timeout it returns quietly and leaves the asserts to fail.
     */
    private static void settle(RecyclerView list) throws Exception {
        for (int i = 0; i < 50 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Creates and binds a holder straight from the adapter, so a row can be read without the
     * RecyclerView laying it out. The raw type avoids naming the adapter's holder type.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void theRankingLists() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":{"
                + "\"rankingList\":[{\"uid\":1,\"nick\":\"Ann\",\"rank\":1,\"checkinCount\":9},"
                + "{\"uid\":2,\"nick\":\"Bo\",\"rank\":2,\"checkinCount\":5}],"
                + "\"userRank\":{\"uid\":7,\"nick\":\"Me\",\"rank\":14,\"checkinCount\":2}}}"));
        SolnoLioDetailRankFragment fragment = open();
        settle(fragment.recyclerView);

        // Two ranked entries plus userRank give three items.
        assertEquals(3, fragment.recyclerView.getAdapter().getItemCount());
        // Position 0 is the user's own place, rank 14.
        assertEquals("第14名", ((TextView) row(fragment.recyclerView, 0).findViewById(R.id.tv_domain_my_rank)).getText().toString());
        // Position 1 is the first ranked runner, Ann, with 9 check-ins.
        assertEquals("9", ((TextView) row(fragment.recyclerView, 1).findViewById(R.id.tv_domain_checkin_count)).getText().toString());
        assertEquals(View.GONE, fragment.tvEmpty.getVisibility());
    }

    @Test
    public void noRankingShowsTheEmptyText() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":{\"rankingList\":[]}}"));
        SolnoLioDetailRankFragment fragment = open();
        // The adapter stays empty here, so the loop waits on the empty text instead of using
        // settle.
        for (int i = 0; i < 50 && fragment.tvEmpty.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, fragment.tvEmpty.getVisibility());
    }
}
