/*
 * Opens the appeal detail screen the way the app does: a URL is routed through GRouter, and the
 * activity is built from the intent the router started. The API host points at a MockWebServer.
 * One test checks that a passed appeal shows its status title and reply and hides the confirm
 * button. The other checks that a run with no appeal, dated forty days back, gets the
 * not-submitted title and a disabled confirm button.
 */
package co.evterix.appeal.view;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.grouter.GRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import app.util2.ServerConfig;
import co.evterix.appeal.R;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class AppealDetailActivityTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        // Started before the config is written, since the API URL needs the server's port.
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /** A run's record screen opens the appeal of the run by its URL. */
    private AppealDetailActivity open(String query) {
        Application app = RuntimeEnvironment.getApplication();
        // The router starts the screen; the intent it started, carrying the query's values, is
        // taken back to build the activity.
        GRouter.getInstance().startActivity(app, "priradex://appeal_detail?" + query);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(AppealDetailActivity.class, intent).setup().get();
    }

    @Test
    public void aPassedAppealShowsTheReply() throws Exception {
        // Status 1 with a reply text.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":{\"postId\":42,\"status\":1,"
                + "\"createTime\":1700000000,\"reply\":\"The run counts again\"}}"));
        AppealDetailActivity activity = open("post_id=42");

        // post_id 42 from the URL reaches the server as postRunId=42.
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS).getPath().endsWith("/runAppeal/getDetail?postRunId=42"));
        waitFor(() -> activity.sv.getVisibility() == View.VISIBLE);
        String[] titles = activity.getResources().getStringArray(R.array.appeal_title_array);
        // The title is picked from the title array by status, so status 1 gives titles[1].
        assertEquals(titles[1], activity.tv_title.getText().toString());
        assertEquals("The run counts again", activity.tv_content.getText().toString());
        // A passed appeal leaves nothing to confirm.
        assertEquals(View.GONE, activity.btn_confirm.getVisibility());
    }

    @Test
    public void aRunOlderThanAMonthCanNoLongerBeAppealed() throws Exception {
        // No appeal is stored for this run.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":null}"));
        // Forty days in seconds, 40 × 24 × 3600 = 3,456,000, taken from the current time in
        // seconds.
        long fortyDaysAgo = System.currentTimeMillis() / 1000 - 40 * 24 * 3600;
        AppealDetailActivity activity = open("post_id=42&lasttime=" + fortyDaysAgo);

        waitFor(() -> activity.sv.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.appeal_title_not_submit), activity.tv_title.getText().toString());
        assertEquals(View.VISIBLE, activity.btn_confirm.getVisibility());
        // The button is shown but cannot be pressed.
        assertTrue(!activity.btn_confirm.isEnabled());
    }
}
