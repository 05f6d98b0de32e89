/*
 * Checks the settings screen for another runner. The screen asks the server whether that user is
 * blacklisted, loads the user when none is kept locally, and after a confirmed toggle posts the
 * user to the blacklist. One dispatcher answers by path for the whole test. It returns "not
 * blacklisted" for the check, a recorded success for the add, user 7 named Seven for user.aspx,
 * and null data for anything else. The setup also signs in uid 5 and drops uid 7 from the DAO's
 * static map and its store, so the name shown must come from the server.
 */
package co.evterix.user.activity;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.tap;
import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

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

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.core.LoginUserHolder;
import app.user.dao.UserInfoDao;
import app.util2.ServerConfig;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class UserInfoSettingActivityTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Holds each add request's body. It is written on the server's dispatcher thread and read on
     * the test thread, hence the thread-safe list.
     */
    private final List<String> blackListCalls = new CopyOnWriteArrayList<>();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // Paths are matched with contains and checked in this order, and the first match
                // wins.
                if (path.contains("userBlacklist/checkAndSync")) {
                    return new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":false}");
                }
                if (path.contains("userBlacklist/add")) {
                    // Records the add's form body so the test can check it.
                    blackListCalls.add(request.getBody().readUtf8());
                    return new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":\"\"}");
                }
                if (path.contains("user.aspx")) {
                    return new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"user\":{\"uid\":7,\"nick\":\"Seven\"}}");
                }
                // Any other request gets ret 0 with null data, so it neither fails nor carries
                // content.
                return new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":null}");
            }
        });
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
        // User 7 is neither the signed-in runner nor kept from an earlier test: the screen loads it.
        LoginUserHolder.getInstance().uid = 5;
        // Both the in-memory map and the stored rows are cleared, because either could still hold
        // user 7 from an earlier test.
        UserInfoDao.users.remove(7);
        new UserInfoDao().deleteUsersByUids(java.util.Arrays.asList(7));
    }

    @After
    public void stop() throws Exception {
        // Reset so later tests do not start signed in.
        LoginUserHolder.getInstance().uid = 0;
        server.shutdown();
    }

    @Test
    public void aConfirmedToggleAddsTheUserToTheBlackList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // followStatus=0 goes in with the uid, and the remark row is expected to be visible for
        // this user.
        GRouter.getInstance().startActivity(app, "priradex://user_setting?uid=7&followStatus=0");
        Intent intent = shadowOf(app).getNextStartedActivity();
        UserInfoSettingActivity activity = Robolectric.buildActivity(UserInfoSettingActivity.class, intent).setup().get();

        // The server says the user is not blacklisted: the toggle shows, off.
        waitFor(() -> activity.tb_set_backlist.getVisibility() == View.VISIBLE
                && activity.findViewById(co.evterix.user.R.id.pb_set_backlist).getVisibility() == View.GONE);
        // checkAndSync answered false, so the toggle starts off.
        assertFalse(activity.tb_set_backlist.isToggleOn());
        assertEquals(View.VISIBLE, activity.layout_user_setting_remark.getVisibility());
        // No user of that uid is kept here: the screen loads it from the server.
        waitFor(() -> "Seven".contentEquals(activity.tv_user_name.getText()));

        tap(activity.tb_set_backlist);
        // Tapping the toggle opens a confirm dialog, and its positive button sends the add.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        tap(dialog.getActionButton(DialogAction.POSITIVE));

        waitFor(() -> blackListCalls.size() == 1);
        // The add's form body names the target as toUid=7.
        assertEquals("toUid=7", blackListCalls.get(0));
        // Once the add has succeeded, the toggle shows on.
        waitFor(activity.tb_set_backlist::isToggleOn);
    }
}
