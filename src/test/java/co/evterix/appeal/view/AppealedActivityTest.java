package co.evterix.appeal.view;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.util2.ServerConfig;
import co.evterix.appeal.R;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * Appealing a run: the run is picked from the issue list while fewer than 10 appeals are open; the
 * reason's length is counted, and submitting waits for pictures.
 */
@RunWith(RobolectricTestRunner.class)
public class AppealedActivityTest {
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
    public void tenOpenAppealsRefuseAnotherAndFewerOpenTheIssueListWhoseRunIsShown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://appealed");
        Intent intent = shadowOf(app).getNextStartedActivity();
        AppealedActivity activity = Robolectric.buildActivity(AppealedActivity.class, intent).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        while (shadow.getNextStartedActivityForResult() != null) {
            // the router's own start of this screen
        }

        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":10}"));
        activity.llRunRecord.performClick();
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS).getPath().endsWith("/runAppeal/incompleteCount"));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.appeal_bar_number_limits), ShadowToast.getTextOfLatestToast());
        assertNull(shadow.peekNextStartedActivityForResult());

        Thread.sleep(1100); // the row takes one click a second
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":3}"));
        activity.llRunRecord.performClick();
        server.takeRequest(5, TimeUnit.SECONDS);
        waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult issues = shadow.getNextStartedActivityForResult();
        assertEquals(IssueListActivity.class.getName(), issues.intent.getComponent().getClassName());
        shadow.receiveResult(issues.intent, Activity.RESULT_OK,
                new Intent().putExtra("postId", 9).putExtra("runDistance", "5.00km"));
        assertEquals("5.00km", activity.tvRunRecord.getText().toString());

        activity.edReason.setText("the watch lost its GPS for two kilometres");
        assertEquals("41", activity.tv_ed_num.getText().toString());
        assertFalse(activity.btnSubmit.isEnabled());
    }
}
