/*
 * Runs FeedDetailActivity end to end against a MockWebServer that stands in for the API host. A
 * dispatcher answers each path with canned JSON in a ret/data envelope and records in posted what
 * the screen sent. Three tests reach the detail screen as a user does, through
 * HomeCommunityFragmentV5's follow list; the reply test routes to it by URL instead. Either way,
 * opened builds the started intent into an activity and waits for the comments. Network answers
 * arrive off the main thread, so idleUntil polls and drains the main looper until the screen shows
 * what the test needs.
 */
package co.evterix.feed.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.grouter.GRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.agreement.FunctionAgreement;
import app.core.LoginUserHolder;
import app.util2.ServerConfig;
import co.evterix.feed.R;
import co.evterix.feed.activity.reply.FeedDetailAdapter;
import co.evterix.middleware.fragment_v5.HomeCommunityFragmentV5;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A feed's row in the community's follow list opens the feed's detail: the feed on top, its
 * comments under it, and a comment sent from its bar goes first. A reply from the message list's
 * reply action shows under its comment, and a comment's like shows on its row.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedDetailActivityTest {
    /**
     * JUnit makes a new test-class instance for each test, so each test gets its own server.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * Holds what the last posting request carried: the path for comment posts, whose fields travel
     * in the query, and the body for replies and likes.
     */
    private final AtomicReference<String> posted = new AtomicReference<>("");

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        RuntimeEnvironment.getApplication();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // Paths are matched by prefix because requests carry query strings after them.
                if (path.startsWith("/timeline/follow")) {
                    // The follow timeline holds one feed, fid 9, which is the row the tests tap.
                    return ok("[{\"fid\":9}]");
                }
                if (path.startsWith("/recommend/users") || path.startsWith("/follow/follow-statuses")) {
                    return ok("[]");
                }
                // The feed's own info: its memo "long run" is what the header row is checked to
                // show.
                if (path.startsWith("/feed/info")) {
                    return ok("{\"fid\":9,\"memo\":\"long run\",\"restotal\":1,\"user\":{\"uid\":7,\"nick\":\"A\"}}");
                }
                if (path.startsWith("/feed/comment/post")) {
                    // Recorded by path, because the comment assertion expects ?fid=9&content=great
                    // in the query.
                    posted.set(path);
                    return ok("{\"commentId\":32,\"content\":\"great\",\"user\":{\"uid\":5,\"nick\":\"Me\"}}");
                }
                if (path.startsWith("/feed/reply/post")) {
                    // Replies carry their fields in the request body, so the body is recorded
                    // instead of the path.
                    posted.set(request.getBody().readUtf8());
                    return ok("{\"replyId\":41,\"content\":\"thanks\",\"user\":{\"uid\":5,\"nick\":\"Me\"},\"toUser\":{\"uid\":8,\"nick\":\"B\"}}");
                }
                if (path.startsWith("/feed/comment/like")) {
                    posted.set(request.getBody().readUtf8());
                    return ok("\"ok\"");
                }
                // The one listed comment, 31 from user 8, is the comment that replies target and
                // likes hit.
                if (path.startsWith("/feed/comment/list")) {
                    return ok("[{\"commentId\":31,\"content\":\"nice pace\",\"user\":{\"uid\":8,\"nick\":\"B\"}}]");
                }
                // Any other path gets a one-feed list rather than an error.
                return ok("[{\"fid\":9,\"memo\":\"long run\",\"user\":{\"uid\":7,\"nick\":\"A\"}}]");
            }
        });
        server.start();
        // The mock's root URL is saved as the API server, so the requests the screens build from
        // that config reach the mock.
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    private static MockResponse ok(String data) {
        // The data is spliced in raw, so each argument must already be valid JSON, such as the
        // quoted "ok" for a like.
        return new MockResponse().setBody("{\"ret\":\"0\",\"data\":" + data + "}");
    }

    @After
    public void stop() throws Exception {
        // Resets the signed-in uid, which the tests set to 5, so it does not carry into later
        // tests in the same process.
        LoginUserHolder.getInstance().uid = 0;
        server.shutdown();
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Gives up after 100 rounds of 50 ms, about five seconds, without failing; the assertions
        // that follow then report what was not reached.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            // Sleeping gives OkHttp's background threads time to answer, and idling the main
            // looper runs whatever they posted to it.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * RecyclerView makes view holders only for rows it has laid out, so
     * findViewHolderForAdapterPosition needs this pass first.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Signs a user in who agreed to the feed function, taps the first row of the follow list and opens what it starts. */
    private FeedDetailActivity theFeedOpenedFromItsRow() throws Exception {
        // uid 5 matches the "Me" user the server returns for posted comments and replies.
        LoginUserHolder.getInstance().uid = 5;
        FunctionAgreement.enableFunction("func_feed");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new HomeCommunityFragmentV5()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = host.findViewById(android.R.id.content).findViewById(R.id.recycler_view);
        BaseQuickAdapter<?, ?> feeds = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Waits for the follow timeline answer to fill the adapter; without it, position 0 would
        // have no holder after layout.
        idleUntil(() -> feeds.getData().size() >= 1);
        layOut(list);

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The tap only records an intent in the host's shadow; opened turns that intent into a
        // running activity.
        return opened(shadowOf(host).getNextStartedActivity());
    }

    private static FeedDetailActivity opened(Intent open) throws Exception {
        assertEquals(FeedDetailActivity.class.getName(), open.getComponent().getClassName());

        FeedDetailActivity detail = Robolectric.buildActivity(FeedDetailActivity.class, open).setup().get();
        // findFirstCommentPosition is negative until a comment row exists, so this waits for the
        // comment list answer as well as the feed.
        idleUntil(() -> detail.adapter.findFirstCommentPosition() >= 0);
        return detail;
    }

    private static RecyclerView laidOutRows(FeedDetailActivity detail) {
        // The comment rows live in the swipe-refresh view's inner list, which is laid out here
        // before holders are read.
        RecyclerView rows = detail.swipeRefreshView.getRootListView();
        layOut(rows);
        return rows;
    }

    private static String commentShown(RecyclerView rows, int position) {
        View comment = rows.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) comment.findViewById(R.id.tv_memo)).getText().toString();
    }

    @Test
    public void aFeedRowOpensTheFeedWithItsComments() throws Exception {
        FeedDetailActivity detail = theFeedOpenedFromItsRow();
        RecyclerView rows = laidOutRows(detail);

        // Position 0 is the feed header, and its memo is the first child of mLinearLayout.
        FeedDetailAdapter.FeedVH header = (FeedDetailAdapter.FeedVH) rows.findViewHolderForAdapterPosition(0);
        assertEquals("long run", ((TextView) header.mLinearLayout.getChildAt(0)).getText().toString());
        // The first comment row shows comment 31's content.
        assertEquals("nice pace", commentShown(rows, detail.adapter.findFirstCommentPosition()));
    }

    @Test
    public void aCommentSentIsPostedAndShownFirst() throws Exception {
        FeedDetailActivity detail = theFeedOpenedFromItsRow();

        detail.commentView.editText.setText("great");
        detail.commentView.findViewById(R.id.btn_send).performClick();
        // Two comments means the sent one has been added next to comment 31.
        idleUntil(() -> detail.adapter.comments.size() >= 2);

        // The message argument prints what was actually recorded if the prefix does not match.
        assertTrue(posted.get(), posted.get().startsWith("/feed/comment/post?fid=9&content=great"));
        // The new comment now sits at the first comment position, ahead of comment 31.
        assertEquals("great", commentShown(laidOutRows(detail), detail.adapter.findFirstCommentPosition()));
    }

    @Test
    public void aReplyFromTheMessageListIsPostedAndShownUnderItsComment() throws Exception {
        // This test does not go through theFeedOpenedFromItsRow, so it signs in here itself.
        LoginUserHolder.getInstance().uid = 5;
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The route's query carries the comment, feed and target user that the reply post is then
        // expected to send.
        GRouter.getInstance().startActivity(host, "priradex://feed_item?commentId=31&fid=9&isReply=true&toUid=8");
        FeedDetailActivity detail = opened(shadowOf(host).getNextStartedActivity());

        detail.commentView.editText.setText("thanks");
        detail.commentView.findViewById(R.id.btn_send).performClick();
        // Waits for a replies row to appear; until then findItemTypePosition is negative.
        idleUntil(() -> detail.adapter.findItemTypePosition(FeedDetailAdapter.TYPE_REPLIES) >= 0);

        // The body fields come in the order commentId, fid, content, toUid: the route's values
        // plus the typed text.
        assertTrue(posted.get(), posted.get().startsWith("commentId=31&fid=9&content=thanks&toUid=8"));
        int position = detail.adapter.findItemTypePosition(FeedDetailAdapter.TYPE_REPLIES);
        FeedDetailAdapter.DetailRepliesVH replies =
                (FeedDetailAdapter.DetailRepliesVH) laidOutRows(detail).findViewHolderForAdapterPosition(position);
        // The check uses contains, so the line may hold more than the reply text.
        String shown = replies.tv_replies.get(0).getText().toString();
        assertTrue(shown, shown.contains("thanks"));
    }

    @Test
    public void aCommentLikedIsSentAndItsRowShowsTheLike() throws Exception {
        // Only this test sets the agreement flag, and it sets it before the screen opens.
        FunctionAgreement.setAgreed(true);
        FeedDetailActivity detail = theFeedOpenedFromItsRow();
        // Read before the click, because the like changes what the row shows, not where it is.
        int position = detail.adapter.findFirstCommentPosition();

        laidOutRows(detail).findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.layout_like).performClick();
        // comments.get(0) is comment 31, the only comment listed.
        idleUntil(() -> detail.adapter.comments.get(0).isLikedComment());

        // The like body names comment 31 and feed 9.
        assertTrue(posted.get(), posted.get().startsWith("commentId=31&fid=9&isCancel=0"));
        // The row is fetched again after a fresh layout so it reflects the like. The server sent
        // no like count for comment 31, yet the row now reads 1.
        View row = laidOutRows(detail).findViewHolderForAdapterPosition(position).itemView;
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_like_count)).getText().toString());
    }
}
