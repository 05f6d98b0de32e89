/*
 * Checks the comment list screen against a local MockWebServer that serves hot comments and one
 * page of comments for article 3, recording each page request's query string in pages in arrival
 * order. The first test reads the first page's query and triggers a load-more, expecting it to
 * continue from the last shown createtime. It then opens the screen again to find the hot comment
 * as a header. The second test checks that a refresh replaces the page rather than appending it.
 * Setup points the API host at the server and logs in uid 5, and teardown undoes both.
 */
package co.evterix.talk.activity;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.grouter.GRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.core.LoginUserHolder;
import app.util2.ServerConfig;
import co.evterix.talk.ui.adapter.TalkCommentAdapter;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * An article's comments (route "talk_comment_list"): the list's first page after the hot comments
 * are asked for; the hot ones, kept on the phone, head the list when it opens again; a pull-up asks
 * for the comments after the last one shown.
 */
@RunWith(RobolectricTestRunner.class)
public class TalkCommentListActivityTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Query strings of the getComments requests in the order the server received them; the tests
     * read the page and lasttime parameters from here.
     */
    private final List<String> pages = new ArrayList<>();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                String data;
                // The hot comments are matched first. Their path does not contain
                // "/talk/getComments", so the two branches cannot catch each other's requests.
                if (path.contains("/talk/getHotComments?article_id=3")) {
                    data = "[{\"comment_id\":\"h1\",\"nick\":\"Ann\",\"content\":\"Great race\",\"total_cnt\":9}]";
                } else if (path.contains("/talk/getComments?article_id=3")) {
                    // Keeps only the part after '?'; for example,
                    // "/talk/getComments?article_id=3&page=1&pagesize=10&lasttime=0" is stored as
                    // "article_id=3&page=1&pagesize=10&lasttime=0".
                    pages.add(path.substring(path.indexOf('?') + 1));
                    data = "[{\"comment_id\":\"c1\",\"nick\":\"Bob\",\"content\":\"See you there\",\"createtime\":100}]";
                } else {
                    return new MockResponse().setResponseCode(404);
                }
                return new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":" + data + "}");
            }
        });
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
        LoginUserHolder.getInstance().uid = 5;
    }

    @After
    public void stop() throws Exception {
        LoginUserHolder.getInstance().uid = 0;
        server.shutdown();
    }

    /**
     * Routes to article 3 titled Race and builds the started intent through setup. Each call makes
     * a new activity with its own adapter, which is how the first test opens the screen a second
     * time.
     */
    private TalkCommentListActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://talk_comment_list?talk=3&title=Race");
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(TalkCommentListActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheCommentsWithTheKeptHotOnesFirstAndPagesOnFromTheLastOne() throws Exception {
        TalkCommentListActivity first = open();
        TalkCommentAdapter adapter = TalkCommentListActivity.getAdapter(first);
        waitFor(() -> adapter.getCount() == 1);
        assertEquals("Bob", adapter.getItem(0).getNick());
        // The first page starts from lasttime=0.
        assertEquals("article_id=3&page=1&pagesize=10&lasttime=0", pages.get(0));

        first.onLoad();
        // The only comment shown has createtime 100, so the load-more request is expected to end
        // with lasttime=100.
        waitFor(() -> pages.size() == 2);
        assertTrue(pages.get(1), pages.get(1).endsWith("&lasttime=100"));

        // The hot comment saved by the first open is read right after setup without waiting, so it
        // has to come from the phone and not from a new response.
        TalkCommentListActivity again = open();
        TalkCommentAdapter kept = TalkCommentListActivity.getAdapter(again);
        // Item 0 is the header row, which holds the kept hot comment.
        assertEquals(1, kept.getHeaderCount());
        assertEquals("Great race", kept.getItem(0).getContent());
        assertEquals(View.GONE, again.findViewById(co.evterix.other.R.id.view_empty).getVisibility());
    }

    @Test
    public void aRefreshShowsTheFirstPageOnce() throws Exception {
        TalkCommentListActivity screen = open();
        TalkCommentAdapter adapter = TalkCommentListActivity.getAdapter(screen);
        // The test waits for the request and also for the refresh indicator to stop, so the count
        // read next is the settled one.
        waitFor(() -> pages.size() == 1 && !screen.mSwipeRefreshListView.getPullUpSwipeRefreshLayout().isRefreshing());
        int shown = adapter.getCount();

        screen.onRefresh();
        waitFor(() -> pages.size() == 2 && !screen.mSwipeRefreshListView.getPullUpSwipeRefreshLayout().isRefreshing());
        // The page has one comment, so a second copy after refresh would raise the count from 1 to
        // 2.
        assertEquals(shown, adapter.getCount());
    }
}
