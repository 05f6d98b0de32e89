/*
 * Opens the conflict screen through its router address for run 100 and resolves the overlap each
 * way against a mock server. Setup stores two runs, postRunId 100 and 101, whose lasttime values
 * are 600 seconds apart. Keeping the current run posts to the resolveConflict path; on ret 0 the
 * screen closes with RESULT_OK and mode "keep", and the other run is gone from storage. Keeping
 * the conflicting run posts to the delete path, and a refused reply leaves the screen open and run
 * 100 stored.
 */
package co.evterix.middleware.activity.run;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.grouter.GComponentCenter;
import com.grouter.GRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import app.cache.RunRecordDao;
import app.util2.ServerConfig;
import co.evterix.app.domain.RunRecord;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A run that overlaps another stored run: both are shown, and keeping the current one asks the
 * server to drop the other, which then leaves the phone too; a refused request deletes nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ConflictRecordListActivityTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
        // fid 5 with postRunId 100 is the run the screen opens on, and fid 6 with postRunId 101 is
        // the other run.
        store(5, 100, 1700000000L);
        store(6, 101, 1700000600L);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private static void store(int fid, int postRunId, long lasttime) {
        RunRecord record = new RunRecord();
        record.fid = fid;
        record.postRunId = postRunId;
        record.meter = 5000;
        record.second = 1800;
        record.lasttime = lasttime;
        record.save();
    }

    private static ConflictRecordListActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        // The query names the current run by postRunId and fid, matching the first stored record.
        GRouter.getInstance().startActivity(app, "priradex://conflict_record_list?postRunId=100&fid=5");
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(ConflictRecordListActivity.class, intent).setup().get();
    }

    private static void confirm() {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // Presses the confirm dialog's positive button, then idles the main looper to run what the
        // click posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void keepingTheCurrentRunDeletesTheOtherOnTheServerAndThePhone() throws Exception {
        ConflictRecordListActivity activity = open();
        // One view for the current run and one for the other.
        assertEquals(1, activity.ll_current_record.getChildCount());
        assertEquals(1, activity.ll_conflict_records.getChildCount());

        // Queued before the tap; ret 0 is the accepted reply.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":\"ok\"}"));
        activity.findViewById(co.evterix.middleware.R.id.btn_retain_current).performClick();
        confirm();
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue(request.getPath().endsWith("/run/repair/resolveConflict"));
        String body = request.getBody().readUtf8();
        // The body lists 101 to give up and 100 to keep.
        assertTrue(body, body.contains("giveupPostRunIds=101") && body.contains("keepPostRunId=100"));

        waitFor(activity::isFinishing);
        // The result tells the caller which choice was made.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("keep", shadowOf(activity).getResultIntent().getStringExtra("mode"));
        RunRecordDao dao = GComponentCenter.RecordDataServiceImpl();
        // The lookup for 101 returns nothing, while the lookup for 100 still finds a record.
        assertNull(dao.findByFid(101));
        assertNotNull(dao.findByFid(100));
    }

    @Test
    public void aRefusedDeleteKeepsTheRunAndTheScreen() throws Exception {
        ConflictRecordListActivity activity = open();
        // ret 1 with a message is the refusal.
        server.enqueue(new MockResponse().setBody("{\"ret\":1,\"msg\":\"busy\",\"data\":null}"));
        activity.findViewById(co.evterix.middleware.R.id.btn_retain_conflict).performClick();
        confirm();
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS).getPath().endsWith("/run/delete"));
        // A refusal changes nothing, so a short pause and an idle of the main looper let the reply
        // be handled before the checks.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.isFinishing());
        // Run 100 is still stored after the refused delete.
        assertNotNull(GComponentCenter.RecordDataServiceImpl().findByFid(100));
    }
}
