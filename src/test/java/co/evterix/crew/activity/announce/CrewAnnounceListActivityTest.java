/*
 * Exercises a crew's announcement list and post screens against a local server whose dispatcher
 * serves crew info, announcements, tiers, posts and deletes. Posts, deletes and list fetches are
 * recorded so the tests can check what was sent. Setup caches a role-9 state for crew 7 and signs
 * in uid 5. open() routes to the list, waits for the expected row count and lays out the rows.
 * Results are checked on screen, in the recorded requests, and in CrewAnnounceRepoImpl's stored
 * list.
 */
package co.evterix.crew.activity.announce;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.tap;
import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.grouter.GRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.core.LoginUserHolder;
import app.crew.announce.CrewAnnounceRepoImpl;
import app.util2.ServerConfig;
import co.evterix.app.ui.crew.event.CrewLayerSelectActivity;
import co.evterix.crew.R;
import co.evterix.crew.bean.crew.CrewStateV2;
import crew.cache.CrewStateCache;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A crew's announcements (route "crew_announce_list", from the crew home): the server's list is
 * stored and shown newest first; a leader may post; a deleted announcement goes from the list, the
 * server and the phone. A leader's post (the list's post button) goes to the node the leader
 * manages and is kept on the phone; an empty one is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class CrewAnnounceListActivityTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Bodies of delete and publish requests, added on the server's thread and polled by the tests
     * through waitFor.
     */
    private final List<String> deletes = new ArrayList<>();
    private final List<String> posts = new ArrayList<>();
    /**
     * Counts list fetches, so a test can tell when a reopened screen has asked the server again.
     */
    private final AtomicInteger lists = new AtomicInteger();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                String data;
                // "muilt" is sent as it stands. The crew is served as node 0 of crew 7.
                if (path.endsWith("/structure/getCrewInfo")) {
                    data = "{\"crewid\":7,\"nodeId\":0,\"crewname\":\"Lake Runners\",\"muilt\":1}";
                } else if (path.contains("/msgBoard/getMsgBoardList?crewId=7")) {
                    lists.incrementAndGet();
                    data = "[{\"boardId\":11,\"publishName\":\"Ann\",\"content\":\"<p>Old news</p>\",\"boardTime\":1600000000,\"hasRead\":1},"
                            + "{\"boardId\":12,\"publishName\":\"Bo\",\"content\":\"<p>Sunday lake run</p>\",\"boardTime\":1700000000}]";
                } else if (path.endsWith("/structure/getUserAdminNode")) {
                    data = "{\"nodeId\":3,\"nodeName\":\"East\"}";
                } else if (path.endsWith("/structure/getCrewNode")) {
                    data = "{\"childList\":[{\"nodeId\":4,\"nodeName\":\"West\"},{\"nodeId\":6,\"nodeName\":\"North\"}]}";
                } else if (path.endsWith("/msgBoard/publish")) {
                    posts.add(request.getBody().readUtf8());
                    data = "{\"boardId\":13,\"publishName\":\"Me\",\"content\":\"<p>Track night</p>\",\"boardTime\":1710000000}";
                } else if (path.endsWith("/msgBoard/deleteMsg")) {
                    deletes.add(request.getBody().readUtf8());
                    data = "\"ok\"";
                } else {
                    return new MockResponse().setResponseCode(404);
                }
                // Every known path gets the same success envelope around its data.
                return new MockResponse().setBody("{\"ret\":0,\"msg\":\"ok\",\"data\":" + data + "}");
            }
        });
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
        // Uid 5 signs in, and role 9 on crew 7 makes the list show the post button.
        LoginUserHolder.getInstance().uid = 5;
        CrewStateV2 state = new CrewStateV2();
        state.crewid = 7;
        state.role = 9;
        new CrewStateCache().addState(state);
    }

    @After
    public void stop() throws Exception {
        // Clears the shared login singleton so later tests start signed out.
        LoginUserHolder.getInstance().uid = 0;
        server.shutdown();
    }

    /**
     * Waits until the adapter holds exactly the given number of rows. Measuring with spec 0
     * (unspecified) and laying out at 1080 by 2000 then creates child views, so getChildAt(0) is
     * the first row shown.
     */
    private static CrewAnnounceListActivity open(int rows) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://crew_announce_list?crew_id=7&node_id=0");
        Intent intent = shadowOf(app).getNextStartedActivity();
        CrewAnnounceListActivity screen = Robolectric.buildActivity(CrewAnnounceListActivity.class, intent).setup().get();
        RecyclerView list = screen.recycler_view_crew_announce_list;
        waitFor(() -> list.getAdapter().getItemCount() == rows);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        return screen;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheCrewsAnnouncementsNewestFirstToItsLeader() throws Exception {
        CrewAnnounceListActivity screen = open(2);
        RecyclerView list = screen.recycler_view_crew_announce_list;

        // Board 12 comes second from the server but shows first, because it has the later
        // boardTime.
        View newest = list.getChildAt(0);
        assertEquals("Sunday lake run", text(newest, R.id.tv_announce_content));
        assertEquals("Bo", text(newest, R.id.tv_announce_name));
        // Board 12 has no hasRead, so its unread dot shows; board 11 has hasRead 1, so its dot is
        // gone.
        assertEquals(View.VISIBLE, newest.findViewById(R.id.v_announce_unread).getVisibility());
        assertEquals("Old news", text(list.getChildAt(1), R.id.tv_announce_content));
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.v_announce_unread).getVisibility());
        assertEquals(View.VISIBLE, screen.fab_add_msg_board.getVisibility());
        assertEquals(View.GONE, screen.ll_crew_announce_no_data.getVisibility());
    }

    @Test
    public void aDeletedAnnouncementLeavesTheListTheServerAndThePhone() throws Exception {
        CrewAnnounceListActivity screen = open(2);
        RecyclerView list = screen.recycler_view_crew_announce_list;

        // The long-pressed row is board 12. Item 1 of the menu is the delete entry, and idling the
        // main looper runs its handling.
        list.getChildAt(0).performLongClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        menu.getListView().performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());
        waitFor(() -> deletes.size() == 1);
        assertTrue(deletes.get(0), deletes.get(0).contains("msgId=12") && deletes.get(0).contains("crewId=7"));

        // Opened again while the server still lists it, the deleted one stays out.
        waitFor(() -> new CrewAnnounceRepoImpl().listUndeleted(7, 0).size() == 1);
        // The server still lists both boards, so one row here means the stored deletion filters
        // the server's list.
        CrewAnnounceListActivity again = open(1);
        waitFor(() -> lists.get() == 2);
        // About 500 ms of 10 ms sleeps with looper idles lets any late reply from the second fetch
        // land before the count is checked.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, again.recycler_view_crew_announce_list.getAdapter().getItemCount());
    }

    /**
     * Opens the list with its two rows, taps the post button, and builds the post screen from the
     * intent the list started.
     */
    private static CrewAnnouncePostActivity openThePostScreen() throws Exception {
        CrewAnnounceListActivity list = open(2);
        tap(list.fab_add_msg_board);
        Intent intent = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(CrewAnnouncePostActivity.class, intent).setup().get();
    }

    @Test
    public void aLeadersAnnouncementGoesToTheNodeTheLeaderManages() throws Exception {
        CrewAnnouncePostActivity post = openThePostScreen();
        // "East" arrives from getUserAdminNode, so a leader's default range is the node that
        // leader manages.
        waitFor(() -> "East".contentEquals(post.tv_select_range.getText()));
        assertEquals(View.VISIBLE, post.view_arrow.getVisibility());

        post.rich_editor_view.getLastEditText().setText("Track night");
        // "Track night" is 11 characters, shown as the input count.
        assertEquals("11", post.tv_input_count.getText().toString());
        tap(post.findViewById(R.id.tv_post));
        waitFor(post::isFinishing);
        assertEquals(1, posts.size());
        // Decoded because the form body URL-encodes the HTML content. The stored count of 3 is the
        // two listed boards plus the new board 13.
        String sent = java.net.URLDecoder.decode(posts.get(0), "UTF-8");
        assertTrue(sent, sent.contains("crewId=7") && sent.contains("nodeId=3") && sent.contains("content=<p>Track night</p>"));
        assertEquals("公告已发布", ShadowToast.getTextOfLatestToast());
        assertEquals(3, new CrewAnnounceRepoImpl().listUndeleted(7, 0).size());
    }

    /** The range row opens the crew's tiers ("crew_layer"): the tier tapped there is who the announcement goes to. */
    @Test
    public void theTierPickedForTheRangeGetsTheAnnouncement() throws Exception {
        CrewAnnouncePostActivity post = openThePostScreen();
        waitFor(() -> "East".contentEquals(post.tv_select_range.getText()));
        tap(post.findViewById(R.id.layout_select_range));
        // The picker's result is not delivered by Robolectric on its own, so it is passed back
        // with receiveResult below.
        Intent intent = shadowOf(post).getNextStartedActivity();
        assertEquals(CrewLayerSelectActivity.class.getName(), intent.getComponent().getClassName());
        CrewLayerSelectActivity tiers = Robolectric.buildActivity(CrewLayerSelectActivity.class, intent).setup().get();
        waitFor(() -> tiers.listView.getAdapter() != null && tiers.listView.getAdapter().getCount() == 2);
        // Adapter item 1 is North, node 6, the second child of getCrewNode.
        assertEquals("North", tiers.listView.getAdapter().getItem(1));

        tiers.listView.performItemClick(null, 1, 1);
        assertTrue(tiers.isFinishing());
        shadowOf(post).receiveResult(intent, shadowOf(tiers).getResultCode(), shadowOf(tiers).getResultIntent());
        assertEquals("North", post.tv_select_range.getText().toString());
        post.rich_editor_view.getLastEditText().setText("Track night");
        tap(post.findViewById(R.id.tv_post));
        waitFor(() -> posts.size() == 1);
        // No decoding is needed here, as "nodeId=6" has no escaped characters.
        assertTrue(posts.get(0), posts.get(0).contains("nodeId=6"));
    }

    @Test
    public void anEmptyAnnouncementIsNotSent() throws Exception {
        // Taps post without typing anything and without waiting for the range, so the refusal does
        // not depend on a loaded node.
        CrewAnnouncePostActivity post = openThePostScreen();
        tap(post.findViewById(R.id.tv_post));
        // A MaterialDialog shows instead, nothing reaches the server, and the screen stays open.
        assertTrue(ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        assertTrue(posts.isEmpty());
        assertFalse(post.isFinishing());
    }
}
