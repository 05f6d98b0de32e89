/*
 * Tests the user module as reached through ProviderRegistry: the post screen's login check, which
 * depends on the real-name status kept in RealNameCache, an unbind event on EventBus, the refresh
 * of a list of users through UserService, and a lookup by nick. The API base points at a
 * MockWebServer. Tests that write to UserInfoDao remove those uids from both its database and its
 * cache in finally, since the DAO instance outlives each test.
 */
package co.evterix.user.provider;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.grouter.GRouter;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.middleware.provider.ProviderRegistry;
import app.middleware.provider.UserService2;
import app.misc.BindAction;
import app.user.cache.RealNameCache;
import app.user.dao.UserInfoDao;
import app.util2.ServerConfig;
import co.evterix.app.domain.UserInfo;
import co.evterix.feed.activity.post.PostFeedActivityV2;
import co.evterix.feed.service.PostFeedService;
import co.evterix.user.service.UserService;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The user module as the program's start registers it (InitProtocolProvider), answering the login check of the post screen.
 */
@RunWith(RobolectricTestRunner.class)
public class UserProviderTest {
    private final MockWebServer server = new MockWebServer();
    private Application app;

    @Before
    public void startTheServer() throws Exception {
        // Kept in a field so openPostScreen and the tests read started activities and services
        // from the same shadow application.
        app = RuntimeEnvironment.getApplication();
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private PostFeedActivityV2 openPostScreen() {
        // The route carries text=hello so the screen has something to post.
        GRouter.getInstance().startActivity(app, "priradex://feed_post_v2?text=hello");
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(PostFeedActivityV2.class, intent).setup().get();
    }

    /** Without a bound phone, a tap on post opens the bind dialog and sends nothing; once the bind is confirmed, the same tap starts the post. */
    @Test
    public void thePostWaitsForABoundPhone() {
        // Stored before opening so the screen's first check sees the unverified state.
        new RealNameCache().saveRealNameStatus(RealNameCache.STATUS_UNVERIFIED);
        PostFeedActivityV2 screen = openPostScreen();

        screen.tv_post.performClick();
        // Idling the main looper runs posted work, so the dialog and any service start become
        // visible to the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // No started service means the post was not sent.
        assertNull(shadowOf(app).getNextStartedService());

        // Marks the status verified through the provider's UI hook; the same button then starts
        // PostFeedService.
        ProviderRegistry.getUser().getUserUi().onRealNameVerified(true);
        screen.tv_post.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(PostFeedService.class.getName(), started.getComponent().getClassName());
    }

    /** An unbind (BindAction 2) clears the stored binding, so the next check asks again. */
    @Test
    public void anUnbindMakesTheCheckAskAgain() {
        new RealNameCache().saveRealNameStatus(RealNameCache.STATUS_VERIFIED);
        PostFeedActivityV2 screen = openPostScreen();
        UserService2 users = ProviderRegistry.getUser();
        assertTrue(users.checkLogin(screen));

        // Posted on the default bus; idling lets a main-thread subscriber handle it before the
        // check runs again.
        EventBus.getDefault().post(new BindAction(screen, BindAction.BIND_TYPE_1, BindAction.ACTION_2));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(users.checkLogin(screen));
    }

    /** A crew screen's refresh of its members (refreshUsers) runs in UserService, which fetches them again and keeps them. */
    @Test
    public void aRefreshFetchesTheUsersAgainAndKeepsThem() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":[{\"uid\":801,\"nick\":\"Ann\"},{\"uid\":802,\"nick\":\"Bo\"}]}"));
        List<Integer> uids = Arrays.asList(801, 802);
        UserInfoDao users = UserInfoDao.getInstance();
        try {
            // refreshUsers only starts UserService; building the service from the recorded intent
            // and calling startCommand makes the fetch actually run.
            ProviderRegistry.getUser().refreshUsers(uids);
            Robolectric.buildService(UserService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);

            RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
            assertTrue(request.getPath().endsWith("/user/info/list"));
            // The fetched users are cached off the test thread, so the test waits until 801 holds
            // its nick.
            waitFor(() -> users.isCached(801) && "Ann".equals(users.getCachedUser(801).getNick()));
            // Dropping 802 from the cache forces loadUsers to read it from storage, showing the
            // refresh also persisted it.
            users.removeCachedUser(802);
            assertEquals("Bo", users.loadUsers(Arrays.asList(802)).get(0).getNick());
        } finally {
            users.deleteUsersByUids(uids);
            users.removeCachedUser(801);
            users.removeCachedUser(802);
        }
    }

    /** A nick that only the database holds (not the cache) finds its user. */
    @Test
    public void aNickThatOnlyTheDatabaseHoldsFindsItsUser() {
        UserInfoDao users = UserInfoDao.getInstance();
        UserInfo cy = new UserInfo(803);
        cy.nick = "Cy";
        try {
            // updateUser writes the user, and removing it from the cache leaves the database as
            // the only place getUser can find Cy.
            users.updateUser(cy);
            users.removeCachedUser(803);
            assertEquals(803, ProviderRegistry.getUser().getUser("Cy").getUid());
        } finally {
            users.deleteUsersByUids(Arrays.asList(803));
            users.removeCachedUser(803);
        }
    }
}
