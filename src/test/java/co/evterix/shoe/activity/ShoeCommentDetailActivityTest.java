/*
 * Tests the path from a store shoe's page (ShoeDetailActivityV2, started through GActivityCenter)
 * to ShoeCommentDetailActivity and a like given there. A Dispatcher matches path substrings: it
 * serves the shoe, one comment for both the list and the detail request, the author's nick and the
 * shoe summary, and it records the like's body. Unmatched paths get ret 1. The test waits for the
 * comment row, lays out the list and taps that row. It then builds the detail from the started
 * intent and checks the header before and after the like.
 */
package co.evterix.shoe.activity;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.grouter.GActivityCenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.core.LoginUserHolder;
import app.util2.ServerConfig;
import co.evterix.shoe.R;
import co.evterix.shoe.bean.ShoeCommentInfo;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A comment tapped on a store shoe's page opens its detail ("ShoeCommentDetailActivity" with its
 * id): the comment's words and shoe in the header; a like shows there once the server takes it.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoeCommentDetailActivityTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Written on the server's thread and read by the test, hence volatile.
     */
    private volatile String liked;
    private ActivityController<ShoeCommentDetailActivity> opened;

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        RuntimeEnvironment.getApplication();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // commentId is the string "c1" and totalLike starts at 2; the same comment object
                // serves the list and detail answers.
                String comment = "{\"commentId\":\"c1\",\"shoeId\":11,\"uid\":7,\"title\":\"Light and fast\","
                        + "\"content\":\"Good for tempo runs\",\"score\":4,\"totalLike\":2}";
                if (path.contains("brand-shoe-detail")) {
                    return new MockResponse().setBody("{\"ret\":0,\"data\":{\"shoeId\":11,\"brandName\":\"Nike\",\"shoeName\":\"Fly 3\"}}");
                }
                if (path.contains("getShoeResembles")) return new MockResponse().setBody("{\"ret\":0,\"data\":[]}");
                if (path.contains("getCommentList")) return new MockResponse().setBody("{\"ret\":0,\"data\":{\"list\":[" + comment + "]}}");
                if (path.contains("getCommentDetail?commentId=c1")) return new MockResponse().setBody("{\"ret\":0,\"data\":" + comment + "}");
                if (path.contains("user/info/list")) return new MockResponse().setBody("{\"ret\":0,\"data\":[{\"uid\":7,\"nick\":\"Ann\"}]}");
                if (path.contains("batchGetShoeDetail")) {
                    return new MockResponse().setBody("{\"ret\":0,\"data\":[{\"shoeId\":11,\"shoeName\":\"Fly 3\",\"avgScore\":4.5,\"commentCount\":12}]}");
                }
                if (path.contains("shoe-comment-eval")) {
                    liked = request.getBody().readUtf8();
                    return new MockResponse().setBody("{\"ret\":0,\"msg\":\"ok\",\"data\":\"ok\"}");
                }
                // ret 1 for anything else, so unmatched requests supply no data.
                return new MockResponse().setBody("{\"ret\":1,\"msg\":\"none\"}");
            }
        });
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
        LoginUserHolder.getInstance().uid = 5;
    }

    @After
    public void stop() throws Exception {
        if (opened != null) opened.pause().stop().destroy();
        LoginUserHolder.getInstance().uid = 0;
        server.shutdown();
    }

    /**
     * Reads a TextView's text under the given view by id.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void aTappedCommentOpensItsDetailWhereALikeShows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GActivityCenter.ShoeDetailActivityV2().shoeid(11).start(app);
        ShoeDetailActivityV2 shoe = Robolectric.buildActivity(ShoeDetailActivityV2.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The shoe page's adapter mixes row types, so this waits until any row is a
        // ShoeCommentInfo.
        waitFor(() -> shoe.adapter.getData().stream().anyMatch(row -> row instanceof ShoeCommentInfo));
        // Index of the first comment row in the adapter. It is used below as a child index, which
        // holds because the list is laid out at the top, tall enough that every row from position
        // 0 is attached in order.
        int row = 0;
        while (!(shoe.adapter.getData().get(row) instanceof ShoeCommentInfo)) row++;
        // The shoe page's list is the first child of the content view.
        RecyclerView list = (RecyclerView) ((android.view.ViewGroup) shoe.findViewById(android.R.id.content)).getChildAt(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        list.getChildAt(row).performClick();
        Intent intent = shadowOf(shoe).getNextStartedActivity();
        assertEquals(ShoeCommentDetailActivity.class.getName(), intent.getComponent().getClassName());

        opened = Robolectric.buildActivity(ShoeCommentDetailActivity.class, intent).setup();
        ShoeCommentDetailActivity detail = opened.get();
        View header = detail.findViewById(R.id.cl_shoe_card);
        // The shoe card becomes visible once the comment's shoe has loaded into the header.
        waitFor(() -> header.getVisibility() == View.VISIBLE);
        assertEquals("Good for tempo runs", text(detail.getWindow().getDecorView(), R.id.tv_comment_content));
        assertEquals("Light and fast", text(detail.getWindow().getDecorView(), R.id.tv_comment_title));
        assertEquals("Fly 3", text(detail.getWindow().getDecorView(), R.id.tv_shoe_name));
        // totalLike from the server is shown as is.
        assertEquals("2", text(detail.getWindow().getDecorView(), R.id.tv_like_count));

        detail.findViewById(R.id.btn_like).performClick();
        // Waits until the like button is selected. The like request is recorded by then, so liked
        // can be read.
        waitFor(() -> detail.findViewById(R.id.btn_like).isSelected());
        // The like is a form body with the shoe's id, the comment's id and is_like=1.
        assertEquals("shoe_id=11&comment_id=c1&is_like=1", liked);
        // The count goes up by one: 2 becomes 3.
        assertEquals("3", text(detail.getWindow().getDecorView(), R.id.tv_like_count));
        assertTrue(detail.findViewById(R.id.btn_like).isSelected());
    }
}
