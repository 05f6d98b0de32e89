package co.evterix.app.activity.record.replay;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.grouter.GActivityCenter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.util2.ServerConfig;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The replay of a run (route "record_replay", the record page's 2D trajectory): a run that is not on
 * the phone is asked from the server; one the server reports deleted (ret 404) is told so, and the
 * screen closes with the notice. (Its map, Mapbox, never reports ready under Robolectric.)
 */
@RunWith(RobolectricTestRunner.class)
public class RecordReplayActivityTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void aRunDeletedOnTheServerIsToldSoAndTheReplayCloses() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"ret\":404,\"msg\":\"not found\"}"));
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();

        Application app = RuntimeEnvironment.getApplication();
        GActivityCenter.RecordReplayActivity().fid(8).start(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        RecordReplayActivity activity = Robolectric.buildActivity(RecordReplayActivity.class, intent).setup().get();

        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView() != null);
        assertTrue(server.takeRequest().getPath().endsWith("Run/GetInfo.aspx"));
        MaterialDialog notice = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("跑步记录已被删除", notice.getContentView().getText().toString());
        notice.dismiss();
        waitFor(activity::isFinishing);
    }
}
