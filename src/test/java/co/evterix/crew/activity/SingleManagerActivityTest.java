/*
 * Drives the one-tier crew member screen against a local MockWebServer whose dispatcher answers
 * each API path with canned JSON and records the member pages the screen asks for. Setup points
 * the saved API host at that server, caches a role-9 state for crew 7 and signs in uid 5. Teardown
 * clears the uid and stops the server. Each test opens the screen through its router link. Because
 * replies arrive on the server's thread, each test then polls the activity's private "members"
 * rows and the laid-out list with waitFor.
 */
package co.evterix.crew.activity;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.PopupWindow;

import com.grouter.GRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.core.LoginUserHolder;
import app.util2.ServerConfig;
import co.evterix.crew.R;
import co.evterix.crew.adapter.SingleManagerAdapter;
import co.evterix.crew.bean.crew.CrewStateV2;
import co.evterix.crew.bean.crew.multiTier.MemberEntity;
import co.evterix.crew.bean.crew.multiTier.SpecialMemberEntity;
import crew.cache.CrewStateCache;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A one-tier crew's members ("crew_single_manager", from the crew home): the leader, the vice
 * leaders and a page of the members, sorted as chosen; the leader makes a member a vice leader.
 */
@RunWith(RobolectricTestRunner.class)
public class SingleManagerActivityTest {
    /**
     * Started in setup and shut down after each test, so every request the screen makes during a
     * test reaches this instance.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * Paths of member-page requests in arrival order. It is a copy-on-write list because the
     * server thread appends while the test thread reads it inside waitFor.
     */
    private final List<String> pages = new CopyOnWriteArrayList<>();
    // The member total and the pages load side by side; the page waits so the heading is built with the total.
    private final java.util.concurrent.CountDownLatch totalServed = new java.util.concurrent.CountDownLatch(1);

    /**
     * Wraps the given JSON as data in the envelope with ret 0, so ok("null") yields a success
     * reply whose data is null.
     */
    private static MockResponse ok(String data) {
        return new MockResponse().setBody("{\"ret\":0,\"msg\":\"done\",\"data\":" + data + "}");
    }

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        // Matches on path prefixes, so query strings don't change the branch taken. Any path not
        // listed gets a 404.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/structure/memberManageInfo")) {
                    totalServed.countDown();
                    return ok("{\"totalMember\":57}");
                }
                if (path.startsWith("/CrewV2/getAllCrewMember")) {
                    // The full member list: uid 1 has role 9 and uids 2 and 6 have role 8. Their
                    // runTotals, 3000 and 9000, decide the vice order once the screen sorts by
                    // distance.
                    return ok("[{\"uid\":1,\"role\":9},{\"uid\":2,\"role\":8,\"runTotal\":3000},{\"uid\":6,\"role\":8,\"runTotal\":9000},"
                            + "{\"uid\":3,\"role\":0}]");
                }
                // Holds only this reply, on the server's thread, until the total has been served,
                // for at most 5 s, then for 300 ms more. An interrupt just ends the wait.
                if (path.startsWith("/getMembersByPage")) {
                    try {
                        totalServed.await(5, java.util.concurrent.TimeUnit.SECONDS);
                        Thread.sleep(300);
                    } catch (InterruptedException ignored) {
                    }
                    // Added only after the wait, so pages.size() counts page replies that are
                    // about to be sent.
                    pages.add(path);
                    return ok("[{\"uid\":3,\"role\":0,\"runTotal\":12000,\"canOpt\":true},{\"uid\":4,\"role\":0,\"canOpt\":true}]");
                }
                // Only uids 1 and 2 get a user entry; no other member has a fetched nick or face
                // here.
                if (path.startsWith("/user/info/list")) {
                    return ok("[{\"uid\":1,\"nick\":\"Lead\",\"faceurl\":\"http://img.test/lead.png\"},{\"uid\":2,\"nick\":\"Vice\"}]");
                }
                if (path.startsWith("/structure/setCrewAssstantAdmin")) {
                    return ok("null");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        // Saved so the screen's HTTP calls are built on the local server's URL.
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
        // Role 9 on crew 7 is the role of the row listed under the leader heading. The appointment
        // test relies on it.
        CrewStateV2 state = new CrewStateV2();
        state.crewid = 7;
        state.role = 9;
        new CrewStateCache().addState(state);
        // Uid 5 is the optUid the appointment body must carry.
        LoginUserHolder.getInstance().uid = 5;
    }

    @After
    public void stop() throws Exception {
        // LoginUserHolder is a shared singleton, so the uid is cleared before later tests run.
        LoginUserHolder.getInstance().uid = 0;
        server.shutdown();
    }

    /**
     * The router only records the start in the Robolectric application. The recorded intent,
     * carrying crew_id 7 and node_id 0, builds the screen, and setup() takes it through create,
     * start and resume.
     */
    private static SingleManagerActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://crew_single_manager?crew_id=7&node_id=0");
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(SingleManagerActivity.class, intent).setup().get();
    }

    /**
     * Throws ClassCastException if the row at that index is a member rather than a heading.
     */
    private static String heading(SingleManagerActivity screen, int row) {
        return ((SpecialMemberEntity) rows(screen).get(row)).roleName;
    }

    /**
     * Reads a private field declared on SingleManagerActivity itself and casts it unchecked to the
     * caller's type. A missing field fails the test as an AssertionError.
     */
    @SuppressWarnings("unchecked")
    private static <T> T field(SingleManagerActivity screen, String name) {
        try {
            java.lang.reflect.Field field = SingleManagerActivity.class.getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Null until the screen has built its rows, hence the null checks before size() in the waits.
     */
    private static List<MemberEntity> rows(SingleManagerActivity screen) {
        return field(screen, "members");
    }

    /**
     * Lays the list out at exactly 1080 by 4000 pixels so view holders exist for the positions
     * asked. Positions are the adapter's, one past the row index because the search row comes
     * first.
     */
    private static String name(SingleManagerActivity screen, int position) {
        screen.listView.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY));
        screen.listView.layout(0, 0, 1080, 4000);
        return ((android.widget.TextView) screen.listView.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.tv_tier_user_name)).getText().toString();
    }

    @Test
    public void theMembersShowByRoleAndSortAsChosen() throws Exception {
        SingleManagerActivity screen = open();
        // Eight rows are three headings plus five members: leader heading, uid 1, vice heading,
        // uids 2 and 6, member heading, then the page's uids 3 and 4.
        waitFor(() -> pages.size() == 1 && rows(screen) != null && rows(screen).size() == 8);
        assertEquals("/getMembersByPage?crewId=7&nodeId=0&page=0&pageSize=20&sort=desc&sortField=jointime", pages.get(0));
        assertEquals("团长", heading(screen, 0));
        assertEquals(1, rows(screen).get(1).getUid());
        assertEquals("副团长", heading(screen, 2));
        assertEquals(2, rows(screen).get(3).getUid());
        assertEquals(6, rows(screen).get(4).getUid());
        // The 57 comes from totalMember, which is why the page reply waits until the total is
        // served.
        assertEquals("成员(57)", heading(screen, 5));
        // the search row leads the list
        assertEquals(9, ((SingleManagerAdapter) screen.listView.getAdapter()).getListCount());
        // the rows take each member's nick from the users fetched for them
        waitFor(() -> "Lead".equals(name(screen, 2)));
        // Adapter position 4 is row 3, uid 2, whose fetched nick is "Vice".
        assertEquals("Vice", name(screen, 4));

        // Opening the sort menu leaves the popup in the private popupWindow field, so the test can
        // click inside its content view.
        screen.onOptionsItemSelected("sort");
        PopupWindow popup = field(screen, "popupWindow");
        popup.getContentView().findViewById(R.id.tv_total_top_to_low).performClick();
        waitFor(() -> pages.size() == 2);
        // Only sortField changes, from jointime to allmeter; page 0, size 20 and desc stay the
        // same.
        assertEquals("/getMembersByPage?crewId=7&nodeId=0&page=0&pageSize=20&sort=desc&sortField=allmeter", pages.get(1));
        // the vice leaders, loaded whole, are sorted on the phone: the most km first
        waitFor(() -> rows(screen).get(3).getUid() == 6);
        // Uid 6's 9000 beats uid 2's 3000, so the two vice leaders swap places.
        assertEquals(2, rows(screen).get(4).getUid());
    }

    @Test
    public void aRowReusedForAMemberNotYetFetchedDropsTheLastFace() throws Exception {
        SingleManagerActivity screen = open();
        waitFor(() -> rows(screen) != null && rows(screen).size() == 8 && "Lead".equals(name(screen, 2)));
        SingleManagerAdapter.SingleViewHolder lead =
                (SingleManagerAdapter.SingleViewHolder) screen.listView.findViewHolderForAdapterPosition(2);
        // The photo controller's text includes the image URL, so "lead.png" shows the leader's
        // face came from the fetched faceurl.
        assertTrue(lead.ivTierMemberPhoto.getController().toString().contains("lead.png"));

        // the leader's row is bound again, for a member whose user is not fetched yet
        MemberEntity newcomer = new MemberEntity();
        newcomer.uid = 99;
        SingleManagerAdapter adapter = (SingleManagerAdapter) screen.listView.getAdapter();
        // Uid 99 has no user reply. Binding it to the reused holder must show the loading text and
        // drop the leader's face instead of keeping it.
        adapter.setMemberList(java.util.Collections.singletonList(newcomer));
        adapter.onBindViewContentHolder(lead, 1);
        assertEquals(screen.getString(R.string.loading), lead.tvTierUserName.getText().toString());
        assertFalse(lead.ivTierMemberPhoto.getController().toString().contains("lead.png"));
    }

    @Test
    public void theLeaderMakesAMemberAViceLeader() throws Exception {
        SingleManagerActivity screen = open();
        waitFor(() -> rows(screen) != null && rows(screen).size() == 8);

        // The expected body below pairs targetUid 4 with targetNodeId 0, operated by uid 5 on crew
        // 7.
        screen.appointViceCaptain(4, 0);
        RecordedRequest appoint;
        // takeRequest has no timeout. The member, total, page and user requests recorded earlier
        // are skipped until the appointment arrives.
        do {
            appoint = server.takeRequest();
        } while (!appoint.getPath().startsWith("/structure/setCrewAssstantAdmin"));
        assertEquals("crewId=7&optNodeId=0&optUid=5&targetNodeId=0&targetUid=4", appoint.getBody().readUtf8());
        // Uid 4 moves into the vice group, so the rows become: heading, 1, heading, 2, 6, 4,
        // heading, 3. That is still eight rows, with the member heading now at index 6.
        waitFor(() -> rows(screen).size() == 8 && rows(screen).get(5).getUid() == 4);
        assertEquals(8, rows(screen).get(5).getRole());
        assertEquals("成员(57)", heading(screen, 6));
        assertTrue(rows(screen).get(7).getUid() == 3);
    }
}
