/*
 * A dispatcher serves a notification list whose single entry carries upush 1, and setup loads it
 * through NotifyParams. agreeToMessages then confirms the messages consent dialog and takes the
 * click handler from PushAgent. Each test sets the user id, clears recorded activity starts, feeds
 * the handler a custom-action message carrying a link, and reads the next started activity. The
 * order matters: the switch must be loaded and any earlier agreement cleared before the dialog is
 * used.
 */
package app.push;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.agreement.FunctionAgreement;
import app.core.LoginUserHolder;
import app.util2.PreferenceStore;
import app.util2.ServerConfig;
import co.evterix.app.R;
import co.evterix.app.db.MyInfo;
import co.evterix.app.handler.NotifyParams;
import co.evterix.base.privacy.FuncPrivacyHelper;
import co.evterix.wallet.activity.withdraw.WithdrawActivity;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Push starts once the messages consent is given; with the server's push switch on, a tapped
 * notification opens its link for a signed-in runner and sends a guest to the login.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.umeng", "com.taobao", "com.alibaba", "org.android", "anet", "anetwork"})
public class PushHelperTest {

    private final MockWebServer server = new MockWebServer();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void serveThePushSwitch() throws Exception {
        // Every request gets the same body, whatever its path. The entry starts a minute before
        // the request and ends an hour after it, so it is current; its ntf_param is a JSON string
        // holding upush 1.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                long now = System.currentTimeMillis() / 1000;
                return new MockResponse().setBody("{\"data\":[{\"ntf_id\":666666,\"ntf_starttime\":" + (now - 60)
                        + ",\"ntf_endtime\":" + (now + 3600) + ",\"ntf_param\":\"{\\\"upush\\\":1}\"}]}");
            }
        });
        server.start();
        // The server URL is saved before NotifyParams fetches, so the fetch reaches this
        // dispatcher.
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
        boolean[] loaded = {false};
        // update reports back through the callback. The one-element array lets the lambda set a
        // flag, and waitFor polls that flag so the switch is loaded before any test runs.
        NotifyParams.getInstance().update(true, () -> loaded[0] = true);
        waitFor(() -> loaded[0]);
        // Clears any stored consent so each test sees the consent dialog again.
        FunctionAgreement.clearAgreement();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /** Agrees to the messages function in its consent dialog, which starts push. */
    private UmengNotificationClickHandler agreeToMessages() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // false here goes with a consent dialog being shown, which the next line clicks.
        assertFalse(FuncPrivacyHelper.checkFuncPrivacyDialog(activity, "func_messages"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        // After the positive button is pressed, the preference store holds upush 1.
        assertEquals(1, PreferenceStore.getInstance().getInt("upush", 0));
        // The handler is read only after the agreement, since agreeing is what starts push.
        return (UmengNotificationClickHandler) PushAgent.getInstance(app).getNotificationClickHandler();
    }

    private static UMessage notification(String linkUrl) throws Exception {
        // A minimal message: after_open go_custom marks it as a custom action, and the link sits
        // in extra under linkUrl. The tests hand it straight to dealWithCustomAction.
        return new UMessage(new JSONObject().put("msg_id", "m1").put("display_type", "notification")
                .put("body", new JSONObject().put("after_open", "go_custom"))
                .put("extra", new JSONObject().put("linkUrl", linkUrl)));
    }

    @Test
    public void aSignedInRunnerTappingAPushOpensItsLink() throws Exception {
        MyInfo.getInstance().uid = 7;
        UmengNotificationClickHandler handler = agreeToMessages();
        // Drops the starts recorded by activity setup and the dialog, so the next one read comes
        // from the handler.
        shadowOf(app).clearNextStartedActivities();

        handler.dealWithCustomAction(app, notification("priradex://wallet_withdraw?withdrawAmount=300000"));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WithdrawActivity.class.getName(), started.getComponent().getClassName());
        // The link's withdrawAmount query parameter reaches the opened screen as a string extra.
        assertEquals("300000", started.getStringExtra("withdrawAmount"));
    }

    @Test
    public void aGuestTappingAPushIsSentToTheLoginInstead() throws Exception {
        MyInfo.getInstance().uid = 0;
        // uid 0 set on MyInfo makes LoginUserHolder report a guest.
        assertTrue(LoginUserHolder.isGuest());
        UmengNotificationClickHandler handler = agreeToMessages();
        shadowOf(app).clearNextStartedActivities();

        handler.dealWithCustomAction(app, notification("priradex://wallet_withdraw?withdrawAmount=300000"));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertTrue(started.getBooleanExtra("FORCE_QUIT", false));
        assertEquals(1, started.getIntExtra("avideHack", 0));
        // Only the login is started; the link's screen is not opened after it.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
