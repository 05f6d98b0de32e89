/*
 * Robolectric tests for AssociatSmallRoutineActivity against a MockWebServer that answers from a
 * queue in request order rather than by path. The first test queues the user info answer and then
 * an empty success for the link call, so the screen must send its requests in that order. A
 * non-empty nick makes the screen show the account and its commit button. An empty nick hides both
 * and leaves only the tip.
 */
package co.evterix.app.ui.marathon.activity;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.tap;
import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.util2.ServerConfig;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * Linking the race calendar's mini program: the race account found for the user is shown and
 * linked on confirming; without one, the screen only says how to get one.
 */
@RunWith(RobolectricTestRunner.class)
public class AssociatSmallRoutineActivityTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void theFoundAccountIsLinkedOnConfirming() throws Exception {
        // The first queued answer goes to the first request, the user info lookup whose path is
        // checked below.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":{\"nick\":\"Ann\",\"avatarUrl\":\"\"}}"));
        // The second answer, an empty success, serves the link request sent when commit is tapped.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":{}}"));
        AssociatSmallRoutineActivity screen = Robolectric.buildActivity(AssociatSmallRoutineActivity.class).setup().get();

        // Waiting for the nick shows that the first answer was handled before the button is
        // checked.
        waitFor(() -> "Ann".equals(screen.tv_nick.getText().toString()));
        assertEquals(View.VISIBLE, screen.btn_commit.getVisibility());
        // takeRequest returns recorded requests oldest first, so this one is the user info lookup.
        assertTrue(server.takeRequest().getPath().contains("/user/getUserInfo"));

        tap(screen.btn_commit);
        // A successful link closes the activity and toasts that the link succeeded.
        waitFor(screen::isFinishing);
        assertEquals("关联成功", ShadowToast.getTextOfLatestToast());
        // The second recorded request is the link call.
        assertTrue(server.takeRequest().getPath().contains("/user/ypBandingWx"));
    }

    @Test
    public void withoutARaceAccountTheScreenOnlyExplains() throws Exception {
        // An empty nick is the no-account case; only one answer is queued, since no link request
        // should follow.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":{\"nick\":\"\",\"avatarUrl\":\"\"}}"));
        AssociatSmallRoutineActivity screen = Robolectric.buildActivity(AssociatSmallRoutineActivity.class).setup().get();

        waitFor(() -> screen.btn_commit.getVisibility() == View.GONE);
        assertEquals(View.GONE, screen.ll_associat_account.getVisibility());
        // The tip starts by telling the user to bind a phone number in the race calendar.
        assertTrue(screen.tv_associat_tip.getText().toString().startsWith("您需要在「跑步赛事日历」中绑定手机号"));
    }
}
