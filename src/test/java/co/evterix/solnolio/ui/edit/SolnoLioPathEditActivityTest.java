/*
 * Tests the editor that trims a run's route by percent. Each test first stores a run through the
 * record data service, then starts the editor through its static start helper with a fid and a
 * start and end percentage, and builds the intent that helper started. One test moves the low end
 * with the left arrow and reads the result that done returns. Another stores a run without a track
 * and checks that the editor fetches it from the server and stores it again. The last starts with
 * no matching run and checks that the arrows change nothing.
 */
package co.evterix.solnolio.ui.edit;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.grouter.GComponentCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import app.middleware.provider.ProviderRegistry;
import app.util2.ServerConfig;
import co.evterix.app.domain.RunRecord;
import co.evterix.solnolio.R;
import co.evterix.solnolio.widget.SeekBarPressure;

/**
 * The path editor: a kept run's route with the part chosen before (in percent); the left arrow
 * takes one more point at the start, and "done" hands the chosen part back.
 */
@RunWith(RobolectricTestRunner.class)
public class SolnoLioPathEditActivityTest {

    @Test
    public void theArrowWidensThePartThatDoneHandsBack() throws Exception {
        RunRecord run = new RunRecord();
        run.setFid(31);
        run.setRunType(1);
        run.setMeter(1000);
        run.setLasttime(System.currentTimeMillis() / 1000);
        StringBuilder content = new StringBuilder();
        // Ten points in the "[a,b]" form joined by "-", differing only in their first value, by
        // 1000 each, so the route has ten distinct points.
        for (int i = 0; i < 10; i++) {
            content.append(i == 0 ? "" : "-").append("[").append(30250000 + i * 1000).append(",120150000]");
        }
        run.setContent(content.toString());
        GComponentCenter.RecordDataServiceImpl().save(run);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // fid 31 is the saved run; the editor opens with 20% to 60% chosen.
        SolnoLioPathEditActivity.start(host, 31, 0, 20f, 60f, 5);
        Intent intent = shadowOf(host).getNextStartedActivity();
        SolnoLioPathEditActivity editor = Robolectric.buildActivity(SolnoLioPathEditActivity.class, intent).setup().get();
        SeekBarPressure seekBar = editor.findViewById(R.id.seek_bar_pressure_domain_edit);
        // The bar shows the saved percentages only once the run has loaded, so the test waits for
        // them.
        waitFor(() -> seekBar.getProgressLow() == 20f && seekBar.getProgressHigh() == 60f);

        // 20% of 10 points is point 2; one more point at the start is point 1, 10%
        editor.findViewById(R.id.iv_domain_edit_left).performClick();
        assertEquals(10f, seekBar.getProgressLow(), 0.001f);

        // Done sets RESULT_OK with "start" and "end" in percent, the same extras the place form
        // reads back; the high end stays at 60 since only the left arrow was used.
        editor.findViewById(R.id.tv_domain_complete).performClick();
        ShadowActivity shadow = shadowOf(editor);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(10f, shadow.getResultIntent().getFloatExtra("start", -1), 0.001f);
        assertEquals(60f, shadow.getResultIntent().getFloatExtra("end", -1), 0.001f);
    }

    @Test
    public void aRunKeptWithoutItsTrackIsFetchedAgain() throws Exception {
        // No content and no meter are set, so the kept run has no track, which is what makes the
        // editor fetch it.
        RunRecord kept = new RunRecord();
        kept.setFid(44);
        kept.setRunType(1);
        kept.setLasttime(System.currentTimeMillis() / 1000);
        GComponentCenter.RecordDataServiceImpl().save(kept);
        // A server local to this test, so the finally block must shut it down even when an
        // assertion fails.
        MockWebServer server = new MockWebServer();
        // The reply's runrecord has two points and a length of 1000 m.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"runrecord\":{\"fid\":44,\"meter\":1000,\"lasttime\":1700000000,"
                + "\"content\":\"[30250000,120150000]-[30251000,120150000]\"}}"));
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
        try {
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            SolnoLioPathEditActivity.start(host, 44, 0, 0f, 100f, 5);
            Robolectric.buildActivity(SolnoLioPathEditActivity.class, shadowOf(host).getNextStartedActivity()).setup();

            // The kept run is read on the io thread and fetched from the main thread: run the main looper meanwhile.
            waitFor(() -> server.getRequestCount() > 0);
            RecordedRequest fetch = server.takeRequest(5, java.util.concurrent.TimeUnit.SECONDS);
            // The fetch goes to Run/GetInfo.aspx with the run's fid in the form body.
            assertTrue(fetch.getPath().endsWith("Run/GetInfo.aspx"));
            assertTrue(fetch.getBody().readUtf8().contains("fid=44"));
            waitFor(() -> {
                RunRecord fetched = ProviderRegistry.getRecord().findRecordByFid(44);   // read once: the run is saved again meanwhile
                return fetched != null && !android.text.TextUtils.isEmpty(fetched.getContent());
            });
        } finally {
            server.shutdown();
        }
    }

    /** With no run to load, the arrows leave the chosen part as it is. */
    @Test
    public void theArrowsDoNothingBeforeAPathIsLoaded() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // fid 0 matches no saved run, so no route is ever loaded.
        SolnoLioPathEditActivity.start(host, 0, 0, 0f, 100f, 5);
        SolnoLioPathEditActivity editor = Robolectric.buildActivity(SolnoLioPathEditActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();

        editor.findViewById(R.id.iv_domain_edit_left).performClick();
        editor.findViewById(R.id.iv_domain_edit_right).performClick();

        // The low end stays at 0 after both arrows.
        assertEquals(0f, ((SeekBarPressure) editor.findViewById(R.id.seek_bar_pressure_domain_edit)).getProgressLow(), 0.001f);
    }
}
