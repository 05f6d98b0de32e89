/*
 * Checks that saving a remark on the remark screen posts it to the server, finishes with the
 * remark as the result and keeps it on the cached user. The setup points the API host at a fresh
 * MockWebServer. The test queues one reply before it taps confirm, so the request is answered as
 * soon as it arrives.
 */
package co.evterix.user.activity;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import org.robolectric.fakes.RoboMenuItem;

import java.util.concurrent.TimeUnit;

import app.user.dao.UserInfoDao;
import app.util2.ServerConfig;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class RemarkActivityTest {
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
    public void aSavedRemarkIsSentKeptAndHandedBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The uid query parameter of the route picks the user the remark is saved for, and the
        // form body below carries it as touid=7.
        GRouter.getInstance().startActivity(app, "priradex://remark?uid=7");
        Intent intent = shadowOf(app).getNextStartedActivity();
        RemarkActivity activity = Robolectric.buildActivity(RemarkActivity.class, intent).setup().get();

        // Queued before the confirm, because MockWebServer answers requests from its queue in
        // order.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"msg\":\"saved\"}"));
        activity.edit_remark.setText("Coach");
        // A RoboMenuItem with only its title set goes straight to onOptionsItemSelected, so the
        // save path is chosen by the confirm title alone.
        RoboMenuItem confirm = new RoboMenuItem();
        confirm.setTitle("确认");
        activity.onOptionsItemSelected(confirm);

        // Waits at most five seconds. A null result here would make the next line throw.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/usernote.aspx", request.getPath());
        // The body is form-encoded and holds the route's uid and the edited text.
        assertEquals("touid=7&remark=Coach", request.getBody().readUtf8());
        waitFor(activity::isFinishing);
        // The result is RESULT_OK with the text under REMARK_EXTRA, and the user of uid 7 in
        // UserInfoDao also carries it as its remark.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Coach", shadowOf(activity).getResultIntent().getStringExtra(RemarkActivity.REMARK_EXTRA));
        assertEquals("Coach", new UserInfoDao().getUser(7).remark);
    }
}
