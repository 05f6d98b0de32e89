/*
 * Opens the shared-link post screen through its route with params built by UrlParamsBuilder, taps
 * post, and inspects what the local server received. The dispatcher stores the URL-decoded body of
 * each po.aspx request in posts. It answers ret 0 with fid 88, or ret 1 "busy" when refused is
 * set, and returns 404 for any other path. The static shareCallback, the feed_cache preference and
 * the draft store are what the tests read after the post. shareCallback is cleared in teardown
 * because it outlives the activity.
 */
package co.evterix.feed.activity.post;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.tap;
import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.grouter.GRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import app.core.LoginUserHolder;
import app.core.feed.draft.DraftManager;
import app.user.cache.RealNameCache;
import app.util2.PreferenceStore;
import app.util2.ServerConfig;
import app.util2.UrlParamsBuilder;
import co.evterix.feed.R;
import co.evterix.feed.bean.feed.FeedDraft;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Posting a shared link (route "share_rich_media", as the share panel's feed button opens it): the
 * link, its picture (already on the web, so not uploaded again), the title and the memo go to
 * po.aspx as type 9; the share is told it succeeded and the post is kept on the phone. A memo past
 * 1000 characters sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareRichMediaActivityTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Decoded po.aspx bodies in arrival order; the tests read only the first.
     */
    private final List<String> posts = new ArrayList<>();
    /**
     * Volatile because it is set on the test thread and read in dispatch on the server's thread.
     */
    private volatile boolean refused;

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (!request.getPath().contains("po.aspx")) {
                    // Only po.aspx requests are recorded, so any other request leaves posts
                    // unchanged.
                    return new MockResponse().setResponseCode(404);
                }
                try {
                    posts.add(URLDecoder.decode(request.getBody().readUtf8(), "UTF-8"));
                } catch (Exception e) {
                    // URLDecoder.decode with a charset name throws a checked exception this
                    // dispatch does not declare, so it is rethrown unchecked.
                    throw new IllegalStateException(e);
                }
                // The fid 88 in the success answer is what later turns up in the feed_cache
                // preference.
                return new MockResponse().setBody(refused ? "{\"ret\":1,\"msg\":\"busy\"}" : "{\"ret\":0,\"msg\":\"\",\"fid\":88}");
            }
        });
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
        LoginUserHolder.getInstance().uid = 5;
        new RealNameCache().saveRealNameStatus(RealNameCache.STATUS_VERIFIED);
    }

    @After
    public void stop() throws Exception {
        LoginUserHolder.getInstance().uid = 0;
        server.shutdown();
        // shareCallback is static, so leaving it set would let a later test's screen report into
        // this test's list.
        ShareRichMediaActivity.shareCallback = null;
    }

    private ShareRichMediaActivity open(String memo) {
        Application app = RuntimeEnvironment.getApplication();
        // The picture is passed as an https URL, and the first test expects the same URL back
        // unchanged as the thumb field.
        String params = new UrlParamsBuilder()
                .put("url", "https://news.example/tempo")
                .put("linkTitle", "Tempo runs")
                .put("linkContent", "Why they work")
                .put("imagePath", "https://img.example/tempo.png")
                .put("text", memo)
                .build();
        GRouter.getInstance().startActivity(app, "priradex://share_rich_media?" + params);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(ShareRichMediaActivity.class, intent).setup().get();
    }

    @Test
    public void postsTheLinkAndTellsTheShareItSucceeded() throws Exception {
        List<String> reports = new ArrayList<>();
        // Each report is recorded as "media:result", and the first one must equal the success
        // string checked below.
        ShareRichMediaActivity.shareCallback = (media, result) -> reports.add(media + ":" + result);
        ShareRichMediaActivity activity = open("Worth a read");
        assertEquals("Tempo runs", activity.tv_link_title.getText().toString());
        // The typed title goes out as postTitle, while the link's own title (linkTitle) goes out
        // as title.
        activity.edt_title.setText("Race week");

        tap(activity.findViewById(R.id.tv_post));
        waitFor(activity::isFinishing);
        String post = posts.get(0);
        // Each field is checked as a substring of the decoded body, so field order does not
        // matter. visibleType=1 is sent although no privacy was chosen.
        for (String field : new String[]{"type=9", "thumb=https://img.example/tempo.png", "postTitle=Race week",
                "title=Tempo runs", "content=Why they work", "memo=Worth a read", "url=https://news.example/tempo",
                "visibleType=1"}) {
            assertTrue(post, post.contains(field));
        }
        assertEquals("thejoyrun:success", reports.get(0));
        // The posted feed is kept under the "feeds" key of the feed_cache store, holding the fid
        // 88 from the answer.
        assertTrue(PreferenceStore.open("feed_cache").getString("feeds", "").contains("\"fid\":88"));
    }

    /** A draft whose post the server refuses stays among the drafts. */
    @Test
    public void aRefusedPostKeepsItsDraft() throws Exception {
        refused = true;
        // Draft id 3 is stored first; the route below passes a draft JSON with the same id.
        FeedDraft draft = new FeedDraft();
        draft.setId(3);
        draft.setMemo("Saved words");
        new DraftManager().save(draft);
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://share_rich_media?" + new UrlParamsBuilder()
                .put("draft", "{\"id\":3,\"memo\":\"Saved words\",\"linkImage\":\"https://img.example/tempo.png\","
                        + "\"linkUrl\":\"https://news.example/tempo\"}").build());
        ShareRichMediaActivity activity = Robolectric.buildActivity(ShareRichMediaActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();

        tap(activity.findViewById(R.id.tv_post));
        // Waiting for the request, sleeping 200 ms and idling the main looper lets the ret 1
        // answer be handled before the drafts are counted.
        waitFor(() -> !posts.isEmpty());
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, new DraftManager().getDrafts().size());
    }

    @Test
    public void aMemoPastAThousandCharactersIsNotSent() throws Exception {
        StringBuilder memo = new StringBuilder();
        // 1001 characters is one past the 1000 limit.
        for (int i = 0; i < 1001; i++) {
            memo.append('a');
        }
        ShareRichMediaActivity activity = open(memo.toString());
        tap(activity.findViewById(R.id.tv_post));
        // The 200 ms gives any request time to reach the server before posts is checked to be
        // empty.
        Thread.sleep(200);
        assertTrue(posts.isEmpty());
        assertEquals(activity.getString(R.string.over_1000_words), ShadowToast.getTextOfLatestToast());
    }
}
