/*
 * Robolectric tests for the run history screen. Each test stores RunRecord rows with store, opens
 * the screen through its route with open, and uses waitFor to poll until the list adapter has been
 * filled, since the list is built after the screen opens. Tests that need the network start a
 * MockWebServer and point ServerConfig at it before the screen opens, so the screen's requests
 * reach that server. The tests cover grouping by month, deleting a run after a long press, opening
 * the weekly report page, and picking a run for a chat's run plugin.
 */
package co.evterix.app.ui.record;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.tap;
import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ExpandableListAdapter;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.grouter.GComponentCenter;
import com.grouter.GRouter;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.util2.ServerConfig;
import co.evterix.app.activity.tools.WebViewActivity;
import co.evterix.app.domain.RunRecord;
import co.evterix.app.handler.NotifyParams;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.im.plugin.RecordHistoryPlugin;
import co.evterix.app.rong.activity.ConversationActivity;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imlib.model.Conversation;

/** The run history lists the stored runs a month a group, the newest month first. */
@RunWith(RobolectricTestRunner.class)
public class RecordHistoryActivityTest {

    /**
     * Resolves the route through GRouter, then builds the activity from the intent that the router
     * started on the application, so any extras the router adds reach the screen. setup drives
     * create, start and resume.
     */
    private static RecordHistoryActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://record_history");
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(RecordHistoryActivity.class, intent).setup().get();
    }

    /**
     * Every field is derived from fid, so each stored run can be recognised later. For example,
     * fid 4 gives meter 3004 and postRunId 4, while second stays 1200 and daka stays 250.
     */
    private static void store(int fid, DateTime end) {
        RunRecord record = new RunRecord();
        record.fid = fid;
        record.postRunId = fid;
        record.meter = 3000 + fid;
        record.second = 1200;
        record.daka = 250;
        // lasttime holds seconds since the epoch, so the milliseconds from Joda are divided by
        // 1000. The DateTime is built in the default time zone.
        record.lasttime = end.getMillis() / 1000;
        record.save();
    }

    @Test
    public void theStoredRunsAreListedAMonthAGroupNewestFirst() throws Exception {
        // Two March runs and one May run make two month groups. With the newest month first, group
        // 0 is May with one run and group 1 is March with two runs, which the assertions below
        // check.
        store(1, new DateTime(2024, 3, 5, 7, 0));
        store(2, new DateTime(2024, 3, 20, 7, 0));
        store(3, new DateTime(2024, 5, 2, 7, 0));
        RecordHistoryActivity history = open();
        // The adapter is null until the list has loaded, so the null check has to come first to
        // keep the poll from throwing.
        waitFor(() -> history.list_view.getExpandableListAdapter() != null
                && history.list_view.getExpandableListAdapter().getGroupCount() == 2);
        ExpandableListAdapter months = history.list_view.getExpandableListAdapter();
        assertEquals(1, months.getChildrenCount(0));
        assertEquals(2, months.getChildrenCount(1));
        assertEquals(View.GONE, history.tvRecordTip.getVisibility());
    }

    /** A run pressed long asks to be deleted; confirmed, the server drops it, then the phone and the list. */
    @Test
    public void aRunPressedLongIsDeletedOnceConfirmed() throws Exception {
        // Each test makes its own server and shuts it down at the end of the test.
        MockWebServer server = new MockWebServer();
        // The history's sync may upload a kept run first: every request is answered.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The same success body is returned for every path, so any upload and the delete
                // request both succeed.
                return new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":null}");
            }
        });
        server.start();
        // The API server is set and saved before the screen opens, so every request the screen
        // makes goes to the mock server.
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
        // Two July runs fall into a single group. Inside that group the newest run, fid 6 from
        // July 9, should come first.
        store(5, new DateTime(2024, 7, 1, 7, 0));
        store(6, new DateTime(2024, 7, 9, 7, 0));
        RecordHistoryActivity history = open();
        waitFor(() -> history.list_view.getExpandableListAdapter().getGroupCount() == 1
                && history.list_view.getExpandableListAdapter().getChildrenCount(0) == 2);

        // Position 0 of the flat list is the group header, so position 1 is the first child, which
        // is fid 6. The view argument is passed as null.
        history.list_view.getOnItemLongClickListener().onItemLongClick(history.list_view, null, 1, 0);   // the newest run
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();

        waitFor(() -> history.list_view.getExpandableListAdapter().getChildrenCount(0) == 1);
        // takeRequest blocks until a request arrives, and it has no timeout here. The loop skips
        // earlier requests, such as an upload, until it reaches the delete.
        RecordedRequest delete = server.takeRequest();
        while (!delete.getPath().contains("run/delete")) {
            delete = server.takeRequest();
        }
        assertTrue(delete.getPath(), delete.getPath().contains("run/delete"));
        // The delete request's form body must name the run that was pressed.
        assertTrue(delete.getBody().readUtf8().contains("fid=6"));
        // After the delete, the run must also be gone from local storage, not only from the list.
        assertNull(GComponentCenter.RecordDataServiceImpl().findById(6));
        server.shutdown();
    }

    @Test
    public void theWeeklyReportOpensTheWebPageAsTheWeeklyReport() throws Exception {
        MockWebServer server = new MockWebServer();
        long now = System.currentTimeMillis() / 1000;
        // The notification's window runs from a minute before now to an hour after, so it is
        // active while the test runs. ntf_param is a JSON string that contains further JSON, which
        // is why its quotes are escaped twice.
        String week = "{\"data\":[{\"ntf_id\":202016,\"ntf_starttime\":" + (now - 60) + ",\"ntf_endtime\":" + (now + 3600)
                + ",\"ntf_param\":\"{\\\"url\\\":\\\"https://report.example/week\\\"}\"}]}";
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only the notify-list path gets the weekly notification. Every other path gets an
                // empty list.
                return new MockResponse().setBody(request.getPath().contains("notify-list") ? week : "{\"ret\":0,\"data\":[]}");
            }
        });
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
        boolean[] loaded = {false};
        // The notifications are loaded, and the test waits for the callback, before the screen
        // opens, so the report link is available when the screen reads it.
        NotifyParams.getInstance().update(true, () -> loaded[0] = true);
        waitFor(() -> loaded[0]);
        RecordHistoryActivity history = open();
        tap(history.summary_view.layout_weekly_report);
        Intent page = shadowOf(history).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://report.example/week", page.getStringExtra("url"));
        assertEquals("WeeklyReport", page.getStringExtra(WebViewActivity.KEY_FROM_ACTIVITY));
        server.shutdown();
    }

    @Test
    public void aRunTappedForAChatGoesBackToTheChatsRunPlugin() throws Exception {
        store(4, new DateTime(2024, 6, 1, 7, 0));
        // A ConversationActivity with target 9 hosts the plugin. An empty Fragment is committed to
        // it right away so the plugin gets a fragment that is attached to the chat.
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class,
                new Intent().putExtra("targetId", "9")).setup().get();
        Fragment input = new Fragment();
        chat.getSupportFragmentManager().beginTransaction().add(input, "input").commitNow();
        RecordHistoryPlugin plugin = new RecordHistoryPlugin();
        // The plugin's click starts the history screen from the chat. The next line picks up that
        // intent, so the history opens exactly as the plugin asked.
        plugin.onClick(input, new RongExtension(input, Conversation.ConversationType.PRIVATE, "9"), 0);
        Intent pick = shadowOf(chat).getNextStartedActivity();
        RecordHistoryActivity history = Robolectric.buildActivity(RecordHistoryActivity.class, pick).setup().get();
        waitFor(() -> history.list_view.getExpandableListAdapter().getGroupCount() == 1);

        // Position 1 is the first run under the only group header, which is fid 4.
        history.list_view.performItemClick(null, 1, 0);

        assertTrue(history.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(history).getResultCode());
        Intent result = shadowOf(history).getResultIntent();
        Uri run = result.getData();
        // The run's fields are joined into one string for a single comparison. fid 4 gives
        // "4|3004|1200|250|4", following the values set in store.
        assertEquals("4|3004|1200|250|4", run.getQueryParameter("fid") + "|" + run.getQueryParameter("meter") + "|"
                + run.getQueryParameter("second") + "|" + run.getQueryParameter("daka") + "|" + run.getQueryParameter("postRunId"));
        // The result is handed straight to the plugin, in the way the chat would deliver it.
        plugin.onActivityResult(788, Activity.RESULT_OK, result);
        CountDownLatch sent = new CountDownLatch(1);
        // The latch counts down only once the handler reaches this message, which comes after
        // anything the plugin had already queued on it. The test fails if that does not happen
        // within 5 seconds.
        plugin.handler.post(sent::countDown);
        assertTrue(sent.await(5, TimeUnit.SECONDS));
    }
}
