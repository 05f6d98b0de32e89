/*
 * Checks that opening the cancel-account route sends the account check first, then follows the
 * server's answer. A zero ret goes on to the code page, while a non-zero ret shows the server's
 * message as a toast and goes to the failure page. Each reply is enqueued before its screen opens,
 * so the server hands them out in that order.
 */
package co.evterix.user.activity;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.grouter.GRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.util2.ServerConfig;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** Cancelling the account (the accounts screen's link): the server's check leads to the code page or to the failure page. */
@RunWith(RobolectricTestRunner.class)
public class CancelAccountActivityTest {
    private final MockWebServer server = new MockWebServer();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.start();
        // The API host is pointed at this server and saved, so the check is sent here.
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private CancelAccountActivity open(Intent intent) throws Exception {
        CancelAccountActivity screen = Robolectric.buildActivity(CancelAccountActivity.class, intent).setup().get();
        // takeRequest blocks until the screen's first request arrives, which must be the account
        // check.
        assertEquals("/user/checkCancelAccount", server.takeRequest().getPath());
        // The screen closes itself once the check's reply has been handled, so the next started
        // activity is ready to read.
        waitFor(screen::isFinishing);
        return screen;
    }

    @Test
    public void anAccountThatMayGoGoesOnToTheCodeAndOneThatMayNotToTheFailurePage() throws Exception {
        // A ret of 0 with no data means the account may be cancelled.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":null}"));
        GRouter.getInstance().startActivity(app, "priradex://cancel_account");
        CancelAccountActivity screen = open(shadowOf(app).getNextStartedActivity());
        assertEquals(VerifactionCodeActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // A non-zero ret refuses, and its msg is expected verbatim in the toast.
        server.enqueue(new MockResponse().setBody("{\"ret\":1,\"msg\":\"先解除跑团团长身份\",\"data\":null}"));
        GRouter.getInstance().startActivity(app, "priradex://cancel_account");
        CancelAccountActivity refused = open(shadowOf(app).getNextStartedActivity());
        assertEquals("先解除跑团团长身份", ShadowToast.getTextOfLatestToast());
        assertEquals(CancelFailAccountActivity.class.getName(),
                shadowOf(refused).getNextStartedActivity().getComponent().getClassName());
    }
}
