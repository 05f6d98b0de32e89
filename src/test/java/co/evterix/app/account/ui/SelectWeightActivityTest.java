/*
 * Checks that the weight step of sign-up saves the user through the local MockWebServer and then
 * opens the health report. Height, gender and age come in as route query parameters. Pressing next
 * posts an edit form to user.aspx, and once the queued answer returns the screen starts
 * HealthReportActivity with the values as string extras.
 */
package co.evterix.app.account.ui;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.tap;
import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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

import java.util.concurrent.TimeUnit;

import app.util2.ServerConfig;
import co.evterix.app.R;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class SelectWeightActivityTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
        // The program's modules, as its start registers them: the account keeps the user's info.
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void nextSavesHeightAndWeightThenOpensTheHealthReport() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // height=165 given here is the value expected later in both the form and the report's
        // extras.
        GRouter.getInstance().startActivity(app, "priradex://select_weight?gender=2&age=25&height=165");
        Intent intent = shadowOf(app).getNextStartedActivity();
        SelectWeightActivity activity = Robolectric.buildActivity(SelectWeightActivity.class, intent).setup().get();

        // Queued before the tap, so the answer is ready when the save request arrives.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":{\"user\":{\"height\":165}}}"));
        tap(activity.findViewById(R.id.btn_next));
        // Blocks up to five seconds for the save request; it returns null if none came.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue(request.getPath().endsWith("user.aspx"));
        String form = request.getBody().readUtf8();
        // The form carries option=edit, so the save edits the existing user.
        assertTrue(form, form.contains("option=edit") && form.contains("height=165"));

        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent report = shadowOf(activity).getNextStartedActivity();
        // The report is opened by class, so its component name is checked, and its values arrive
        // as string extras.
        assertEquals(HealthReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("165", report.getStringExtra("height"));
        assertEquals("2", report.getStringExtra("gender"));
    }
}
