/*
 * Runs the discover tab and SearchActivity against a MockWebServer whose dispatcher answers by
 * path rather than by queue order. It serves the search kinds, the suggestions and the results for
 * the keyword lake run, and 404 for anything else. The first test follows the flow from the tab's
 * search button through a typed word, a picked suggestion, the grouped result rows and a kind's
 * more row. The second recreates the screen after a search and counts its panes. Both poll with
 * idleUntil and read lists through row, which lays the list out first.
 */
package co.evterix.other.search.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.function.BooleanSupplier;

import app.core.other.search.store.HistoryStore;
import app.util2.ServerConfig;
import co.evterix.middleware.fragment_v5.HomeDiscoverFragmentV5;
import co.evterix.middleware.fragment_v5.ShadowGifViewUtils;
import co.evterix.other.R;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The discover tab's search: the search host's kinds become the result tabs, a typed word gets the
 * host's suggestions, a picked one is searched and listed by kind, and a kind's "more" shows its tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGifViewUtils.class, instrumentedPackages = "pl.droidsonroids.gif")
public class SearchActivityTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        // Answers are picked by path, so requests may arrive in any order and any number of times.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/tag/searchTypes")) {
                    // Two kinds, all and user, which become the two result tabs.
                    return new MockResponse().setBody("{\"ret\":0,\"data\":[{\"type\":\"all\",\"name\":\"综合\"},"
                            + "{\"type\":\"user\",\"name\":\"用户\"}]}");
                }
                if (path.startsWith("/tag/searchAdvice")) {
                    return new MockResponse().setBody("{\"ret\":0,\"data\":[\"lake run\"]}");
                }
                // Results only for the keyword lake run, its space URL-encoded as %20: one user
                // and one crew.
                if (path.startsWith("/tag/searchByTypes") && path.contains("keyword=lake%20run")) {
                    return new MockResponse().setBody("{\"ret\":0,\"data\":{"
                            + "\"user\":[{\"type\":\"user\",\"itemId\":7,\"name\":\"Runner Li\"}],"
                            + "\"crew\":[{\"type\":\"crew\",\"itemId\":3,\"name\":\"Lake crew\",\"itemDesc\":\"Hangzhou\"}]}}");
                }
                // Any other path, or another keyword, gets 404.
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
     * Polls up to 100 times at 50 ms, idling the main looper each round, about five seconds; on
     * timeout it returns quietly and the next assertion fails instead.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Measures and lays out the list at 1080 × 4000 so its rows are bound; a position left unbound
     * has no view holder, and the lookup then throws.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aSuggestedWordIsSearchedAndItsResultsListedByKind() throws Exception {
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeDiscoverFragmentV5 tab = new HomeDiscoverFragmentV5();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // Waits until the tab's private searchType field, read by reflection, is no longer null
        // before pressing search.
        idleUntil(() -> ReflectionHelpers.getField(tab, "searchType") != null);
        tab.getView().findViewById(co.evterix.middleware.R.id.btn_search).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        assertEquals(2, search.resultFragment.types.size());
        // Typing lake sends the suggestion request; its one answer, lake run, fills the suggestion
        // list.
        search.searchView.getEditText().setText("lake");
        RecyclerView suggestions = search.findViewById(R.id.recyclerView);
        idleUntil(() -> suggestions.getAdapter().getItemCount() > 0);
        ((TextView) row(suggestions, 0).findViewById(android.R.id.text1)).performClick();

        SearchResultListFragment first = search.resultFragment.pages.get(0);
        idleUntil(() -> first.adapter != null && first.adapter.getListCount() > 0);
        RecyclerView all = first.swipeRefreshRecyclerView.getRootListView();
        assertEquals("lake run", search.searchView.getEditText().getText().toString());
        // Row 0 is the user kind's title and row 1 its one result; the crew result sits at row 4,
        // after the user kind's more row and the crew title.
        assertEquals("user", ((TextView) row(all, 0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Runner Li", ((TextView) row(all, 1).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Lake crew", ((TextView) row(all, 4).findViewById(R.id.tv_title)).getText().toString());
        idleUntil(() -> new HistoryStore().getKeywords().contains("lake run"));   // kept on an io thread once the results show
        assertTrue(new HistoryStore().getKeywords().contains("lake run"));

        // Row 2, the user kind's more row, switches the pager to the user tab at index 1.
        row(all, 2).performClick();
        assertEquals(1, search.resultFragment.viewPager.getCurrentItem());
        assertTrue(search.isUserSearchMode());
    }

    private static boolean listed(SearchActivity search) {
        List<SearchResultListFragment> pages = search.resultFragment.pages;
        // True once the first pane has an adapter holding rows.
        return !pages.isEmpty() && pages.get(0).adapter != null && pages.get(0).adapter.getListCount() > 0;
    }

    /** Recreated (the phone turned) on a search's results, the screen keeps one pair of panes and a search still lists its results. */
    @Test
    public void aRecreatedScreenStillListsASearchsResults() throws Exception {
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup();
        idleUntil(() -> controller.get().resultFragment.types.size() == 2);
        controller.get().searchByKeyword("lake run", "搜索框");
        idleUntil(() -> listed(controller.get()));
        // Recreation builds a new activity, and controller.get() now returns it, so later steps
        // use search rather than the old reference.
        controller.recreate();
        SearchActivity search = controller.get();
        idleUntil(() -> search.resultFragment.types.size() == 2);
        int panes = 0;
        for (Fragment pane : search.getSupportFragmentManager().getFragments()) {
            // Only panes in fl_container count; more than two would mean recreation left extra
            // panes beside the restored ones.
            panes += pane.getId() == R.id.fl_container ? 1 : 0;
        }
        assertEquals(2, panes);

        // Searching again on the new instance must still reach its first pane's list.
        search.searchByKeyword("lake run", "搜索框");
        idleUntil(() -> listed(search));
        RecyclerView all = search.resultFragment.pages.get(0).swipeRefreshRecyclerView.getRootListView();
        assertEquals("Runner Li", ((TextView) row(all, 1).findViewById(R.id.tv_title)).getText().toString());
        // Runs the recreated screen through the rest of its lifecycle so it is torn down.
        controller.pause().stop().destroy();
    }
}
