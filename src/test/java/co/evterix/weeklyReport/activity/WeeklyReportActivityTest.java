/*
 * Checks the weekly report screen against a mock server, the report cache and a saved signed-in
 * user whose nick appears on the cards. When the cache already holds a list, even an empty one,
 * the screen opens from it and sends no request. The first test starts with no cache, so the
 * screen fetches the list, and the test then finds the two weeks stored. The share test follows a
 * start for result and feeds the result back to reach the share sheet.
 */
package co.evterix.weeklyReport.activity;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.tap;
import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.json.JSONObject;

import app.base.weekly.cache.ReportCache;
import app.report.share.WeeklyReportShareDialog;
import co.evterix.app.activity.NotFoundActivity;
import app.util2.ServerConfig;
import co.evterix.app.activity.tools.WebViewActivity;
import co.evterix.app.db.MyInfo;
import common.base.core.manager.RedDotManager;
import co.evterix.weeklyReport.bean.WeeklyReport;
import co.evterix.weeklyReport.widget.WeeklyReportCardView;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The weekly report screen: the server's reports become pager cards, oldest first, the screen opens
 * on the newest week, and the last/next arrows page the weeks with the header's Monday-Sunday dates.
 */
@RunWith(RobolectricTestRunner.class)
public class WeeklyReportActivityTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void signInAndPointTheHostsAtTheLocalServer() throws Exception {
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
        // The saved nick is what the newest card greets as "Mia".
        MyInfo.getInstance().save("{\"uid\":5,\"nick\":\"Mia\"}");
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void showsTheWeeksFromTheServerAndPagesThem() throws Exception {
        // The newer week comes first: the screen sorts them by date
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":["
                + "{\"weekDate\":\"20261207\",\"meter\":12000,\"bestPace\":300,\"badgeCount\":0,\"completedMarathon\":[],"
                + "\"content\":\"Rest is training too\",\"source\":\"Coach\",\"url\":\"https://reports.example/week/20261207\"},"
                + "{\"weekDate\":\"20261130\",\"meter\":42195,\"bestPace\":280,\"badgeCount\":2,"
                + "\"completedMarathon\":[\"Winter Marathon\"],\"content\":\"\",\"source\":\"\",\"url\":\"\"}]}"));

        WeeklyReportActivity screen = Robolectric.buildActivity(WeeklyReportActivity.class).setup().get();
        // The adapter is counted only after the fetched reply has been handled.
        waitFor(() -> screen.cardAdapter.getCount() == 2);

        // takeRequest without a timeout blocks until the screen's request arrives.
        assertEquals("/weekly/getWeeklyReports", server.takeRequest().getPath());
        // Cards run oldest first, so item 1 is the newer week and the screen opens on it.
        assertEquals(1, screen.viewPager.getCurrentItem());
        // The header spans the week's date to six days later.
        assertEquals("12.07-12.13", screen.tv_date.getText().toString());
        // On the last card only the back arrow shows.
        assertEquals(View.GONE, screen.btn_next.getVisibility());
        assertEquals(View.VISIBLE, screen.btn_last.getVisibility());
        WeeklyReportCardView newest = screen.cardAdapter.getViewHolder(1).reportCardView;
        assertEquals("Hi，Mia", newest.tv_name.getText().toString());
        assertEquals(View.VISIBLE, newest.layout_daily.getVisibility());
        assertEquals("Rest is training too", newest.tv_daily_content.getText().toString());
        // 12000 meters are shown as kilometers to two places: 12.00.
        assertEquals("12.00", newest.tv_distance.getText().toString());
        // A best pace of 300 seconds is shown as 5 minutes and 0 seconds: 5'00".
        assertEquals("5'00\"", newest.tv_pace.getText().toString());
        // The fetched list was written to the cache.
        assertEquals(2, new ReportCache().getReports().size());
        assertFalse("the weekly dot is cleared", RedDotManager.getInstance().hasRedDot(18));
        // The card's detail opens the week's page in the web screen
        tap(newest.btn_detail);
        // The detail start is recorded on the screen's shadow.
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("https://reports.example/week/20261207", detail.getStringExtra("url"));

        tap(screen.btn_last);
        assertEquals(0, screen.viewPager.getCurrentItem());
        assertEquals("11.30-12.06", screen.tv_date.getText().toString());
        assertEquals(View.GONE, screen.btn_last.getVisibility());
        assertEquals(View.VISIBLE, screen.btn_next.getVisibility());
        WeeklyReportCardView older = screen.cardAdapter.getViewHolder(0).reportCardView;
        // The older week's badge count, and one race view for its one completed marathon.
        assertEquals("2", older.tv_badge_count.getText().toString());
        assertEquals(1, older.layout_race.getChildCount());
        // Its content is empty, so the daily block is hidden.
        assertEquals(View.GONE, older.layout_daily.getVisibility());

        tap(screen.btn_next);
        assertEquals(1, screen.viewPager.getCurrentItem());
    }

    /** The reports last loaded open the screen without asking again; an empty list shows the empty page. */
    @Test
    public void keptReportsOpenWithoutAskingAndNoneShowTheEmptyPage() throws Exception {
        WeeklyReport kept = new WeeklyReport();
        kept.weekDate = "20261123";
        // The list is saved before the screen is built, so the screen reads it on opening.
        new ReportCache().save(new ArrayList<>(Arrays.asList(kept)));
        WeeklyReportActivity screen = Robolectric.buildActivity(WeeklyReportActivity.class).setup().get();
        waitFor(() -> screen.cardAdapter.getCount() == 1);
        assertEquals("11.23-11.29", screen.tv_date.getText().toString());
        assertEquals(0, server.getRequestCount());

        // A saved empty list also counts as loaded: the empty page shows, the bottom bar hides,
        // and no request is made.
        new ReportCache().save(new ArrayList<>());
        WeeklyReportActivity empty = Robolectric.buildActivity(WeeklyReportActivity.class).setup().get();
        waitFor(() -> empty.layout_empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.layout_bottom.getVisibility());
        assertEquals(0, server.getRequestCount());
    }

    /**
     * The share item sends the week shown to the share screen (which no
     * file holds: "not_found" answers); the picture that screen hands back opens the share sheet
     * with its ways to share.
     */
    @Test
    public void theShareItemSendsTheShownWeekAndItsPictureOpensTheShareSheet() throws Exception {
        WeeklyReport kept = new WeeklyReport();
        kept.weekDate = "20261123";
        new ReportCache().save(new ArrayList<>(Arrays.asList(kept)));
        WeeklyReportActivity screen = Robolectric.buildActivity(WeeklyReportActivity.class).setup().get();
        waitFor(() -> screen.cardAdapter.getCount() == 1);

        // This overload of the screen picks the item by its title; true means the screen handled
        // it.
        assertTrue(screen.onOptionsItemSelected("分享"));
        // The start for result may come after work posted to the looper, so the test waits for it.
        waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult share = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(NotFoundActivity.class.getName(), share.intent.getComponent().getClassName());
        // The report_json extra carries the shown week as JSON.
        assertEquals("20261123", new JSONObject(share.intent.getStringExtra("report_json")).getString("weekDate"));

        // Hands back RESULT_OK with a picture path, as the share screen would.
        shadowOf(screen).receiveResult(share.intent, Activity.RESULT_OK, new Intent().putExtra("path", "/cache/week.png"));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof WeeklyReportShareDialog);
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // The sheet offers the ways to share the picture that its share holder binds.
        assertEquals("朋友圈", ((TextView) sheet.findViewById(co.evterix.app.R.id.btn_share_wechat_moment)).getText().toString());
        assertEquals("保存", ((TextView) sheet.findViewById(co.evterix.app.R.id.btn_share_save2album)).getText().toString());
    }
}
