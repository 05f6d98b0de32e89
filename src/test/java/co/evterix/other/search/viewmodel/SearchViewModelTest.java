/*
 * Calls SearchViewModel directly, with canned mock-server answers for its search and with its
 * recent-word list, reading each LiveData through await. A load of the all kind on page 0 and a
 * load of a single kind on page 1 are compared by a flat type:name rendering of the rows. The
 * recent words are added, cleared and added again, and each step is awaited before the next.
 */
package co.evterix.other.search.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.base.core.resource.Resource;
import app.util2.ServerConfig;
import co.evterix.other.search.bean.SearchBean;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The search the discover tab opens: results of every kind come back grouped under their titles
 * with a "more" row, one kind alone comes back bare, and the words searched are kept newest first.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchViewModelTest {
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
     * Waits until the value is a different object from old, not merely unequal, polling 50 times
     * at 100 ms while idling the main looper; passing the last value seen makes each step wait for
     * a fresh post.
     */
    private static <T> T await(LiveData<T> data, T old) throws InterruptedException {
        for (int i = 0; i < 50 && data.getValue() == old; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return data.getValue();
    }

    /**
     * Renders rows as type:name separated by spaces, so the whole grouping is checked in one
     * string.
     */
    private static String types(List<SearchBean> rows) {
        StringBuilder text = new StringBuilder();
        for (SearchBean row : rows) {
            text.append(row.getType()).append(':').append(row.getName()).append(' ');
        }
        return text.toString().trim();
    }

    @Test
    public void everyKindComesGroupedAndOneKindBare() throws Exception {
        // One user, no crew and two topics; the answer is queued twice, once for each load.
        String answer = "{\"ret\":0,\"data\":{\"user\":[{\"type\":\"user\",\"name\":\"Ann\"}],\"crew\":[],"
                + "\"media_topic\":[{\"type\":\"media_topic\",\"name\":\"10k\"},{\"type\":\"media_topic\",\"name\":\"trail\"}]}}";
        server.enqueue(new MockResponse().setBody(answer));
        server.enqueue(new MockResponse().setBody(answer));
        SearchViewModel viewModel = new SearchViewModel(RuntimeEnvironment.getApplication());

        // Page 0 of all asks with size=4 and wraps each non-empty kind in a title row and a more
        // row; the empty crew kind leaves no rows.
        viewModel.loadSearchResult("run", 0, "all");
        Resource<List<SearchBean>> all = await(viewModel.getSearchResult(), null);
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS).getPath().contains("size=4"));
        assertEquals("title:user user:Ann more:user title:media_topic media_topic:10k media_topic:trail more:media_topic",
                types(all.data));

        // A single kind on page 1 asks with size=20 and returns its rows bare, with no title or
        // more row.
        viewModel.loadSearchResult("run", 1, "media_topic");
        Resource<List<SearchBean>> topics = await(viewModel.getSearchResult(), all);
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS).getPath().contains("size=20"));
        assertEquals("media_topic:10k media_topic:trail", types(topics.data));
    }

    @Test
    public void theWordsSearchedAreKeptNewestFirstUntilCleared() throws Exception {
        SearchViewModel viewModel = new SearchViewModel(RuntimeEnvironment.getApplication());
        Resource<List<String>> tags = null;
        // Adding shoes again moves it back to the front instead of listing it twice, so three adds
        // give shoes, crew.
        for (String word : new String[]{"shoes", "crew", "shoes"}) {
            viewModel.addRecentTag(word);
            tags = await(viewModel.getRecentTags(), tags);
        }
        assertEquals(Arrays.asList("shoes", "crew"), tags.data);

        viewModel.clearRecentTags();
        // The clear is awaited before adding, so bet is not added ahead of the clear finishing.
        await(viewModel.getClearStatus(), null);
        viewModel.addRecentTag("bet");
        // Only bet remains after the clear.
        assertEquals(Arrays.asList("bet"), await(viewModel.getRecentTags(), tags).data);
    }
}
