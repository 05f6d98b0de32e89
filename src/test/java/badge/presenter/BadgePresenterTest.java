package badge.presenter;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.badge.data.BadgeDao;
import app.core.LoginUserHolder;
import app.links.RunFinishHelper;
import app.middleware.provider.ProviderRegistry;
import app.util2.ServerConfig;
import badge.model.PopupBadgeIdsHolder;
import common.base.core.manager.RedDotManager;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * Badges acquired on a run: once a run is done (red dot 1001), the run-finish helper asks the
 * "badge" provider for the badges acquired since the last ones kept; the new one is stored on the
 * phone and its id is offered for the popup; the run's dot is spent.
 */
@RunWith(RobolectricTestRunner.class)
public class BadgePresenterTest {
    private final MockWebServer server = new MockWebServer();
    private final List<List<Integer>> popups = new ArrayList<>();

    @Subscribe
    public void onPopup(PopupBadgeIdsHolder holder) {
        popups.add(holder.getPopupBadgeIds());
    }

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
        LoginUserHolder.getInstance().uid = 5;
        new BadgeDao().deleteBadges(5);
        RedDotManager.reset();
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() throws Exception {
        EventBus.getDefault().unregister(this);
        new BadgeDao().deleteBadges(5);
        RedDotManager.reset();
        LoginUserHolder.getInstance().uid = 0;
        server.shutdown();
    }

    @Test
    public void aBadgeAcquiredOnARunIsKeptAndOffered() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":[{\"uid\":5,\"badgeId\":200,\"type\":2,"
                + "\"title\":\"10 km\",\"isAcquire\":true,\"createtime\":" + now + "}]}"));

        RunFinishHelper.getInstance().showPendingDialogs();
        waitFor(() -> !popups.isEmpty());

        assertEquals("/badge/getBadgeListByUpdateTime", server.takeRequest().getPath());
        assertEquals(Collections.singletonList(200), popups.get(0));
        assertEquals(1, ProviderRegistry.getBadge().getBadgeCount());
        // The dot is spent: the next pending-dialog check asks nothing more.
        assertFalse(RedDotManager.getInstance().hasRedDot(1001));
    }
}
