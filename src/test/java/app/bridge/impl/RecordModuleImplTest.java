/*
 * Saves a run through the record data service, then opens that run's post screen as a Robolectric
 * activity built from the exact intent the router started. A second case opens the screen for an
 * id that nothing was saved under. A third asks the registered record provider for a run summary.
 * The setup points the API host at a mock web server before any case runs.
 */
package app.bridge.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.grouter.GActivityCenter;
import com.grouter.GComponentCenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.middleware.provider.ProviderRegistry;
import app.util2.ServerConfig;
import co.evterix.app.activity.record.RecordDataActivity;
import co.evterix.app.domain.RunRecord;
import co.evterix.feed.activity.post.RecordShareActivityV3;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The record module as the program's start registers it (InitProtocolProvider): the post screen for a run finds the run in the local store through it.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordModuleImplTest {
    private final MockWebServer server = new MockWebServer();
    private Application app;

    @Before
    public void startTheServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server.start();
        // The address is saved as well as set, so code that reads the saved config sends its calls
        // to the mock server.
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /**
     * Uses the intent the router recorded, so the post screen reads the extras the router put
     * there; idling the main looper lets work posted during setup finish before the caller checks
     * the screen.
     */
    private RecordShareActivityV3 openRunPost(int fid) {
        GActivityCenter.RecordShareActivityV3().mFid(fid).start(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        RecordShareActivityV3 screen = Robolectric.buildActivity(RecordShareActivityV3.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void thePostOfARunShowsTheRunKeptUnderItsId() {
        RunRecord run = new RunRecord();
        run.setFid(7);
        run.setPostRunId(70);
        run.setMeter(5000);
        run.setSecond(1800);
        run.setRunType(1);
        // Stamped in seconds, because the milliseconds clock is divided by 1000.
        run.setLasttime(System.currentTimeMillis() / 1000);
        GComponentCenter.RecordDataServiceImpl().save(run);

        RecordShareActivityV3 screen = openRunPost(7);

        assertFalse(screen.isFinishing());
        String shown = screen.tv_feed_record.getText().toString();
        // The 5 after the fixed prefix matches the 5000 meters saved above, so the screen shows
        // this run.
        assertTrue(shown, shown.startsWith("完成户外跑 5"));
    }

    @Test
    public void anUnknownRunClosesThePostWithAMessage() {
        // Nothing was saved under 404, so the screen closes itself with the expected toast.
        RecordShareActivityV3 screen = openRunPost(404);

        assertTrue(screen.isFinishing());
        assertEquals("跑步记录参数有误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRunSummaryOpensTheRecordScreenOfThatRun() {
        ProviderRegistry.getRecord().showRunSummary(app, 7, 0);

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(RecordDataActivity.class.getName(), intent.getComponent().getClassName());
        // The id travels as the string "7", not as an int.
        assertEquals("7", intent.getStringExtra("fid"));
    }
}
