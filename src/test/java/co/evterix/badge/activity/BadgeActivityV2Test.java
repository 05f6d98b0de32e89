package co.evterix.badge.activity;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.badge.data.BadgeDao;
import app.badge.data.BadgeTipsManager;
import app.badge.share.BadgeWallPresenter;
import app.core.LoginUserHolder;
import app.progress.NoOpProgressView;
import badge.model.EmptyBadgeMarker;
import badge.ui.EmptyBadgeDataCallback;
import co.evterix.badge.widget.dialog.BadgeTipsDialog;
import app.util2.ServerConfig;
import co.evterix.badge.R;
import co.evterix.badge.ui.BadgesAdapterV2;
import co.evterix.badge.ui.vh.BadgeBaseVH;
import com.grouter.GRouter;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The badge wall ("badge_wall"): the server's badge types become the tabs, and a user whose series
 * of badges is complete is told so once.
 */
@RunWith(RobolectricTestRunner.class)
public class BadgeActivityV2Test {
    private final MockWebServer server = new MockWebServer();
    private int acquired = 3;
    /** Each refresh of the badges posts its marker twice: once they are stored, and once its screen has the answer. */
    private final AtomicInteger refreshMarkers = new AtomicInteger();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBadgesRefreshed(EmptyBadgeMarker marker) {
        refreshMarkers.incrementAndGet();
    }

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/badge/getBadgeTypeTabSort")) {
                    return ok("[{\"badgeType\":1,\"firstType\":1,\"badgeTypeName\":\"Races\"},{\"badgeType\":2,\"firstType\":2,\"badgeTypeName\":\"Distance\"}]");
                }
                if (path.startsWith("/badge/getBadgeSecondTypeList")) {
                    return ok("[{\"secondType\":5,\"firstType\":2,\"secondTypeName\":\"Kilometres\"}]");
                }
                if (path.startsWith("/badge/getALLBadgeList")) {
                    StringBuilder badges = new StringBuilder("[");
                    for (int i = 0; i < 4; i++) {
                        badges.append(i == 0 ? "" : ",").append("{\"uid\":5,\"badgeId\":").append(100 + i)
                                .append(",\"type\":2,\"secondType\":5,\"title\":\"").append(i + 1)
                                .append(" km\",\"isAcquire\":").append(i < acquired).append('}');
                    }
                    return ok(badges.append(']').toString());
                }
                return ok("[]");
            }
        });
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
        LoginUserHolder.getInstance().uid = 5;
        new BadgeTipsManager().setTipsShown(false);   // the tip's flag is kept on the device: an earlier wall may have set it
        new BadgeDao().deleteBadges(5);   // and the stored badges: the other case's sync would already answer the wait below
        new BadgeDao().clearTypeCache(5);
        EventBus.getDefault().register(this);
    }

    private static MockResponse ok(String data) {
        return new MockResponse().setBody("{\"ret\":0,\"data\":" + data + "}");
    }

    @After
    public void stop() throws Exception {
        LoginUserHolder.getInstance().uid = 0;
        EventBus.getDefault().unregister(this);
        server.shutdown();
    }

    /** The wall draws first from the stored badges; the tip comes with the server's answer after that: wait for the answers. */
    private void waitForRefreshes(int count) throws Exception {
        waitFor(() -> refreshMarkers.get() >= 2 * count);
    }

    /** The launch syncs the user's badges into the phone's store, which the wall reads first. */
    private static void syncAtLaunch() throws Exception {
        new BadgeWallPresenter(new EmptyBadgeDataCallback(), new NoOpProgressView()).refreshBadges(5, true);
        // The types and the badges are stored one after the other: wait for both, as the wall reads them first.
        waitFor(() -> new BadgeDao().getBadgeTypes(5).size() == 2 && new BadgeDao().getBadgesByIds(5, java.util.Arrays.asList(100, 101, 102, 103)).size() == 4);
    }

    private static BadgeActivityV2 open() {
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://badge_wall?uid=5");
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(BadgeActivityV2.class, intent).setup().get();
    }

    /** The rows that a page of the wall makes for its badges, as its list makes them: the badge cells that show. */
    private static int shownBadges(BadgeActivityV2 wall, int page) {
        BadgesAdapterV2 rows = wall.adapter.adapters[page];
        RecyclerView list = wall.adapter.recyclerViews[page].recyclerView;
        List<View> cells = new ArrayList<>();
        for (int i = 0; i < rows.getItemCount(); i++) {
            BadgeBaseVH row = rows.createViewHolder(list, rows.getItemViewType(i));
            rows.bindViewHolder(row, i);
            collect(row.itemView, cells);
        }
        return cells.size();
    }

    private static void collect(View view, List<View> cells) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view.getId() == R.id.rl_badge_wall) cells.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), cells);
        }
    }

    private static List<AlertDialog> tips() {
        List<AlertDialog> tips = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof BadgeTipsDialog) {
                tips.add((AlertDialog) dialog);
            }
        }
        return tips;
    }

    @Test
    public void showsTheTypesAndTellsOfACompleteSeriesOnce() throws Exception {
        syncAtLaunch();
        BadgeActivityV2 wall = open();
        waitFor(() -> wall.ll_badge_types.getChildCount() == 2);
        waitForRefreshes(2);   // the launch's and the wall's
        assertEquals(2, wall.adapter.getCount());
        assertEquals(4, shownBadges(wall, 1));   // the Distance page: its four badges, three a row
        assertEquals(1, tips().size());
        assertTrue(tips().get(0).isShowing());
        assertEquals("你已集齐一个系列的勋章，点开系列可以分享整套勋章", shadowOf(tips().get(0)).getMessage().toString());

        BadgeActivityV2 again = open();
        waitFor(() -> again.ll_badge_types.getChildCount() == 2);
        waitForRefreshes(3);
        assertEquals(1, tips().size());
    }

    @Test
    public void twoBadgesOfASeriesAreNoCompleteSeries() throws Exception {
        acquired = 2;
        syncAtLaunch();
        BadgeActivityV2 wall = open();
        waitFor(() -> wall.ll_badge_types.getChildCount() == 2);
        waitForRefreshes(2);
        assertEquals(0, tips().size());
    }
}
