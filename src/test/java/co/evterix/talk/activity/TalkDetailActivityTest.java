/*
 * Exercises the article detail screen against a local MockWebServer. The server serves article 7's
 * detail, a generated PNG cover and the article's hot comments. It counts detail requests in
 * detailAsks and fails them while detailFails is set. Each test opens the screen through the
 * generated GActivityCenter builder with articleId 7 and builds the activity from the intent that
 * started. The tests cover the filled views and the jump to the comment list, the share sheet for
 * a logged-in user, and a failed load whose retry asks again and then hides.
 */
package co.evterix.talk.activity;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.tap;
import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.grouter.GActivityCenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicInteger;

import app.core.LoginUserHolder;
import app.util2.ServerConfig;
import co.evterix.other.R;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A talk article (route "joyruntalk", as the article lists open it): its detail and hot comments
 * from the talk host, the comment list opened for the same article, and a failed load that offers
 * to try again.
 */
@RunWith(RobolectricTestRunner.class)
public class TalkDetailActivityTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Counts every detail request, failed ones included, so the retry test can expect exactly 2.
     */
    private final AtomicInteger detailAsks = new AtomicInteger();
    /**
     * The flag is volatile because the test thread flips it while dispatch reads it on the
     * server's thread.
     */
    private volatile boolean detailFails;

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                String data;
                if (path.contains("/talk/getArticleDetail?article_id=7")) {
                    detailAsks.incrementAndGet();
                    if (detailFails) {
                        // The failure is carried only in the body, as ret 1 with msg "busy" and
                        // null data; the HTTP status stays 200.
                        return new MockResponse().setBody("{\"ret\":1,\"msg\":\"busy\",\"data\":null}");
                    }
                    // coverImg points back at this server, so the image download lands in the
                    // /cover.png branch below.
                    data = "{\"articleId\":7,\"title\":\"Tempo runs\",\"subTitle\":\"Why\",\"subjectName\":\"Training\","
                            + "\"content\":\"<p>Run steady</p>\",\"commentCount\":4,\"viewCount\":12,"
                            + "\"coverImg\":\"" + server.url("/cover.png") + "\","
                            + "\"moreArticleList\":[{\"articleId\":8,\"title\":\"Long runs\"}]}";
                } else if (path.startsWith("/cover.png")) {
                    // The body is a real PNG encoded by png(), sent with an image/png content
                    // type.
                    return new MockResponse().setHeader("Content-Type", "image/png").setBody(new okio.Buffer().write(png()));
                } else if (path.contains("/talk/getHotComments?article_id=7")) {
                    data = "[{\"comment_id\":\"h1\",\"nick\":\"Ann\",\"content\":\"Helpful\",\"total_cnt\":3}]";
                } else {
                    return new MockResponse().setResponseCode(404);
                }
                return new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":" + data + "}");
            }
        });
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
        // Resets the uid that the share test sets to 42.
        LoginUserHolder.getInstance().uid = 0;
    }

    /**
     * Encodes a 4x4 RGB image, all pixels zero, as PNG bytes; a checked IOException from ImageIO
     * is rethrown unchecked.
     */
    private static byte[] png() {
        try {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", out);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    private TalkDetailActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        GActivityCenter.TalkDetailActivity().articleId(7).start(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(TalkDetailActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheArticleWithItsHotCommentsAndOpensItsCommentList() throws Exception {
        TalkDetailActivity activity = open();
        // The title is the last thing waited on, so the other detail fields are asserted at once
        // afterwards.
        waitFor(() -> "Tempo runs".equals(activity.tv_title.getText().toString()));
        assertEquals("#Training", activity.tv_subject.getText().toString());
        // The expected text is the comment string resource, two spaces, and commentCount 4.
        assertEquals(activity.getString(R.string.comment) + "  4", activity.tv_comment_count.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main).getVisibility());
        // moreArticleList has one entry, so the more-articles block is expected to be visible.
        assertEquals(View.VISIBLE, activity.layout_more_article.getVisibility());

        ViewGroup hot = activity.findViewById(R.id.linear_lv_comment);
        // Hot comments are added as children of linear_lv_comment, one for the single hot comment
        // served.
        waitFor(() -> hot.getChildCount() == 1);
        assertEquals(View.VISIBLE, activity.layout_hot_comment.getVisibility());
        assertEquals("Helpful", ((TextView) hot.getChildAt(0).findViewById(R.id.content)).getText().toString());

        tap(activity.findViewById(R.id.btn_all_comments));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Only create() is run, which is enough to read the article id the list was started with.
        TalkCommentListActivity list = Robolectric.buildActivity(TalkCommentListActivity.class, next).create().get();
        assertEquals(7, list.article_id);
    }

    /** Sharing downloads the article's cover for the share icon, then offers the share sheet. */
    @Test
    public void sharingTheArticleOffersTheShareSheetWithItsCover() throws Exception {
        // The share path is run as a logged-in user, uid 42.
        LoginUserHolder.getInstance().uid = 42;
        TalkDetailActivity activity = open();
        waitFor(() -> "Tempo runs".equals(activity.tv_title.getText().toString()));

        activity.onTopBarRightClick();
        // Passes once the latest dialog is a BottomSheetDialog and it is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aFailedLoadOffersToTryAgain() throws Exception {
        // The flag is set before opening, so the first detail request fails.
        detailFails = true;
        TalkDetailActivity activity = open();
        waitFor(() -> activity.click_to_refresh.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.main).getVisibility());

        detailFails = false;
        // The flag is cleared before the tap, so the second request succeeds and the retry button
        // hides.
        tap(activity.click_to_refresh);
        waitFor(() -> "Tempo runs".equals(activity.tv_title.getText().toString()));
        assertEquals(2, detailAsks.get());
        assertEquals(View.GONE, activity.click_to_refresh.getVisibility());
    }
}
