/*
 * Tests the join request list against a MockWebServer whose dispatcher returns two requests, 41
 * pending (stat 0) and 42 already agreed (stat 1), and records every applyReview body in reviews.
 * open() builds the screen for crew 7 and node 0, waits for both rows and lays the list out so
 * rows can be read. One test agrees to the pending request and waits for its buttons to go; the
 * other sets reviewAnswer to a refusal first and checks the buttons stay. Setup signs in uid 5 and
 * teardown resets it to 0.
 */
package co.evterix.crew.ui.recordInfo;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.core.LoginUserHolder;
import app.util2.ServerConfig;
import co.evterix.crew.R;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A crew's join requests (CrewJoinApplyListActivity, started with "crewid" and "nodeid"): the
 * pending ones offer agree and refuse; an approved one loses them, one the server refuses keeps
 * them and shows why.
 */
@RunWith(RobolectricTestRunner.class)
public class CrewJoinApplyListActivityTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Filled on the dispatch thread in arrival order, so reviews.get(0) is the first review sent.
     */
    private final List<String> reviews = new ArrayList<>();
    /**
     * Read at each review request, so a test changes it before clicking.
     */
    private String reviewAnswer = "{\"ret\":0,\"data\":\"ok\"}";

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.endsWith("/crew/crewApplyList")) {
                    return new MockResponse().setBody("{\"ret\":0,\"data\":[{\"applyId\":41,\"uid\":21,\"nodeType\":1,\"stat\":0,"
                            + "\"state\":\"待审核\",\"msg\":\"Hi\",\"joinCrewDisplay\":\"Lake Runners\"},"
                            + "{\"applyId\":42,\"uid\":22,\"stat\":1,\"state\":\"已同意\"}]}");
                }
                if (path.endsWith("/crew/applyReview")) {
                    reviews.add(request.getBody().readUtf8());
                    return new MockResponse().setBody(reviewAnswer);
                }
                return new MockResponse().setResponseCode(404);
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

    private static RecyclerView open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CrewJoinApplyListActivity.class)
                .putExtra("crewid", 7).putExtra("nodeid", 0);
        CrewJoinApplyListActivity screen = Robolectric.buildActivity(CrewJoinApplyListActivity.class, intent).setup().get();
        RecyclerView list = screen.rvJoinInfo;
        // The null check guards the count while the adapter is not yet set.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        layOut(list);
        return list;
    }

    private static void layOut(RecyclerView list) {
        // Measured and laid out by hand so getChildAt returns the two rows; 2000 pixels of height
        // fits both.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
    }

    @Test
    public void anApprovedRequestLosesItsButtons() throws Exception {
        RecyclerView list = open();
        View pending = list.getChildAt(0);
        assertEquals("Hi", ((TextView) pending.findViewById(R.id.tv_mark)).getText().toString());
        assertEquals("待审核", ((TextView) pending.findViewById(R.id.tv_apply_result)).getText().toString());
        assertEquals(View.VISIBLE, pending.findViewById(R.id.ll_control).getVisibility());
        // Request 42 has stat 1, so its control bar is hidden from the start.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.ll_control).getVisibility());

        pending.findViewById(R.id.tv_apply_agree).performClick();
        // Layout is redone inside the wait, since the row changes after the success answer.
        waitFor(() -> {
            layOut(list);
            return list.getChildAt(0).findViewById(R.id.ll_control).getVisibility() == View.GONE;
        });
        // Agree sends operation=1 with applyId 41 and the screen's node 0.
        assertEquals("applyId=41&nodeId=0&operation=1", reviews.get(0));
    }

    @Test
    public void aRefusedReviewKeepsTheRequestPending() throws Exception {
        // Set before the click, so the review meets ret -1 with the msg "no right".
        reviewAnswer = "{\"ret\":-1,\"msg\":\"no right\"}";
        RecyclerView list = open();
        list.getChildAt(0).findViewById(R.id.tv_apply_refuse).performClick();
        waitFor(() -> "no right".equals(ShadowToast.getTextOfLatestToast()));
        // Refuse sends operation=2.
        assertTrue(reviews.get(0).endsWith("operation=2"));
        layOut(list);
        // After the refused review the row is still pending and keeps its buttons.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.ll_control).getVisibility());
    }
}
