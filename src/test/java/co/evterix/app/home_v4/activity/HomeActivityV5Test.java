/*
 * Launches HomeActivityV5 the way the launcher does and drives it through its tabs, the run
 * button, sign-out events, a notification and the won-trial pop-up, answering its requests from a
 * local MockWebServer. The signed-in state comes from LoginUserHolder's uid and the visitor
 * switch, both set per test and reset after each. Tests that need particular answers install a
 * dispatcher on the server. Because much of the screen's work is posted or delayed, the helpers
 * idle the main looper, and the trial tests also advance its clock until the delayed pop-up
 * appears.
 */
package co.evterix.app.home_v4.activity;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.grouter.GRouter;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.agreement.FunctionAgreement;
import app.cache.VisitorKt;
import app.core.LoginUserHolder;
import app.misc.UserIdWrapper;
import app.middleware.provider.ProviderRegistry;
import app.util2.PreferenceStore;
import running.service.RunRecordFacade;
import app.util2.ServerConfig;
import co.evterix.app.R;
import co.evterix.app.account.ui.RegisterLoginActivity;
import co.evterix.app.eventbus.SessionExpiredEvent;
import co.evterix.app.running.activity.StartRunningActivity;
import co.evterix.middleware.fragment_v5.HomeCommunityFragmentV5;
import co.evterix.middleware.fragment_v5.HomeDiscoverFragmentV5;
import co.evterix.middleware.fragment_v5.HomeEquipmentFragment;
import co.evterix.middleware.fragment_v5.HomeMainFragmentV5;
import co.evterix.middleware.fragment_v5.HomeMeFragmentV5;
import co.evterix.middleware.fragment_v5.ShadowGifViewUtils;
import co.evterix.user.activity.ScreenFriendsActivity;
import co.evterix.app.handler.NotifyParams;
import co.evterix.shoe.activity.ShoeDetailActivityV2;
import co.evterix.shoe.trial.dialog.TrialPriceDialog;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The launcher from the program's start: a signed-in runner gets the tabs and switches between them,
 * and the run button reaches the start screen; a guest is sent to sign in, unless browsing as a
 * visitor, who gets the tabs and is told once that a run stays on the phone; friends imported after
 * sign-up bring the home tab back; leaving the app from home lets the bets load again.
 */
@RunWith(RobolectricTestRunner.class)
// Umeng push and the libraries in its AAR carry no stack map frames: instrumenting rewrites them with frames.
@Config(shadows = ShadowGifViewUtils.class, instrumentedPackages = {"pl.droidsonroids.gif", "com.umeng",
        "com.taobao", "com.alibaba.sdk", "anet.channel", "anetwork.channel", "org.android.spdy", "org.android.agoo"})
public class HomeActivityV5Test {
    // A new server for each test, started in start and shut down in stop.
    private final MockWebServer server = new MockWebServer();

    @Before
    public void start() throws Exception {
        // Creates the application before ServerConfig is used.
        RuntimeEnvironment.getApplication();
        // A single 404 is queued for the first request; tests that need answers install a
        // dispatcher, which replaces this queue.
        server.enqueue(new MockResponse().setResponseCode(404));
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
        FunctionAgreement.setAgreed(true);
    }

    @After
    public void stop() throws Exception {
        // The uid and the visitor switch are static state, so they are reset for the next test to
        // start as a guest.
        LoginUserHolder.getInstance().uid = 0;
        VisitorKt.disableVisitor();
        server.shutdown();
    }

    private static HomeActivityV5 launch() {
        Application app = RuntimeEnvironment.getApplication();
        // The package's launch intent, as the home screen would send it, so the activity starts
        // with the launcher's action and category.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        HomeActivityV5 home = Robolectric.buildActivity(HomeActivityV5.class, launch).setup().get();
        // Advancing the main looper by two seconds runs the work the screen posts with short
        // delays after it opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return home;
    }

    /** A signed-in runner's launcher, opened from a link that named its source. */
    private static HomeActivityV5 launchFromSource() {
        LoginUserHolder.getInstance().uid = 42;
        Application app = RuntimeEnvironment.getApplication();
        // The same as launch, but signed in as uid 42 and with a utm_source extra.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).putExtra("utm_source", "push");
        HomeActivityV5 home = Robolectric.buildActivity(HomeActivityV5.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return home;
    }

    private static void assertSentToSignIn(HomeActivityV5 home) {
        assertTrue(home.isFinishing());
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(RegisterLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    // Idles the main looper after the click so the tab switch or dialog it posts has happened
    // before the next check.
    private static void tap(HomeActivityV5 home, int id) {
        home.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The run mode's choice (the server's preset mode 1 lets the runner choose): outdoor. */
    private static void chooseOutdoor() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    // Returns the one non-hidden fragment in the content container, or null if none is shown, and
    // fails if two are visible at once.
    private static Fragment shown(HomeActivityV5 home) {
        Fragment visible = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.content && !f.isHidden()) {
                assertEquals("one tab's page shows at a time", null, visible);
                visible = f;
            }
        }
        return visible;
    }

    @Test
    public void aSignedInRunnerSwitchesTabsAndTheRunButtonOpensTheStartScreen() {
        LoginUserHolder.getInstance().uid = 42;
        HomeActivityV5 home = launch();
        assertFalse(home.isFinishing());
        // The home tab's page is the first one shown.
        assertTrue(shown(home) instanceof HomeMainFragmentV5);

        tap(home, R.id.layout_tab_me);
        assertTrue(shown(home) instanceof HomeMeFragmentV5);
        tap(home, R.id.layout_tab_discover);
        assertTrue(shown(home) instanceof HomeDiscoverFragmentV5);
        tap(home, R.id.layout_tab_community);
        assertTrue(shown(home) instanceof HomeCommunityFragmentV5);
        tap(home, R.id.layout_tab_home);
        assertTrue(shown(home) instanceof HomeMainFragmentV5);

        tap(home, R.id.rl_tab_run);
        chooseOutdoor();
        // The start screen opens only after the run mode has been chosen.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(StartRunningActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A chat notification tapped with the app in the background opens the launcher, which opens the conversations. */
    @Test
    public void aTappedChatNotificationOpensTheConversationList() {
        LoginUserHolder.getInstance().uid = 42;
        Application app = RuntimeEnvironment.getApplication();
        // The broadcast is limited to the app's package, so only the app's own receivers get it;
        // the launcher it starts is read from the application's started activities.
        app.sendBroadcast(new Intent("io.rong.push.intent.MESSAGE_CLICKED").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        HomeActivityV5 home = Robolectric.buildActivity(HomeActivityV5.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        String list = "rong://" + app.getPackageName() + "/conversationlist";
        boolean opened = false;
        for (Intent next; (next = shadowOf(home).getNextStartedActivity()) != null; ) {
            opened |= list.equals(next.getDataString());
        }
        assertTrue("the conversation list was not opened", opened);
    }

    /** The equipment tab's page shows the hot rank and the user's collections from the server. */
    @Test
    public void aUserOnTheEquipmentWhiteListGetsTheEquipmentTab() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/recommend/hotRank?")) {
                    return new MockResponse().setBody("{\"ret\":0,\"data\":[{\"pid\":1,\"name\":\"Fly 3\",\"brandName\":\"Aero\"}]}");
                }
                if (request.getPath().startsWith("/recommend/myCollections")) {
                    return new MockResponse().setBody("{\"ret\":0,\"data\":{\"favorCnt\":1,\"productList\":[{\"pid\":2,\"name\":\"Tempo\",\"brandName\":\"Pace\"}]}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        LoginUserHolder.getInstance().uid = 42;
        // The white-list flag in the default preferences is what makes the equipment tab visible.
        PreferenceStore.getDefault().putBoolean("equipment_white_list", true);
        HomeActivityV5 home = launch();
        assertTrue(home.findViewById(R.id.layout_tab_equipment).isShown());

        tap(home, R.id.layout_tab_home);
        assertTrue(shown(home) instanceof HomeMainFragmentV5);
        tap(home, R.id.layout_tab_equipment);
        assertTrue(shown(home) instanceof HomeEquipmentFragment);
        RecyclerView hotRank = shown(home).getView().findViewById(R.id.rv_eq_hot_rank);
        RecyclerView collection = shown(home).getView().findViewById(R.id.rv_eq_collection);
        waitFor(() -> hotRank.getChildCount() == 1 && collection.getChildCount() == 1);
        // Shoe names show as the brand name, a space and the model name, so "Aero" and "Fly 3"
        // become "Aero Fly 3".
        assertEquals("Aero Fly 3", ((TextView) hotRank.getChildAt(0).findViewById(R.id.tv_shoe_name)).getText().toString());
        assertEquals("Pace Tempo", ((TextView) collection.getChildAt(0).findViewById(R.id.tv_shoe_name)).getText().toString());
    }

    /** A tap on a hot-rank row of the equipment tab opens that shoe's page. */
    @Test
    public void aHotRankRowOfTheEquipmentTabOpensItsShoe() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return request.getPath().startsWith("/recommend/hotRank?") ? new MockResponse().setBody(
                        "{\"ret\":0,\"data\":[{\"pid\":1,\"name\":\"Fly 3\",\"brandName\":\"Aero\",\"shoeId\":77}]}") : new MockResponse().setResponseCode(404);
            }
        });
        LoginUserHolder.getInstance().uid = 42;
        PreferenceStore.getDefault().putBoolean("equipment_white_list", true);
        HomeActivityV5 home = launch();
        tap(home, R.id.layout_tab_equipment);
        RecyclerView hotRank = shown(home).getView().findViewById(R.id.rv_eq_hot_rank);
        waitFor(() -> hotRank.getChildCount() == 1);

        // Drops the activities started while home opened, so the next started one is the click's.
        shadowOf(home).clearNextStartedActivities();
        hotRank.getChildAt(0).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ShoeDetailActivityV2.class.getName(), next.getComponent().getClassName());
        // The row's shoeId of 77 is passed on as the shoe_id extra.
        assertEquals(77, next.getIntExtra("shoe_id", 0));
    }

    @Test
    public void aCancelledAccountIsSignedOutToTheSignInScreen() {
        HomeActivityV5 home = launchFromSource();

        // The posted uid 42 matches the signed-in runner's uid.
        LiveEventBus.get("cancel_account_logout", UserIdWrapper.class).post(new UserIdWrapper(42));
        shadowOf(Looper.getMainLooper()).idle();

        assertSentToSignIn(home);
    }

    @Test
    public void aSessionTheServerEndedSignsOutToTheSignInScreen() {
        LoginUserHolder.getInstance().uid = 42;
        HomeActivityV5 home = launch();

        // What MyException posts for a ret of 401 or -7 (its Gson copy of the exception needs
        // reflection into java.lang, which this JVM host does not open).
        EventBus.getDefault().post(new SessionExpiredEvent("{\"ret\":\"-7\"}"));
        shadowOf(Looper.getMainLooper()).idle();

        assertSentToSignIn(home);
    }

    @Test
    public void aGuestIsSentToSignInAndTheLauncherCloses() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // finishing in onCreate, the screen is not started or resumed
        HomeActivityV5 home = Robolectric.buildActivity(HomeActivityV5.class, launch).create().get();
        assertTrue(home.isFinishing());
        Intent next = shadowOf(home).getNextStartedActivity();
        // The start may go through the activity or the application context, so both queues are
        // checked.
        if (next == null) next = shadowOf(app).getNextStartedActivity();
        assertEquals(RegisterLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aVisitorGetsTheTabsAndIsWarnedBeforeARunKeptOnThePhone() {
        VisitorKt.enableVisitor();
        HomeActivityV5 home = launch();
        assertFalse(home.isFinishing());
        assertTrue(shown(home) instanceof HomeMainFragmentV5);

        tap(home, R.id.rl_tab_run);
        // With the visitor switch on, the run button first shows the warning dialog.
        MaterialDialog warning = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertNotNull("the guest's warning", warning);
        warning.getActionButton(DialogAction.NEGATIVE).performClick();   // look around first
        // After the warning comes the same mode choice as for a signed-in runner.
        chooseOutdoor();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(StartRunningActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void friendsImportedAfterSignUpBringTheHomeTabBack() {
        LoginUserHolder.getInstance().uid = 42;
        HomeActivityV5 home = launch();
        tap(home, R.id.layout_tab_me);
        assertTrue(home.findViewById(R.id.layout_tab_me).isSelected());

        // Stores the import totals in the screen_friends preferences before the friends screen
        // opens.
        PreferenceStore.open("screen_friends").putString("import_total",
                "{\"likeCount\":3,\"commentCount\":1,\"likeCommentCount\":4}");
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://screen_friends");
        ScreenFriendsActivity friends = Robolectric.buildActivity(ScreenFriendsActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // navigateHome is called directly instead of through a view click.
        friends.navigateHome();
        shadowOf(Looper.getMainLooper()).idle();

        // The home tab is selected again and the me tab no longer is.
        assertTrue(home.findViewById(R.id.layout_tab_home).isSelected());
        assertFalse(home.findViewById(R.id.layout_tab_me).isSelected());
    }

    @Test
    public void leavingTheAppFromHomeLetsTheBetsLoadAgain() throws Exception {
        LoginUserHolder.getInstance().uid = 42;
        HomeActivityV5 home = launch();
        // Marks the bets as loading so the test can see the flag cleared once the app is left.
        ProviderRegistry.getBet().setLoading(true);
        RunRecordFacade.getInstance().resetRun();   // no run under way: the second back leaves the app

        // The first back press does not finish the activity; the second one does.
        home.onBackPressed();
        home.onBackPressed();
        assertTrue(home.isFinishing());
        // Polls up to 50 times at 50 ms, since the flag may be cleared after finishing has
        // returned.
        for (int i = 0; i < 50 && ProviderRegistry.getBet().isLoading(); i++) {
            Thread.sleep(50);
        }
        assertFalse(ProviderRegistry.getBet().isLoading());
    }

    /**
     * A trial the runner won pops up on home three seconds after it opens (with the server's switch
     * 1010 on), once: a later launch shows it no more.
     */
    @Test
    public void aWonTrialPopsUpOnHomeOnce() throws Exception {
        // The notification times are in seconds, so the window is built from seconds as well.
        long now = System.currentTimeMillis() / 1000;
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().contains("notify-list")) {
                    // The window for switch 1010 opened a minute ago and closes an hour from now,
                    // so it is active at launch.
                    return new MockResponse().setBody("{\"data\":[{\"ntf_id\":1010,\"ntf_starttime\":" + (now - 60)
                            + ",\"ntf_endtime\":" + (now + 3600) + ",\"ntf_param\":\"{}\"}]}");
                }
                if (request.getPath().startsWith("/trial/luckyList")) {
                    return new MockResponse().setBody("{\"ret\":0,\"data\":[{\"status\":1,\"activityId\":7,\"goodsId\":70,"
                            + "\"goodsName\":\"Fly 3\",\"popUpId\":31,\"popUpContent\":\"恭喜中签\",\"remindContent\":\"请在3天内确认\"}]}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        boolean[] loaded = {false};
        // Loads the notification switches before launch and waits up to about five seconds for the
        // callback.
        NotifyParams.getInstance().update(true, () -> loaded[0] = true);
        for (int i = 0; i < 100 && !loaded[0]; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Signs in only after the switches are loaded.
        LoginUserHolder.getInstance().uid = 42;

        launch();
        TrialPriceDialog won = null;
        for (int i = 0; i < 100 && won == null; i++) {
            Thread.sleep(50);
            // Each round advances the main looper by half a second, so the three-second delay
            // before the pop-up elapses within a few rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof TrialPriceDialog) won = (TrialPriceDialog) d;
            }
        }
        assertNotNull("home showed no won trial", won);
        // The dialog's message is the pop-up content and the remind content joined by a newline.
        assertEquals("恭喜中签\n请在3天内确认", ((TextView) won.findViewById(android.R.id.message)).getText().toString());
        won.dismiss();

        // The request count before the second launch shows below whether that launch has asked the
        // server yet.
        int asked = server.getRequestCount();
        launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Waits up to two seconds (40 rounds of 50 ms) for the second launch's first request.
        for (int i = 0; i < 40 && server.getRequestCount() == asked; i++) Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            // getShownDialogs still lists the dismissed dialog, so only a different
            // TrialPriceDialog counts as a second pop-up.
            assertFalse("the won trial popped up again", d instanceof TrialPriceDialog && d != won);
        }
    }

    /** A won trial that popped up before is passed over, and the win listed after it still pops up. */
    @Test
    public void aWinListedAfterOneShownBeforeStillPopsUp() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().contains("notify-list")) {
                    return new MockResponse().setBody("{\"data\":[{\"ntf_id\":1010,\"ntf_starttime\":" + (now - 60)
                            + ",\"ntf_endtime\":" + (now + 3600) + ",\"ntf_param\":\"{}\"}]}");
                }
                if (request.getPath().startsWith("/trial/luckyList")) {
                    return new MockResponse().setBody("{\"ret\":0,\"data\":[{\"status\":1,\"activityId\":7,\"goodsId\":70,"
                            + "\"goodsName\":\"Fly 3\",\"popUpId\":41,\"popUpContent\":\"恭喜中签\",\"remindContent\":\"请在3天内确认\"},"
                            + "{\"status\":1,\"activityId\":8,\"goodsId\":80,\"goodsName\":\"Fly 4\",\"popUpId\":42,"
                            + "\"popUpContent\":\"再次中签\",\"remindContent\":\"请在5天内确认\"}]}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        boolean[] loaded = {false};
        NotifyParams.getInstance().update(true, () -> loaded[0] = true);
        for (int i = 0; i < 100 && !loaded[0]; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        LoginUserHolder.getInstance().uid = 42;
        // The key is "price" followed by the popUpId. price41 marks the first win, popUpId 41, as
        // already shown, so the second win, popUpId 42, is the one expected.
        PreferenceStore.get(HomeActivityV5.PREFS_PRICE_DIALOG).putInt("price41", 41);   // shown on an earlier launch

        launch();
        TrialPriceDialog won = null;
        for (int i = 0; i < 100 && won == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof TrialPriceDialog) won = (TrialPriceDialog) d;
            }
        }
        assertNotNull("the later win did not pop up", won);
        // The message comes from the second entry, the win listed after the one shown before.
        assertEquals("再次中签\n请在5天内确认", ((TextView) won.findViewById(android.R.id.message)).getText().toString());
        won.dismiss();
    }
}
