/*
 * Drives the reply path end to end under Robolectric. One dispatcher on a local MockWebServer
 * answers the comment page, the hot comments and the add-comment post. The list screen is opened
 * through the router and its only row is tapped, and the edit screen built from the intent that
 * tap started posts the typed text. Setup points the API host at the server and stores uid 5 and a
 * verified real-name status before any screen is built; teardown resets the uid to 0 and shuts the
 * server down.
 */
package co.evterix.talk.activity;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.grouter.GRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import app.core.LoginUserHolder;
import app.user.cache.RealNameCache;
import app.util2.ServerConfig;
import co.evterix.talk.ui.adapter.TalkCommentAdapter;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** A tapped comment of an article's list is answered: the reply goes to the server, and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class TalkCommentEditActivityTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        // Requests are routed by path: the comment page only matches article 3, and addComment is
        // matched with endsWith, so it only matches a path with no query string; every other path
        // gets a 404.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                String data;
                if (path.contains("/talk/getComments?article_id=3")) {
                    data = "[{\"comment_id\":\"c1\",\"nick\":\"Bob\",\"content\":\"See you there\",\"createtime\":100}]";
                } else if (path.endsWith("/talk/addComment")) {
                    data = "{\"comment_id\":\"c2\",\"content\":\"Me too\"}";
                } else if (path.contains("/talk/getHotComments")) {
                    data = "[]";
                } else {
                    return new MockResponse().setResponseCode(404);
                }
                // Each matched path gets the same envelope with ret 0 and an empty msg, and the
                // case's JSON is spliced in as data; for example, addComment yields
                // {"ret":0,"msg":"","data":{"comment_id":"c2","content":"Me too"}}.
                return new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":" + data + "}");
            }
        });
        server.start();
        // server.url("/") carries the port that start() picked, so start has to come first; the
        // base URL is then saved before any screen reads it.
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
        LoginUserHolder.getInstance().uid = 5;
        new RealNameCache().saveRealNameStatus(RealNameCache.STATUS_VERIFIED);
    }

    @After
    public void stop() throws Exception {
        LoginUserHolder.getInstance().uid = 0;
        server.shutdown();
    }

    @Test
    public void aReplyToATappedCommentIsPostedAndTheScreenCloses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://talk_comment_list?talk=3&title=Race");
        TalkCommentListActivity list = Robolectric.buildActivity(TalkCommentListActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        TalkCommentAdapter adapter = TalkCommentListActivity.getAdapter(list);
        // The dispatcher's page holds one comment, c1, so a count of 1 means the page has been
        // shown.
        waitFor(() -> adapter.getCount() == 1);
        ListView rows = list.mSwipeRefreshListView.getRootListView();
        // The tap hands over a freshly built view for row 0, the way the ListView would deliver a
        // real tap.
        list.onItemClick(rows, adapter.getView(0, null, rows), 0, 0);

        Intent toEdit = shadowOf(list).getNextStartedActivity();
        TalkCommentEditActivity edit = Robolectric.buildActivity(TalkCommentEditActivity.class, toEdit).setup().get();
        assertEquals("Race", edit.getTopBar().getTitleTextView().getText().toString());
        assertEquals("@Bob", edit.edit_comment.getHint().toString());
        // The surrounding spaces test trimming: the expected body has content=Me%20too, with the
        // inner space percent-encoded and the outer ones dropped.
        edit.edit_comment.setText(" Me too ");
        edit.getTopBar().getRootView().findViewById(co.evterix.other.R.id.tv_top_right).performClick();

        RecordedRequest request;
        // takeRequest returns requests in arrival order, so the loop skips the list and
        // hot-comment calls until the add post. Each take waits up to 5 seconds and returns null
        // on timeout, and getPath then throws, which fails the test.
        do {
            request = server.takeRequest(5, TimeUnit.SECONDS);
        } while (!request.getPath().endsWith("/talk/addComment"));
        // article_id comes from the route's talk=3, and parent_id is c1, the id of the tapped
        // comment.
        assertEquals("article_id=3&content=Me%20too&parent_id=c1", request.getBody().readUtf8());
        waitFor(edit::isFinishing);
    }
}
