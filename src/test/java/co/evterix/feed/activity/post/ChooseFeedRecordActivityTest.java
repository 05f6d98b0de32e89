/*
 * Drives the run-picking screen under Robolectric against a local MockWebServer that answers the
 * run's domain lookup. Each test saves RunRecord rows, opens the screen, fires the list adapter's
 * item-click listener directly, and reads the result intent once the activity is finishing. Two
 * fields set by a test before the click steer the server: domainFails forces the failure answer,
 * and domainHold delays every answer until it is counted down. Setup signs in uid 5 and points the
 * API host at the server, and teardown undoes both.
 */
package co.evterix.feed.activity.post;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.core.LoginUserHolder;
import app.util2.ServerConfig;
import co.evterix.app.domain.RunRecord;
import co.evterix.feed.bean.FeedSolnoLioInfo;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Choosing the run a feed is posted with: the uploaded runs on the phone, newest first; a chosen
 * one goes back with the domain it was run in, or alone when that can't be had; no run shows the
 * empty text.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseFeedRecordActivityTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Written on the test thread but read inside dispatch on the server's thread, hence volatile.
     */
    private volatile boolean domainFails;
    /** Holds the server's answers back until counted down. */
    private volatile CountDownLatch domainHold = new CountDownLatch(0);

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        // Only a getByRun request whose body holds postRunId=72 gets ret 0 with domainId d9; every
        // other request gets ret 1 with null data. Example: run 71's body lacks postRunId=72, so
        // it always gets the failure answer, whatever domainFails says.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // With the default count of 0 this returns at once; with count 1 it blocks for up
                // to 5 seconds, and on timeout the answer is still sent.
                domainHold.await(5, TimeUnit.SECONDS);
                if (!request.getPath().contains("running/domain/getByRun") || domainFails
                        || !request.getBody().readUtf8().contains("postRunId=72")) {
                    return new MockResponse().setBody("{\"ret\":1,\"msg\":\"no domain\",\"data\":null}");
                }
                return new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":{\"name\":\"West Lake\",\"domainId\":\"d9\"}}");
            }
        });
        server.start();
        // The API host must be set and saved before any screen opens, or its requests would not
        // reach this server.
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
        // LoginUserHolder is a process-wide singleton, so the uid set here is put back to 0 in
        // @After.
        LoginUserHolder.getInstance().uid = 5;
    }

    @After
    public void stop() throws Exception {
        LoginUserHolder.getInstance().uid = 0;
        server.shutdown();
    }

    /**
     * Distance is fixed at 5000, and lasttime alone decides the list order between saved runs.
     */
    private void saveRun(int fid, int postRunId, long lasttime) {
        RunRecord record = new RunRecord();
        record.fid = fid;
        record.postRunId = postRunId;
        record.meter = 5000;
        record.lasttime = lasttime;
        record.save();
    }

    private ChooseFeedRecordActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseFeedRecordActivity.class);
        // setup() runs create, start and resume, and the first test reads the adapter's data size
        // right after this returns.
        return Robolectric.buildActivity(ChooseFeedRecordActivity.class, intent).setup().get();
    }

    /**
     * Calls the click listener instead of tapping a view, then polls until the activity is
     * finishing, because the domain lookup answers on another thread. It asserts RESULT_OK before
     * handing back the result intent.
     */
    private Intent choose(ChooseFeedRecordActivity activity, int position) throws Exception {
        BaseQuickAdapter adapter = (BaseQuickAdapter) activity.recycler_view.getAdapter();
        adapter.getOnItemClickListener().onItemClick(adapter, activity.recycler_view, position);
        waitFor(activity::isFinishing);
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        return shadow.getResultIntent();
    }

    @Test
    public void aChosenRunGoesBackWithItsDomain() throws Exception {
        // Run fid 2 has the larger lasttime (1700000100 > 1700000000), so newest-first puts it at
        // position 0. Its postRunId of 72 is the one the dispatcher answers with d9.
        saveRun(1, 71, 1700000000L);
        saveRun(2, 72, 1700000100L);
        ChooseFeedRecordActivity activity = open();
        BaseQuickAdapter adapter = (BaseQuickAdapter) activity.recycler_view.getAdapter();
        assertEquals(2, adapter.getData().size());

        Intent result = choose(activity, 0);
        assertEquals(2, ((RunRecord) result.getSerializableExtra("record")).fid);
        assertEquals("d9", ((FeedSolnoLioInfo) result.getSerializableExtra("solnoLioInfo")).getDomainId());
    }

    @Test
    public void aRunWhoseDomainFailsGoesBackAlone() throws Exception {
        saveRun(1, 71, 1700000000L);
        // Forces the failure answer whatever the request body holds, so the lookup fails and only
        // the "record" extra comes back.
        domainFails = true;
        Intent result = choose(open(), 0);
        assertEquals(1, ((RunRecord) result.getSerializableExtra("record")).fid);
        assertFalse(result.hasExtra("solnoLioInfo"));
    }

    /** Turned while the chosen run's domain loads, the screen still hands the run back. */
    @Test
    public void aRunChosenBeforeTheScreenTurnsGoesBack() throws Exception {
        saveRun(2, 72, 1700000100L);
        // A count of 1 keeps the domain answer pending, so the lookup started by the click is
        // still in flight when the screen is recreated.
        domainHold = new CountDownLatch(1);
        ActivityController<ChooseFeedRecordActivity> screen = Robolectric.buildActivity(ChooseFeedRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChooseFeedRecordActivity.class)).setup();
        BaseQuickAdapter adapter = (BaseQuickAdapter) screen.get().recycler_view.getAdapter();
        adapter.getOnItemClickListener().onItemClick(adapter, screen.get().recycler_view, 0);

        // recreate() destroys the clicked instance and builds a new one. The answer is released
        // only afterwards, and the result is then read from screen.get(), the new instance.
        screen.recreate();
        domainHold.countDown();
        ChooseFeedRecordActivity turned = screen.get();
        waitFor(turned::isFinishing);
        assertEquals(2, ((RunRecord) shadowOf(turned).getResultIntent().getSerializableExtra("record")).fid);
    }

    @Test
    public void noRunShowsTheEmptyText() {
        // This test saves no run before opening the screen.
        ChooseFeedRecordActivity activity = open();
        assertEquals(View.VISIBLE, activity.tv_empty.getVisibility());
        // The list is GONE, not merely empty, while the empty text shows.
        assertTrue(activity.recycler_view.getVisibility() == View.GONE);
    }
}
