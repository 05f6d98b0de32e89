/*
 * Runs the tag search screen against a MockWebServer set up as the API server. Before each test,
 * ServerConfig is pointed at the server and saved; the dispatcher answers a search by types with a
 * header row and two tags, and every other path with an empty list. The test seeds a recent tag,
 * searches a keyword, checks the exact request path, waits for the "all" page, binds one row
 * directly, taps it, and checks the result intent and the recent-tag cache. page walks two levels
 * of fragment managers to find a type page, and cellOf builds rows without layout.
 */
package co.evterix.app.ui.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.feed.tags.FeedSearchTagCache;
import app.util2.ServerConfig;
import co.evterix.app.R;
import co.evterix.app.bean.FeedTagBean;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Tagging a feed picture: the recent tags and the suggestions show first; a keyword is searched on
 * the search host, its tags listed by type, and the tapped tag is kept as recent and handed back.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchFeedTagActivityTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        RuntimeEnvironment.getApplication();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Matched by prefix because the recorded path carries the query string.
                if (request.getPath().startsWith("/tag/searchByTypes")) {
                    // Three rows: a header with modelTitle, a shoe tag with id 77, and a user row;
                    // extraInfo is itself a JSON string, escaped twice here, whose brandName the
                    // row shows as its description.
                    return new MockResponse().setBody("{\"ret\":0,\"data\":{\"list\":["
                            + "{\"modelTitle\":\"跑鞋\",\"type\":\"shoe\"},"
                            + "{\"itemId\":\"77\",\"name\":\"Pegasus\",\"type\":\"shoe\",\"extraInfo\":\"{\\\"brandName\\\":\\\"Nike\\\"}\"},"
                            + "{\"itemId\":\"5\",\"name\":\"nike\",\"type\":\"user\"}]}}");
                }
                // Any other request the screen makes gets an empty list back, so it succeeds with
                // nothing to show.
                return new MockResponse().setBody("{\"ret\":0,\"data\":{\"list\":[]}}");
            }
        });
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        // Saved as well as set, so code that reads the config from storage also sees the local
        // server.
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /**
     * Polls up to 100 times, 50 ms apart, idling the main looper each time so that callbacks
     * posted to it run; it returns silently on timeout, so callers assert afterwards.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aSearchedTagIsListedByTypeAndTheTappedOneHandedBack() throws Exception {
        FeedTagBean recent = new FeedTagBean();
        recent.setName("Tokyo Marathon");
        recent.setType("trip_race");
        // Seeded before the screen is built so that the recent list opens with exactly one item.
        new FeedSearchTagCache().addSearchTag(recent);

        SearchFeedTagActivity screen = Robolectric.buildActivity(SearchFeedTagActivity.class).setup().get();
        RecyclerView used = screen.findViewById(R.id.rv_tag_used);
        assertEquals(View.VISIBLE, used.getVisibility());
        assertEquals(1, used.getAdapter().getItemCount());

        screen.mSearchView.getEditText().setText("nike");
        // The editor action with IME_ACTION_SEARCH starts the search the same way the keyboard's
        // search key would.
        screen.mSearchView.getEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecordedRequest search;
        // Skips the other requests the screen makes until the search arrives; takeRequest returns
        // null after 5 seconds, which fails the loop on getPath.
        do {
            search = server.takeRequest(5, TimeUnit.SECONDS);
        } while (!search.getPath().startsWith("/tag/searchByTypes"));
        // The types are comma-joined and sent URL-encoded as %2C, with page 0 and size 20.
        assertEquals("/tag/searchByTypes?keyword=nike&page=0&size=20&types=media_topic%2Ctrip_race%2Cdomain%2Cshoe_brand%2Cshoe%2Cuser", search.getPath());

        // The "all" page lists every row of the search.
        idleUntil(() -> page(screen, "all") != null && page(screen, "all").getAdapter().getItemCount() == 3);
        RecyclerView all = page(screen, "all");
        assertEquals(3, all.getAdapter().getItemCount());
        // Row 1 is chosen because row 0 is the header from the reply.
        View shoe = cellOf(all, 1);
        assertEquals("Pegasus", ((TextView) shoe.findViewById(R.id.iv_tag_name)).getText().toString());
        assertEquals("Nike", ((TextView) shoe.findViewById(R.id.iv_tag_describe)).getText().toString());

        // Tapping the row must finish the screen with RESULT_OK and the tag's id, name and type,
        // and add the tag to the recent cache.
        shoe.findViewById(R.id.ll_tag).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("77", result.getStringExtra("tag_id"));
        assertEquals("Pegasus", result.getStringExtra("tag_name"));
        assertEquals("shoe", result.getStringExtra("tag_type"));
        List<FeedTagBean> kept = new FeedSearchTagCache().getSearchTags();
        // The tapped tag is expected as the cache's last entry, so new tags are appended at the
        // end.
        assertEquals("Pegasus", kept.get(kept.size() - 1).getName());
    }

    /** The list of the search page of a type, once the search fragment's pager has made it. */
    private static RecyclerView page(SearchFeedTagActivity screen, String type) {
        for (Fragment host : screen.getSupportFragmentManager().getFragments()) {
            // Type pages are child fragments of the search fragment's pager, not of the activity,
            // so each hosting fragment's children are searched.
            for (Fragment fragment : host.getChildFragmentManager().getFragments()) {
                if (fragment instanceof FeedTagTypeFragment && type.equals(fragment.getArguments().getString("type"))) {
                    // The type fragment's root view is the list itself; null is returned until the
                    // pager has made the page.
                    return (RecyclerView) fragment.getView();
                }
            }
        }
        return null;
    }

    /** The list's row at position, as its adapter makes and binds it. */
    @SuppressWarnings("unchecked")
    private static View cellOf(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        // Creating and binding a holder directly gives a bound row even when the list has not laid
        // out that position.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }
}
