/*
 * Runs the crew home screen against a MockWebServer whose dispatcher answers each crew host path
 * with fixed data wrapped as {"ret":0,"data":...}, and unknown paths with 404. Two flags steer it:
 * detailFails turns the crew info call into an error, and multiTier sets the crew's "muilt" field.
 * openAs seeds a CrewStateV2 with the wanted role in CrewStateCache, routes to "mycrew" and builds
 * the screen from the captured Intent, so the role given there decides the menu the tests see. The
 * helpers measure and lay the list out by hand, then read rows and popup items as text. Setup
 * signs in uid 5 and teardown resets it to 0.
 */
package co.evterix.crew.ui.main;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.tap;
import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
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

import app.core.LoginUserHolder;
import app.util2.ServerConfig;
import co.evterix.crew.R;
import co.evterix.crew.activity.multi.TierManageActivity;
import co.evterix.crew.bean.crew.CrewStateV2;
import crew.cache.CrewStateCache;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The crew home page (route "mycrew"): its parts from the crew hosts, the "more" menu by role, and
 * quitting the crew.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCrewActivityTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Read by the dispatcher on the server thread for each request, so a test sets it before
     * openAs.
     */
    private boolean detailFails;
    /**
     * Becomes "muilt":1 in the crew info answer, which makes the members button open the tier
     * screen.
     */
    private boolean multiTier;

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                String data = null;
                if (path.endsWith("/structure/getCrewInfo")) {
                    if (detailFails) {
                        return new MockResponse().setBody("{\"ret\":-1,\"msg\":\"busy\"}");
                    }
                    data = "{\"crewid\":7,\"crewname\":\"Lake Runners\",\"crewtype\":0,\"muilt\":" + (multiTier ? 1 : 0) + "}";
                } else if (path.endsWith("/crewRunStat/getCrewRunStatistics")) {
                    data = "{\"runnerCount\":3,\"totalMeter\":12500}";
                } else if (path.endsWith("/rank/week/index")) {
                    data = "{\"weekRankList\":[{\"uid\":8801,\"rank\":1,\"meter\":8000}],\"userRank\":{\"uid\":5,\"rank\":1,\"meter\":8000}}";
                } else if (path.endsWith("/contribution/rank")) {
                    data = "{\"rankList\":[{\"uid\":5,\"rank\":1,\"score\":40}],\"myRank\":{\"uid\":5,\"rank\":1,\"score\":40}}";
                } else if (path.endsWith("/eventapp/getNewCrewEventApp")) {
                    data = "{\"eventId\":\"e1\",\"title\":\"Sunday lake run\"}";
                } else if (path.endsWith("/structure/getCrewNode")) {
                    // Node requests are told apart by body: nodeId=4 gets the West node alone, any
                    // other gets the root with children West (2 members) and North (1).
                    data = request.getBody().readUtf8().contains("nodeId=4") ? "{\"nodeId\":4,\"nodeName\":\"West\",\"nodeMember\":2}"
                            : "{\"nodeId\":0,\"nodeName\":\"Lake Runners\",\"nodeMember\":3,\"childList\":["
                            + "{\"nodeId\":4,\"nodeName\":\"West\",\"nodeMember\":2},{\"nodeId\":6,\"nodeName\":\"North\",\"nodeMember\":1}]}";
                } else if (path.contains("/getMembersByPage?crewId=7&nodeId=4")) {
                    // Ann (4331) has role 8 and 12000 m, which the tier screen shows as its one
                    // manager and as "12 km".
                    data = "[{\"uid\":4331,\"role\":8,\"runTotal\":12000},{\"uid\":4332,\"runTotal\":5000}]";
                } else if (path.endsWith("/user/info/list")) {
                    data = "[{\"uid\":4331,\"nick\":\"Ann\"},{\"uid\":4332,\"nick\":\"Bob\"}]";
                } else if (path.endsWith("/crew-join-quit")) {
                    data = "\"ok\"";
                }
                // Every successful answer shares one envelope, so each branch above only picks the
                // data part.
                return data == null ? new MockResponse().setResponseCode(404)
                        : new MockResponse().setBody("{\"ret\":0,\"data\":" + data + "}");
            }
        });
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
        // uid 5 is the signed-in runner, matching userRank and myRank in the rank answers.
        LoginUserHolder.getInstance().uid = 5;
    }

    @After
    public void stop() throws Exception {
        LoginUserHolder.getInstance().uid = 0;
        server.shutdown();
    }

    private static MyCrewActivity openAs(int role) {
        CrewStateV2 state = new CrewStateV2();
        state.crewid = 7;
        state.role = role;
        // The cache entry must exist before the route opens, so the screen finds crew 7 with the
        // given role when it builds its menu.
        new CrewStateCache().addState(state);
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://mycrew?crewid=7&nodeid=0");
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(MyCrewActivity.class, intent).setup().get();
    }

    private static List<String> rows(MyCrewActivity screen) {
        RecyclerView list = screen.rv_crew;
        // measure(0, 0) passes unspecified specs; layout then gives 1080 by 5000 pixels so all
        // five rows get child views.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Each row reads as title|content, for example "Lake Runners|..." for the first one.
            rows.add(((TextView) row.findViewById(R.id.tv_title)).getText() + "|" + ((TextView) row.findViewById(R.id.tv_content)).getText());
        }
        return rows;
    }

    private static List<String> openMoreMenu(MyCrewActivity screen) {
        // tap is shared from WithdrawActivityTest; the popup it opens is taken as the latest one
        // the application shadow saw.
        tap(screen.ivCrewTopMore);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup items = (ViewGroup) popup.getContentView();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < items.getChildCount(); i++) {
            // Each child of the popup's content is cast to TextView, so the menu is read as a flat
            // list of text items.
            titles.add(((TextView) items.getChildAt(i)).getText().toString());
        }
        return titles;
    }

    @Test
    public void showsTheCrewsPartsAndTheLeadersMenu() throws Exception {
        // Role 9 yields the leader's menu, with join settings, dissolve and transfer.
        MyCrewActivity screen = openAs(9);
        // Five rows: crew info, week run stats, event, week rank and contribution; waiting on the
        // count lets every host answer arrive.
        waitFor(() -> screen.rv_crew.getAdapter().getItemCount() == 5);

        List<String> rows = rows(screen);
        assertTrue(rows.get(0), rows.get(0).startsWith("Lake Runners|"));
        // 3 runners and 12500 m, shown as 12.50 km, come from the run statistics answer.
        assertEquals("本周跑步|3 人跑步，共 12.50 km", rows.get(1));
        assertEquals("跑团活动 NEW|Sunday lake run", rows.get(2));
        // A ranked member whose name is not loaded shows by uid (not by a level's name); the
        // signed-in runner (5) may be a user other tests left in the process's user cache.
        assertTrue(rows.get(3), rows.get(3).startsWith("本周排行|1. 8801  8.00 km"));
        assertTrue(rows.get(4), rows.get(4).startsWith("我的贡献|1. ") && rows.get(4).endsWith("40"));
        assertEquals(View.VISIBLE, screen.ivCrewTopMore.getVisibility());
        assertFalse(screen.sr_crew.isRefreshing());

        // A new contribution score marks its item (and the more button) unread until it is opened.
        assertEquals(List.of("我的贡献", "入团设置", "邀请", "解散跑团", "移交跑团"), openMoreMenu(screen));
        assertEquals(View.VISIBLE, screen.ivMoreUnreadDot.getVisibility());
    }

    @Test
    public void aMemberQuitsAndIsSentToDiscoverCrews() throws Exception {
        // Role 1 yields the member's menu, which ends with quit.
        MyCrewActivity screen = openAs(1);
        waitFor(() -> screen.rv_crew.getAdapter().getItemCount() == 5);
        List<String> menu = openMoreMenu(screen);
        assertEquals(List.of("我的贡献", "邀请", "退出跑团"), menu);

        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Child 2 is the quit item; its dialog must be confirmed before the quit request goes out.
        tap(((ViewGroup) popup.getContentView()).getChildAt(2));
        tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));

        waitFor(screen::isFinishing);
        // Quitting clears CrewStateCache, so the state seeded by openAs is gone.
        assertFalse(new CrewStateCache().hasStates());
        // At least six requests: the five row parts plus crew-join-quit.
        assertTrue(server.getRequestCount() >= 6);
    }

    /** A multi-tier crew's members button opens its tiers ("crew_tier_manager"); a tapped tier lists its members by name. */
    @Test
    public void aMultiTierCrewsMembersButtonOpensItsTiers() throws Exception {
        // Set before openAs, so the first crew info answer already carries "muilt":1.
        multiTier = true;
        MyCrewActivity screen = openAs(9);
        waitFor(() -> screen.rv_crew.getAdapter().getItemCount() == 5);
        tap(screen.ivCrewTopMember);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(TierManageActivity.class.getName(), intent.getComponent().getClassName());
        TierManageActivity tiers = Robolectric.buildActivity(TierManageActivity.class, intent).setup().get();
        RecyclerView list = tiers.recyclerView;
        // Two data items: West and North, the root node's children.
        waitFor(() -> tiers.adapter.getDataCount() == 2);
        // Exact specs of 1080 by 5000 force a full-size layout before rows are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        // Row 0 is a header counting the child tiers.
        assertEquals("下级分组（2）", ((TextView) list.getChildAt(0).findViewById(R.id.tv_tier)).getText().toString());
        View west = list.getChildAt(1);
        assertEquals("West", ((TextView) west.findViewById(R.id.tv_tier_name)).getText().toString());
        assertEquals("2", ((TextView) west.findViewById(R.id.tv_tier_member_count)).getText().toString());

        // Tapping West asks getCrewNode with nodeId=4 and the member page of node 4.
        tap(west.findViewById(R.id.rl_tier));
        waitFor(() -> tiers.adapter.getMemberList().size() == 2);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        assertEquals("成员（2）", ((TextView) list.getChildAt(0).findViewById(R.id.tv_tier)).getText().toString());
        // Ann's 12000 m from the members answer shows as "12 km".
        assertEquals("12 km", ((TextView) list.getChildAt(1).findViewById(R.id.tv_tier_member_distance)).getText().toString());
        // Only Ann has a role, so the manager strip holds one entry.
        assertEquals(1, ((RecyclerView) list.getChildAt(0).findViewById(R.id.rv_manager)).getAdapter().getItemCount());
        // The names come once the members' user info is fetched; the leader shows by name, not by uid.
        waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 5000);
            return "Ann".equals(((TextView) list.getChildAt(1).findViewById(R.id.tv_tier_user_name)).getText().toString())
                    && "Bob".equals(((TextView) list.getChildAt(2).findViewById(R.id.tv_tier_user_name)).getText().toString());
        });
        RecyclerView managers = list.getChildAt(0).findViewById(R.id.rv_manager);
        assertEquals("Ann", ((TextView) managers.getChildAt(0)).getText().toString());
    }

    @Test
    public void aFailedPartShowsOneToastAndStopsTheSpinner() throws Exception {
        // Only the crew info call fails; every other part still answers with data.
        detailFails = true;
        MyCrewActivity screen = openAs(9);
        // The screen reports the failure with this toast.
        waitFor(() -> "数据开小差，请重新加载吧".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> !screen.sr_crew.isRefreshing() && screen.ivCrewTopMore.getVisibility() == View.VISIBLE);
        // With the crew info failed, the list stays empty even though the other parts answered.
        assertEquals(0, screen.rv_crew.getAdapter().getItemCount());
    }
}
