/*
 * Drives the my-events screen under Robolectric against a local MockWebServer whose dispatcher
 * answers each list endpoint by its path, so the five tabs fill from canned JSON. Fields set
 * before open() steer the answers: marathons, joinedClasses and historyClasses splice raw JSON
 * arrays into the bodies, and eventsFail turns the events list into a refusal. Each test opens the
 * screen through the router, switches tabs with page(), waits with waitFor until an adapter
 * reaches a count, then reads row views through text() or rowText(). Every controller a test opens
 * is kept in opened, and stop() tears each one down before it shuts the server.
 */
package co.evterix.app.view.my_event.ui;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.TextView;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.grouter.GRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.util2.ServerConfig;
import co.evterix.app.R;
import co.evterix.bet.adapter.BetActivityListAdapter;
import co.evterix.app.view.event.ui.RunningEventActivity;
import co.evterix.challenge.bean.challenge.ChallengeEventEntity;
import co.evterix.challenge.fragment.MyEventChallengeFragment;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * My events ("my_activities"): five tabs, the events, the crew events, the challenges, the
 * online marathons and the bet classes ("约定跑") the user took part in, each loaded from its host.
 */
@RunWith(RobolectricTestRunner.class)
public class MyEventActivityTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * The dispatcher reads these arrays on every request, so a test must set them before open()
     * starts the loads; each starts as an empty array, so a tab whose array is not set gets no
     * rows.
     */
    private String marathons = "[]";
    private String joinedClasses = "[]";
    private String historyClasses = "[]";
    /**
     * When true, the events endpoint answers ret -1 with a msg; the failure test expects that msg
     * to appear as a toast.
     */
    private boolean eventsFail;

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        // Paths are checked in order and the first match answers; anything unmatched gets an empty
        // successful list, so loads the tests do not look at still succeed.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // startsWith allows a query string after the path, since getPath() includes it;
                // the endsWith checks match a path that may have a prefix in front of it.
                if (path.startsWith("/huodong-my-list")) {
                    return new MockResponse().setBody(eventsFail ? "{\"ret\":-1,\"msg\":\"events down\"}"
                            : "{\"ret\":0,\"data\":[{\"hd_id\":3,\"hd_title\":\"Spring 10K\"}]}");
                }
                if (path.endsWith("/eventapp/getUserJoinEventByPage")) {
                    // This list pages through a form body rather than the query; only the body
                    // with page=1 gets a row, and any other page comes back empty, so the adapter
                    // stays at one row.
                    boolean firstPage = request.getBody().readUtf8().contains("page=1");
                    return new MockResponse().setBody(firstPage ? "{\"ret\":0,\"data\":[{\"id\":5,\"title\":\"Lake loop\",\"sponsorName\":\"Hares\"}]}"
                            : "{\"ret\":0,\"data\":[]}");
                }
                if (path.startsWith("/betrun/user/current/list")) {
                    return new MockResponse().setBody("{\"ret\":0,\"data\":" + joinedClasses + "}");
                }
                if (path.startsWith("/betrun/user/partin/list")) {
                    // History classes come only with pageNum=1 in the query; every later page is
                    // an empty array.
                    return new MockResponse().setBody("{\"ret\":0,\"data\":" + (path.contains("pageNum=1") ? historyClasses : "[]") + "}");
                }
                if (path.startsWith("/challenge/myChallenges")) {
                    // Challenges are numbered from page 0, and only that page carries the one
                    // running challenge; the row's timeLeft, progress and status fields feed the
                    // labels checked later.
                    return new MockResponse().setBody("{\"ret\":0,\"data\":" + (path.endsWith("page=0")
                            ? "[{\"challengeId\":7,\"title\":\"Hundred k in May\",\"activityStatus\":1,\"userJoinStatus\":1,"
                            + "\"timeLeft\":172800,\"userChallengeProgress\":40,\"userChallengeProgressShow\":\"40\"}]" : "[]") + "}");
                }
                if (path.endsWith("/olmarathon/userList")) {
                    return new MockResponse().setBody("{\"ret\":0,\"data\":" + marathons + "}");
                }
                return new MockResponse().setBody("{\"ret\":0,\"data\":[]}");
            }
        });
        server.start();
        // The base URL can be taken only after start(), because url() needs the bound port; saving
        // it into ServerConfig sends the screen's requests here.
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    /** The screens a test opened: their pages' loads would otherwise answer (a failure toast) into the next test. */
    private final java.util.List<ActivityController<?>> opened = new java.util.ArrayList<>();

    @After
    public void stop() throws Exception {
        // Each screen goes through pause, stop and destroy, in that order, before the server is
        // shut.
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
        server.shutdown();
    }

    /**
     * Starts the screen by its router address rather than by class, so the route mapping is
     * exercised too: the router records the intent on the shadow application, and the activity is
     * built from that intent and tracked for teardown.
     */
    private MyEventActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://my_activities");
        Intent intent = shadowOf(app).getNextStartedActivity();
        return (MyEventActivity) track(Robolectric.buildActivity(MyEventActivity.class, intent).setup()).get();
    }

    private ActivityController<?> track(ActivityController<?> screen) {
        opened.add(screen);
        return screen;
    }

    /**
     * Selecting the page and then idling the main looper lets the pager attach that page's
     * fragment. The fragment is then found by the tag a fragment pager adapter gives it, built
     * from the pager id and the position.
     */
    private static Fragment page(MyEventActivity screen, int position) {
        screen.viewPager.setCurrentItem(position);
        shadowOf(Looper.getMainLooper()).idle();
        return screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position);
    }

    /**
     * Inflates a fresh row with no recycled view and no parent and reads one TextView, so it
     * checks what the adapter binds for that row, not what is on screen.
     */
    private static String text(ListAdapter rows, int row, int id) {
        return ((TextView) rows.getView(row, null, null).findViewById(id)).getText().toString();
    }

    @Test
    public void eachTabListsWhatTheUserTookPartIn() throws Exception {
        // Only the marathons array is set; the other tabs take their rows from the dispatcher's
        // fixed bodies.
        marathons = "[{\"marathonId\":9,\"marathonName\":\"Moon marathon\",\"raceType\":1}]";
        MyEventActivity screen = open();

        // The five positions page() uses: 0 events, 1 crew events, 2 challenges, 3 online
        // marathons, 4 bet classes.
        assertEquals(5, screen.tabLayout.getTabCount());
        MyEventRunItem1Fragment events = (MyEventRunItem1Fragment) page(screen, 0);
        // Loads are asynchronous, so each tab is polled until its single row has arrived before
        // any text is read.
        waitFor(() -> events.adapter.getCount() == 1);
        assertEquals("Spring 10K", text(events.adapter, 0, R.id.tv_event_title));

        MyEventRunItem2Fragment crewEvents = (MyEventRunItem2Fragment) page(screen, 1);
        waitFor(() -> crewEvents.adapter.getCount() == 1);
        assertEquals("Lake loop", text(crewEvents.adapter, 0, R.id.tv_title));

        MyEventChallengeFragment challenges = (MyEventChallengeFragment) page(screen, 2);
        waitFor(() -> challenges.adapter.getCount() == 1);
        assertEquals("Hundred k in May", text(challenges.adapter, 0, R.id.tv_challenge_event_content));
        assertEquals("挑战中", text(challenges.adapter, 0, R.id.tv_challenge_event_statu));
        // The row's timeLeft of 172800 seconds is 172800 / 86400 = 2 days, which is the 2 in this
        // label; the progress label is built from userChallengeProgressShow 40.
        assertEquals("距结束还有 2 天", text(challenges.adapter, 0, R.id.tv_challenge_event_rest_day));
        assertEquals("40%", text(challenges.adapter, 0, R.id.tv_challenge_progress));

        MyEventOnlineMarathonFragment olm = (MyEventOnlineMarathonFragment) page(screen, 3);
        // The wait checks the list's adapter for null before counting, because the adapter may not
        // be set yet when polling starts.
        waitFor(() -> olm.list.getRootListView().getAdapter() != null && olm.list.getRootListView().getAdapter().getCount() == 1);
        ListAdapter rows = olm.list.getRootListView().getAdapter();
        assertEquals("Moon marathon", text(rows, 0, R.id.tv_olmarathon_name));
        // The type label comes from the row's raceType of 1.
        assertEquals("线上马", text(rows, 0, R.id.tv_ol));
    }

    @Test
    public void aChallengeRowReusedForAFinishedChallengeLosesTheRunningLabel() throws Exception {
        // A finished challenge (activityStatus 2) is added after the running one, and its row is
        // bound into the running row's view, as a list does when it recycles rows on scroll.
        MyEventChallengeFragment challenges = (MyEventChallengeFragment) page(open(), 2);
        waitFor(() -> challenges.adapter.getCount() == 1);
        ChallengeEventEntity over = new ChallengeEventEntity();
        over.setChallengeId(8);
        over.setActivityStatus(2);
        challenges.adapter.add(over);

        // Binding position 0 puts the running label into this view; passing the same view back as
        // convertView for position 1 rebinds it in place, and the status label must end up empty
        // rather than keep the running text.
        View row = challenges.adapter.getView(0, null, null);
        challenges.adapter.getView(1, row, null);
        assertEquals("", ((TextView) row.findViewById(R.id.tv_challenge_event_statu)).getText().toString());
    }

    /**
     * A RecyclerView creates view holders only during layout, so the list is measured and laid out
     * at an exact 1080 by 4000 pixels, tall enough for the four rows, before a holder is looked up
     * by adapter position.
     */
    private static String rowText(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void theBetClassTabListsTheClassesRunNowThenThoseRunBefore() throws Exception {
        // One class running now and one from history give four adapter entries: a header, Morning
        // 5K, a second header, Winter class.
        joinedClasses = "[{\"classId\":1,\"classKind\":1,\"title\":\"Morning 5K\",\"completeNum\":3,\"checkinTimes\":10}]";
        historyClasses = "[{\"classId\":2,\"title\":\"Winter class\",\"completeNum\":10,\"checkinTimes\":10,\"isTotalComplete\":1}]";
        MyEventActivity screen = open();
        assertEquals("约定跑", screen.tabLayout.getTabAt(4).getText().toString());

        MyEventAppointRunFragment classes = (MyEventAppointRunFragment) page(screen, 4);
        // The adapter is read through the fragment's static getAdapter accessor.
        BetActivityListAdapter adapter = MyEventAppointRunFragment.getAdapter(classes);
        waitFor(() -> adapter.getData().size() == 4);
        assertEquals("我的参与", rowText(classes.rv_bet_class_join, 0, R.id.tv_tips));
        assertEquals("Morning 5K", rowText(classes.rv_bet_class_join, 1, R.id.tv_title));
        assertEquals("已完成 3/10", rowText(classes.rv_bet_class_join, 1, R.id.tv_content));
        assertEquals("去打卡", rowText(classes.rv_bet_class_join, 1, R.id.btn_run));
        assertEquals("历史参与", rowText(classes.rv_bet_class_join, 2, R.id.tv_tips));
        assertEquals("Winter class", rowText(classes.rv_bet_class_join, 3, R.id.tv_title));
        // The history class has completeNum 10 of checkinTimes 10 and isTotalComplete 1, against 3
        // of 10 for the running class, and its button shows a different label.
        assertEquals("去毕业", rowText(classes.rv_bet_class_join, 3, R.id.btn_run));
        // a history page of fewer than ten classes is the last one
        assertEquals(2, classes.pageNum);
    }

    @Test
    public void withNoClassRunBeforeTheBetClassTabKeepsTheClassesRunNow() throws Exception {
        // historyClasses stays an empty array here, so the first history page comes back with no
        // rows.
        joinedClasses = "[{\"classId\":1,\"title\":\"Morning 5K\",\"completeNum\":1,\"checkinTimes\":10}]";
        MyEventActivity screen = open();

        MyEventAppointRunFragment classes = (MyEventAppointRunFragment) page(screen, 4);
        BetActivityListAdapter adapter = MyEventAppointRunFragment.getAdapter(classes);
        // the classes run now come first; the empty history page that follows leaves them
        waitFor(() -> adapter.getEmptyView() != null);
        // Two entries, the header and the one running class: no history header is added when
        // history is empty.
        assertEquals(2, adapter.getData().size());
        assertEquals("我的参与", rowText(classes.rv_bet_class_join, 0, R.id.tv_tips));
        assertEquals("Morning 5K", rowText(classes.rv_bet_class_join, 1, R.id.tv_title));
        // pageNum stays at 1 here, against 2 in the previous test, where the first history page
        // had rows.
        assertEquals(1, classes.pageNum);
    }

    @Test
    public void aFailedLoadIsShownAndLeavesTheListEmpty() throws Exception {
        eventsFail = true;
        MyEventActivity screen = open();

        MyEventRunItem1Fragment events = (MyEventRunItem1Fragment) page(screen, 0);
        // The toast shows the server's msg, so the refusal reached the user, and the events
        // adapter is left with no rows.
        waitFor(() -> "events down".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, events.adapter.getCount());
    }

    @Test
    public void withNoChallengeTheFindButtonOpensTheChallengesTabOfTheRunningEvents() throws Exception {
        MyEventActivity screen = open();
        MyEventChallengeFragment challenges = (MyEventChallengeFragment) page(screen, 2);
        // Clears the intents recorded so far, including the router's from open(), so the next
        // intent read is the one the click starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // With no challenge rows, the tab shows its empty view, and that view holds the button
        // clicked here.
        challenges.emptyView.findViewById(R.id.btn_leave).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("co.evterix.app.view.event.ui.RunningEventActivity", next.getComponent().getClassName());
        // The running-events screen is built from the started intent and tracked for teardown; it
        // must open on tab position 1.
        RunningEventActivity events = (RunningEventActivity) track(Robolectric.buildActivity(RunningEventActivity.class, next).setup()).get();
        assertEquals(1, events.tabLayout.getSelectedTabPosition());
    }
}
