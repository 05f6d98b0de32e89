/*
 * Tests the user page against a MockWebServer whose user answer is built from mutable fields (uid,
 * nick, verType) or replaced whole by an error answer. The server records every path and each
 * follow request body. The signed-in uid is 5 before each test and reset to 0 after, so the page
 * for uid 7 is someone else's unless a test signs in as 7. Each test opens the page through its
 * router URL and polls with waitFor for the header views the server fills. It then checks the
 * follow flow, the brand redirect, editing one's own profile, closing on a failed lookup, and the
 * settings menu.
 */
package co.evterix.middleware.activity.user;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.tap;
import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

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
import co.evterix.app.db.MyInfo;
import co.evterix.middleware.R;
import co.evterix.middleware.activity.account.ProfileEditActivity;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The user page ("user"): the head shows the user the server gives, with the follow counts and
 * status, and follows; a brand's page goes on to the brand screen.
 */
@RunWith(RobolectricTestRunner.class)
public class UserActivityV2Test {
    private final MockWebServer server = new MockWebServer();
    /**
     * The dispatcher runs on the server's thread while the test reads on its own thread, hence the
     * copy-on-write lists and volatile fields.
     */
    private final List<String> follows = new CopyOnWriteArrayList<>();
    private volatile String verType = "0";
    private volatile int uid = 7;
    /**
     * When set, this replaces the whole user.aspx answer, which is how a test makes the lookup
     * fail.
     */
    private volatile String userAnswer = null;
    private volatile String nick = "Seven";
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                // This check runs before the normal answer, so a set userAnswer always wins.
                if (path.contains("user.aspx") && userAnswer != null) {
                    return new MockResponse().setBody(userAnswer);
                }
                if (path.contains("user.aspx")) {
                    // The same uid and nick appear under both user and data. verType goes in
                    // unquoted, so "2" becomes a number.
                    return new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"user\":{\"uid\":" + uid + ",\"nick\":\"" + nick + "\","
                            + "\"gender\":1,\"verType\":" + verType + ",\"province\":\"Guangdong\",\"city\":\"Shenzhen\",\"allmeter\":42195},"
                            + "\"data\":{\"uid\":" + uid + ",\"nick\":\"" + nick + "\",\"user\":{}}}");
                }
                if (path.startsWith("/follow/total")) {
                    return new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":{\"followTotal\":3,\"fansTotal\":10}}");
                }
                // This check must come before the /follow/follow branch, which is a prefix of this
                // path and would otherwise swallow these requests. The value -1 is what the page
                // shows with the follow label.
                if (path.startsWith("/follow/follow-status")) {
                    return new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":{\"followStatus\":-1}}");
                }
                if (path.startsWith("/follow/follow")) {
                    // Only real follow calls reach here; each body is recorded so the test can
                    // check which uid was followed.
                    follows.add(request.getBody().readUtf8());
                    return new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":{\"followStatus\":0}}");
                }
                return new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":null}");
            }
        });
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
        // Signed in as uid 5, so the page for uid 7 is another user's.
        LoginUserHolder.getInstance().uid = 5;
    }

    @After
    public void stop() throws Exception {
        // Resetting to 0 keeps a test's signed-in uid from leaking into the next test.
        LoginUserHolder.getInstance().uid = 0;
        server.shutdown();
    }

    private UserActivityV2 openUserPage() {
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://user?uid=" + uid);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(UserActivityV2.class, intent).setup().get();
    }

    @Test
    public void theHeadShowsTheUserAndAFollowCountsAsAFan() throws Exception {
        UserActivityV2 activity = openUserPage();
        UserHeaderVH head = activity.headerViewHolder;

        waitFor(() -> "Seven".contentEquals(head.tv_name.getText()));
        assertEquals("Guangdong Shenzhen", head.tv_location.getText().toString());
        // allmeter 42195 is shown in kilometres to two decimals, giving "42.20".
        assertEquals("42.20", head.tv_distance.getText().toString());
        waitFor(() -> "10".contentEquals(head.tv_fans.getText()));
        assertEquals("3", head.tv_follow.getText().toString());
        waitFor(() -> activity.getString(R.string.feed_follow).contentEquals(head.btn_follow.getText()));
        assertEquals(View.VISIBLE, head.layout_follow.getVisibility());
        assertEquals(View.GONE, head.layout_edit_profile.getVisibility());

        tap(head.btn_follow);

        waitFor(() -> follows.size() == 1);
        // The follow request body must name the followed uid, 7.
        assertTrue(follows.get(0), follows.get(0).contains("7"));
        waitFor(() -> activity.getString(R.string.feed_following).contentEquals(head.btn_follow.getText()));
        // The server's total still says 10 fans, so the 11 comes from the page adding one after
        // the follow succeeds.
        waitFor(() -> "11".contentEquals(head.tv_fans.getText()));
    }

    @Test
    public void aBrandsPageGoesOnToTheBrandScreen() throws Exception {
        // Another uid: the users loaded are kept for the process, and this one is a brand.
        uid = 8;
        verType = "2";
        UserActivityV2 activity = openUserPage();

        // A brand user's page finishes itself and starts the brand screen in its place.
        waitFor(activity::isFinishing);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The brand screen gets the same uid.
        assertEquals("8", String.valueOf(next.getExtras().get("uid")));
    }

    @Test
    public void onesOwnPageEditsTheProfileAndAsksNoFollowStatus() throws Exception {
        // Signing in as the page's own uid turns it into one's own page.
        LoginUserHolder.getInstance().uid = 7;
        UserActivityV2 activity = openUserPage();
        UserHeaderVH head = activity.headerViewHolder;

        waitFor(() -> "Seven".contentEquals(head.tv_name.getText()));
        waitFor(() -> "10".contentEquals(head.tv_fans.getText()));
        assertEquals(View.VISIBLE, head.layout_edit_profile.getVisibility());
        assertEquals(View.GONE, head.layout_follow.getVisibility());
        // Every recorded path is checked, proving one's own page never asks for a follow status.
        for (String path : paths) {
            assertFalse(path, path.startsWith("/follow/follow-status"));
        }
        // Earlier started intents are cleared, so the next one read is the one the edit tap
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tap(head.layout_edit_profile);
        assertEquals(ProfileEditActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onesOwnPageShowsTheProfileAgainOnceTheEditorHasLoadedIt() throws Exception {
        LoginUserHolder.getInstance().uid = 7;
        // A local profile is saved for the editor to start from.
        MyInfo.getInstance().save("{\"uid\":7,\"nick\":\"Seven\",\"gender\":1}");
        UserActivityV2 activity = openUserPage();
        UserHeaderVH head = activity.headerViewHolder;
        waitFor(() -> "Seven".contentEquals(head.tv_name.getText()));

        // The editor loads one's info again (MyInfoPresenter), whose event the page listens for.
        nick = "Seventy";
        tap(head.layout_edit_profile);
        // Building the editor runs its load. That load reaches user.aspx, which now answers with
        // the nick Seventy, and the page picks it up through the editor's event.
        Robolectric.buildActivity(ProfileEditActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();

        waitFor(() -> "Seventy".contentEquals(head.tv_name.getText()));
    }

    @Test
    public void aUserTheServerCannotGiveClosesThePage() throws Exception {
        // A ret 1 answer with no user makes the lookup fail.
        userAnswer = "{\"ret\":1,\"msg\":\"no such user\"}";
        UserActivityV2 activity = openUserPage();

        waitFor(activity::isFinishing);
    }

    @Test
    public void theSettingsOpenTheUserSettingsWithTheFollowStatus() throws Exception {
        UserActivityV2 activity = openUserPage();
        waitFor(() -> activity.getString(R.string.feed_follow).contentEquals(activity.headerViewHolder.btn_follow.getText()));

        // The settings item is on the page's toolbar, the screen's action bar.
        Menu menu = activity.getToolbar().getMenu();
        // The menu is filled after setup, so the test waits until its one item exists.
        waitFor(() -> menu.size() == 1);
        MenuItem settingsItem = menu.getItem(0);
        assertEquals("设置", settingsItem.getTitle().toString());
        assertTrue(activity.onOptionsItemSelected(settingsItem));

        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("co.evterix.user.activity.UserInfoSettingActivity", settings.getComponent().getClassName());
        assertEquals("7", String.valueOf(settings.getExtras().get("uid")));
        // The settings screen gets the follow status the server gave, -1, together with the page's
        // uid.
        assertEquals("-1", String.valueOf(settings.getExtras().get("followStatus")));
    }
}
