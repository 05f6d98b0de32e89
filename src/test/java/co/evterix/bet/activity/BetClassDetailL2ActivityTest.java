/*
 * Tests the bet-class page for class 12 against a mock server whose dispatcher answers by path
 * prefix. Volatile fields hold the class detail, the user's class info and the topic feeds, so
 * each test can change them before calling open(). Atomic fields record what the server saw: how
 * many detail requests came, the graduate request's body, and whether the topic list was asked
 * for. open() goes through the GRouter URL, builds the page and waits until the class has loaded
 * or the error layout shows. The tests cover a member, the topic feeds, the reminder menu, joining
 * by paying, early graduation, a missing class, and a failed load with reload.
 */
package co.evterix.bet.activity;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.tap;
import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import app.user.cache.RealNameCache;
import co.evterix.app.domain.Feed;
import app.util2.ServerConfig;
import co.evterix.bet.R;
import com.grouter.GRouter;
import lib.modules.bet.event.BetClassUpdateEvent;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A bet class's page: the class with the user's place in it, the topic and ranking tabs, and what
 * its button does for a member and for a runner who has not joined.
 */
@RunWith(RobolectricTestRunner.class)
public class BetClassDetailL2ActivityTest {
    /**
     * With runNum 10 and a completeNum of 4 in the default user info, the completion rate works
     * out to 4/10 = 40%. A classStatus of 41 is expected to read "进行中".
     */
    private static final String CLASS = "{\"classId\":12,\"classStatus\":41,\"title\":\"May run\",\"runNum\":10,"
            + "\"singleAmount\":2000,\"maxNum\":30,\"createUid\":5,\"startRunTime\":1700000000,\"endRunTime\":1702000000,"
            + "\"introInfo\":\"Run together\",\"coverImgUrl\":\"https://img.example/12.jpg\",\"shareUrl\":\"https://bet.example/c?id=12\",\"sponsorList\":[]}";
    private final MockWebServer server = new MockWebServer();
    /**
     * The dispatcher runs on the mock server's thread. These atomics carry what it saw back to the
     * test thread, and the volatile fields below carry test edits the other way.
     */
    private final AtomicInteger detailCalls = new AtomicInteger();
    private final AtomicReference<String> graduated = new AtomicReference<>();
    private final AtomicBoolean topicAsked = new AtomicBoolean();
    /**
     * The default user is a member of class 12 with four check-ins.
     */
    private volatile String userInfo = "{\"classId\":12,\"completeNum\":4,\"completeSheet\":[1700100000]}";
    private volatile String topicFeeds = "[]";
    private volatile String detail = "{\"ret\":0,\"data\":" + CLASS + "}";

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // Prefixes include the query string, so only requests for class 12 match here.
                if (path.startsWith("/class/detail/info?classId=12")) {
                    detailCalls.incrementAndGet();
                    return new MockResponse().setBody(detail);
                }
                if (path.startsWith("/user/class/info?classId=12")) {
                    return new MockResponse().setBody("{\"ret\":0,\"data\":" + userInfo + "}");
                }
                if (path.startsWith("/user/advance/graduate")) {
                    // Keeps the graduate request's form body for the assertion at 912.
                    graduated.set(request.getBody().readUtf8());
                    return new MockResponse().setBody("{\"ret\":0,\"data\":\"ok\"}");
                }
                // This exact first-page check must come before the general "/class/feed/list"
                // prefix at 807. Otherwise the topic request would get an empty list and
                // topicAsked would never be set.
                if (path.startsWith("/class/feed/list?classId=12&fid=0")) {
                    topicAsked.set(true);
                    return new MockResponse().setBody("{\"ret\":0,\"data\":" + topicFeeds + "}");
                }
                // The topic list gives only fids; this bulk answer fills in their text, such as
                // "First lap" checked at 862.
                if (path.startsWith("/feed/feedListBasicBulk")) {
                    return new MockResponse().setBody("{\"ret\":0,\"data\":[{\"fid\":31,\"memo\":\"First lap\",\"user\":{\"uid\":7}},"
                            + "{\"fid\":32,\"memo\":\"Rainy 5K\",\"user\":{\"uid\":8}}]}");
                }
                if (path.startsWith("/follow/follow-statuses")) {
                    return new MockResponse().setBody("{\"ret\":0,\"data\":[]}");
                }
                if (path.startsWith("/class/feed/list") || path.startsWith("/class/rank")) {
                    return new MockResponse().setBody("{\"ret\":0,\"data\":[]}");
                }
                // Any other path gets an empty data object with ret 0.
                return new MockResponse().setBody("{\"ret\":0,\"data\":{}}");
            }
        });
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private BetClassDetailL2Activity open() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://bet_class_detail_L2?class_id=12");
        Intent intent = shadowOf(app).getNextStartedActivity();
        BetClassDetailL2Activity screen = Robolectric.buildActivity(BetClassDetailL2Activity.class, intent).setup().get();
        // Returns once either the class has loaded or the error layout shows, so the error tests
        // can use open() too.
        waitFor(() -> screen.betClass != null || screen.layout_error.getVisibility() == View.VISIBLE);
        return screen;
    }

    @Test
    public void aMemberSeesTheClassWithItsTabsAndGoesToRun() throws Exception {
        BetClassDetailL2Activity screen = open();
        assertEquals(12, screen.classId);
        assertEquals("May run", screen.betClassInfoView.tv_class_title.getText().toString());
        assertEquals("进行中", screen.betClassInfoView.tv_class_status.getText().toString());
        // Trace: 4 check-ins out of runNum 10 gives 40%.
        assertEquals("40%", screen.betClassInfoView.tv_complete_rate.getText().toString());
        assertTrue(screen.isMyClass);
        assertEquals(View.VISIBLE, screen.scrollableLayout.getVisibility());
        assertEquals("话题", screen.tabLayout.getTabAt(0).getText().toString());
        assertEquals("排行", screen.tabLayout.getTabAt(1).getText().toString());
        // The topic tab asks for the class's feeds from the first; with none yet, the ranking shows.
        waitFor(topicAsked::get);
        // The topic answer is empty by default, so the page is expected to switch the pager to the
        // ranking tab at index 1.
        waitFor(() -> screen.viewPager.getCurrentItem() == 1);
        assertEquals(1, screen.viewPager.getCurrentItem());

        assertEquals("去打卡", screen.betClassInfoView.btn_run.getText().toString());
        tap(screen.betClassInfoView.btn_run);
        Intent run = shadowOf(screen).getNextStartedActivity();
        // The intent's text is the failure message if nothing was started.
        assertTrue(String.valueOf(run), run != null);
    }

    @Test
    public void theTopicTabListsTheFeedsPostedToTheClass() throws Exception {
        // Two topic fids, whose text comes from the bulk answer.
        topicFeeds = "[{\"fid\":31},{\"fid\":32}]";
        BetClassDetailL2Activity screen = open();
        // The feed fragment is created later, so it is checked for null before its adapter is
        // read.
        waitFor(() -> screen.topicFragment.feedFragment != null
                && screen.topicFragment.feedFragment.getFeedAdapter().getData().size() == 2);
        List<?> feeds = screen.topicFragment.feedFragment.getFeedAdapter().getData();
        assertEquals(2, feeds.size());
        assertEquals("First lap", ((Feed) feeds.get(0)).memo);
        assertEquals(32L, ((Feed) feeds.get(1)).fid);
        // With feeds present, the pager stays on the topic tab.
        assertEquals(0, screen.viewPager.getCurrentItem());
    }

    @Test
    public void theMenuOpensTheCheckInReminder() throws Exception {
        BetClassDetailL2Activity screen = open();
        // The cast picks the overload that takes a menu title, here the reminder entry.
        screen.onOptionsItemSelected((CharSequence) "打卡提醒");
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(BetClockInRemindActivity.class.getName(), intent.getComponent().getClassName());

        BetClockInRemindActivity remind = Robolectric.buildActivity(BetClockInRemindActivity.class, intent).setup().get();
        // Notifications are allowed here; the user has no WeChat bound yet.
        assertEquals("已开启", remind.btnSetting.getText().toString());
        assertEquals("去绑定", remind.btn_follow.getText().toString());
        // Binding goes through the WeChat app, which this phone lacks: the user is told so.
        tap(remind.btn_follow);
        // The toast gives the reason binding cannot go on on this device.
        assertEquals("你没有安装微信客户端，无法绑定微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRunnerOutsideTheClassJoinsByPayingAndThePageReloads() throws Exception {
        // A classId of 0 in the user info means the user is not in this class.
        userInfo = "{\"classId\":0}";
        // The real-name status is stored as verified before the page opens.
        new RealNameCache().saveRealNameStatus(RealNameCache.STATUS_VERIFIED);
        BetClassDetailL2Activity screen = open();
        assertEquals(false, screen.isMyClass);
        assertEquals(View.GONE, screen.betClassInfoView.checkinDetailView.getVisibility());
        assertEquals("加入", screen.betClassInfoView.btn_run.getText().toString());

        tap(screen.betClassInfoView.btn_run);
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(BetPayActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen gets the whole class as JSON in the "bet_class_json" extra.
        assertTrue(pay.getStringExtra("bet_class_json").contains("\"classId\":12"));

        // The deposit was paid: the class is asked again.
        int before = detailCalls.get();
        // The count is taken before the post, because open() already made one detail request. Only
        // a later request proves the reload.
        EventBus.getDefault().post(new BetClassUpdateEvent(12, 1));
        waitFor(() -> detailCalls.get() > before);
    }

    @Test
    public void aMemberWhoHasCheckedInEveryTimeGraduatesEarlyAndLeaves() throws Exception {
        // fullComplete with all 10 of runNum done is the case that turns the button into early
        // graduation.
        userInfo = "{\"classId\":12,\"completeNum\":10,\"fullComplete\":true}";
        BetClassDetailL2Activity screen = open();
        assertEquals("提前毕业", screen.betClassInfoView.btn_run.getText().toString());
        assertEquals(View.VISIBLE, screen.betClassInfoView.tv_advance_graduate_tips.getVisibility());

        tap(screen.betClassInfoView.btn_run);
        waitFor(() -> graduated.get() != null);
        // The graduate request sends the class as a form body.
        assertEquals("classId=12", graduated.get());
        // Left from the class page itself: back to the bet index.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
    }

    @Test
    public void aClassThatIsGoneSaysSoWithoutAReloadButton() throws Exception {
        // This error code is expected to show the "class not found" text with no reload button.
        detail = "{\"ret\":51011,\"msg\":\"no class\"}";
        BetClassDetailL2Activity screen = open();
        assertEquals(View.VISIBLE, screen.layout_error.getVisibility());
        assertEquals(View.GONE, screen.scrollableLayout.getVisibility());
        assertEquals("找不到该跑班", ((TextView) screen.findViewById(R.id.tv_error)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.btn_error).getVisibility());
    }

    @Test
    public void aFailedLoadSaysWhyAndItsReloadButtonShowsTheClass() throws Exception {
        // A ret of -1 shows the server's msg as a toast and the network error text, with the
        // reload button present.
        detail = "{\"ret\":-1,\"msg\":\"busy\"}";
        BetClassDetailL2Activity screen = open();
        assertEquals("busy", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.scrollableLayout.getVisibility());
        assertEquals("网络错误，请检查网络后重试", ((TextView) screen.findViewById(R.id.tv_error)).getText().toString());

        // The good detail answer is restored before the tap, so the reload succeeds.
        detail = "{\"ret\":0,\"data\":" + CLASS + "}";
        tap(screen.findViewById(R.id.btn_error));
        waitFor(() -> screen.betClass != null && screen.layout_error.getVisibility() == View.GONE);
        // Two calls: the failed first load and the reload.
        assertEquals(2, detailCalls.get());
        assertEquals(View.VISIBLE, screen.scrollableLayout.getVisibility());
    }
}
