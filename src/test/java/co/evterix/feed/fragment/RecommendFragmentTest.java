/*
 * Opens the community tab's recommend page under Robolectric and answers its requests from a
 * MockWebServer: a banner list, pages of recommended feed ids with sort numbers, one editors' feed
 * id, and a bulk details call that echoes back the ids it was asked for. The dispatcher records
 * every path, so a test can check the query a page was asked with. The tests drive paging
 * themselves through the page's onLoadMoreRequested. Results land through the main looper, so the
 * tests sleep and idle until the adapter holds the expected rows.
 */
package co.evterix.feed.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.core.LoginUserHolder;
import app.util2.ServerConfig;
import co.evterix.app.eventbus.LikeChangeEvent;
import co.evterix.app.domain.Feed;
import co.evterix.feed.R;
import co.evterix.middleware.fragment_v5.HomeCommunityFragmentV5;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The community tab's recommend page: a guest gets the banners and the recommended feeds, the
 * editors' feeds put in their places, and the next page after the last recommended feed.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendFragmentTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Every requested path in order; the dispatcher adds to it on the server's thread while the
     * test reads it, so both lock on the list.
     */
    private final List<String> paths = new ArrayList<>();
    /**
     * Set when the page is opened, so tests can ask it for the next page.
     */
    private RecommendFragment page;
    /**
     * Makes the editors' feed request fail with a 500; volatile because the dispatcher reads it on
     * the server's thread.
     */
    private volatile boolean editorsFail;

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        RuntimeEnvironment.getApplication();
        // A guest: an earlier test may have left a user signed in.
        LoginUserHolder.getInstance().uid = 0;
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                synchronized (paths) {
                    paths.add(path);
                }
                if (path.startsWith("/newTopic/getTopicBannerList")) {
                    return ok("[{\"bannerName\":\"Spring run\",\"tag\":1}]");
                }
                if (path.startsWith("/recommend/feedListForTourist")) {
                    // The first page, asked with lastSortNumber=-1, is fids 1 to 8 with sort
                    // numbers 0 to 7; any later page is fids 31 and 32 with 8 and 9.
                    return ok(path.contains("lastSortNumber=-1")
                            ? fids(1, 8, 0) : fids(31, 2, 8));
                }
                if (path.startsWith("/recommend/manualFeedListForTourist?type=1")) {
                    // One editors' feed, fid 21 with sort number 0.
                    return editorsFail ? new MockResponse().setResponseCode(500) : ok(fids(21, 1, 0));
                }
                if (path.startsWith("/feed/feedListBasicBulk")) {
                    String body = request.getBody().readUtf8();
                    StringBuilder feeds = new StringBuilder();
                    // Takes the fids form value up to the next field and splits it on the
                    // URL-encoded comma: a body fids=1%2C21&x=y yields feeds 1 and 21, each with
                    // the memo "feed " plus its id.
                    for (String fid : body.substring(body.indexOf("fids=") + 5).split("&")[0].split("%2C")) {
                        feeds.append(feeds.length() == 0 ? "" : ",").append("{\"fid\":").append(fid)
                                .append(",\"memo\":\"feed ").append(fid).append("\",\"user\":{\"uid\":7,\"nick\":\"A\"}}");
                    }
                    return ok("[" + feeds + "]");
                }
                // Every other request gets an empty list.
                return ok("[]");
            }
        });
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    /** count fids from first, sorted from sortFrom. */
    private static String fids(int first, int count, int sortFrom) {
        StringBuilder list = new StringBuilder("[");
        // For example, fids(31, 2, 8) gives [{"fid":31,"sortNumber":8},{"fid":32,"sortNumber":9}].
        for (int i = 0; i < count; i++) {
            list.append(i == 0 ? "" : ",").append("{\"fid\":").append(first + i)
                    .append(",\"sortNumber\":").append(sortFrom + i).append("}");
        }
        return list.append("]").toString();
    }

    private static MockResponse ok(String data) {
        // Wraps data in the success envelope, ret "0", that every answer here shares.
        return new MockResponse().setBody("{\"ret\":\"0\",\"data\":" + data + "}");
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of 50 ms, about 10 seconds; on timeout it gives up silently and leaves
        // the failure to the assertions.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private RecyclerView theRecommendPage() throws Exception {
        // Nine rows: the eight recommended feeds and the editors' one.
        return theRecommendPage(9);
    }

    /** The page, once it shows the banner and at least rowCount rows. */
    private RecyclerView theRecommendPage(int rowCount) throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeCommunityFragmentV5 tab = new HomeCommunityFragmentV5();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // Tab index 2 is where the loop below finds the RecommendFragment.
        tab.selectTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        // The page is a child fragment of the tab; if several match, the last one found is kept.
        for (androidx.fragment.app.Fragment child : tab.getChildFragmentManager().getFragments()) {
            if (child instanceof RecommendFragment) {
                page = (RecommendFragment) child;
            }
        }
        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Waits both for the rows and for the single banner header.
        idleUntil(() -> rows.getData().size() >= rowCount && rows.getHeaderLayoutCount() == 1);
        return list;
    }

    @Test
    public void aGuestSeesTheBannersAndTheRecommendedFeeds() throws Exception {
        RecyclerView list = theRecommendPage();
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();

        assertEquals(1, rows.getHeaderLayoutCount());
        assertEquals(9, rows.getData().size());
        // The editors' feed (sort number 0 of page 1) stands second, after the first recommended one.
        assertEquals(1, ((Feed) rows.getData().get(0)).fid);
        assertEquals(21, ((Feed) rows.getData().get(1)).fid);
        assertEquals("B", ((Feed) rows.getData().get(1)).recommendtype);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Adapter position 1 is data item 0, fid 1, because the banner header holds position 0.
        View first = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("feed 1", ((TextView) first.findViewById(R.id.tv_memo)).getText().toString());
    }

    /** The editors' feeds failing leaves the recommended feeds, and their next page, to show. */
    @Test
    public void theFeedsComeWhenTheEditorsFeedsFail() throws Exception {
        editorsFail = true;
        // Eight rows: the recommended feeds alone, with no editors' feed among them.
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) theRecommendPage(8).getAdapter();
        assertEquals(8, rows.getData().size());

        page.onLoadMoreRequested();
        // fids 31 and 32 join the eight, giving ten.
        idleUntil(() -> rows.getData().size() >= 10);
        assertEquals(10, rows.getData().size());
    }

    /** A like made elsewhere (a feed's detail) shows on that feed's row, below the banner header. */
    @Test
    public void aLikeMadeElsewhereShowsOnTheFeedsRow() throws Exception {
        RecyclerView list = theRecommendPage();
        // A 4000-pixel height lays out enough rows for position 2 to have a view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);

        // Posted on the feed_like channel as a like of fid 21; idling delivers it on the main
        // looper.
        LiveEventBus.get("feed_like", LikeChangeEvent.class).post(new LikeChangeEvent(21, true));
        shadowOf(Looper.getMainLooper()).idle();

        // fid 21 is the second feed: row 2, after the header.
        View row = list.findViewHolderForAdapterPosition(2).itemView;
        // fid 21's details carried no like count, so one like shows as 1.
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_feed_like_count)).getText().toString());
    }

    @Test
    public void theNextPageStartsAfterTheLastRecommendedFeed() throws Exception {
        RecyclerView list = theRecommendPage();
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();

        page.onLoadMoreRequested();
        // The nine rows plus the two of the next page make eleven.
        idleUntil(() -> rows.getData().size() >= 11);

        assertEquals(11, rows.getData().size());
        // Index 9 is the first row after the nine of page one, the next page's fid 31.
        assertEquals(31, ((Feed) rows.getData().get(9)).fid);
        boolean asked = false;
        synchronized (paths) {
            for (String path : paths) {
                // Sort number 7 belongs to fid 8, the last recommended feed; the editors' fid 21,
                // with sort number 0, does not set it.
                asked |= path.startsWith("/recommend/feedListForTourist") && path.contains("lastSortNumber=7");
            }
        }
        assertTrue(paths.toString(), asked);
    }
}
