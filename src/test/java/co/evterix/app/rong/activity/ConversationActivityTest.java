/*
 * Covers opening a conversation from a user's page once the messages consent is in place. Each
 * test points the API at a mock server that answers only user lookups, clears any stored consent
 * and logs in as uid 5. One test gives consent through the consent dialog. The other runs under an
 * application subclass that keeps the consent from the start. Both then go through
 * openChatWithSeven, which opens user 7's page, taps chat and checks the conversation Intent and
 * the title of the screen it opens.
 */
package co.evterix.app.rong.activity;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.tap;
import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.grouter.GRouter;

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
import app.util2.AppContext;
import app.util2.ServerConfig;
import co.evterix.app.R;
import co.evterix.app.TestMyApplication;
import co.evterix.base.privacy.FuncPrivacyHelper;
import co.evterix.middleware.activity.user.UserActivityV2;
import co.evterix.middleware.activity.user.UserHeaderVH;
import io.rong.imkit.utils.RouteUtils;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A chat: once the messages consent is given (which starts push and the IM), the chat button on a
 * user's page opens the conversation with that user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.umeng", "com.taobao", "com.alibaba", "org.android", "anet", "anetwork"})
public class ConversationActivityTest {
    // Each test gets its own server; it is started in start and shut down in stop.
    private final MockWebServer server = new MockWebServer();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        // The dispatcher answers by path instead of a queue: any path containing "user.aspx" gets
        // user 7 named "Seven", and every other request gets 404, so only the user lookup
        // succeeds.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().contains("user.aspx")) {
                    return new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"user\":{\"uid\":7,\"nick\":\"Seven\",\"gender\":1}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
        // Clears any stored consent, so a test that needs consent must grant it itself or run
        // under Relaunched.
        FunctionAgreement.clearAgreement();
        // The logged-in user is 5, a different user from the page's 7, so the page is someone
        // else's and offers a chat; stop puts the uid back to 0.
        LoginUserHolder.getInstance().uid = 5;
    }

    @After
    public void stop() throws Exception {
        LoginUserHolder.getInstance().uid = 0;
        server.shutdown();
    }

    /** The app relaunched with the messages consent kept, and no IM left from an earlier test. */
    public static class Relaunched extends TestMyApplication {
        @Override
        public void onCreate() {
            AppContext.set(this);
            // Consent is stored before super.onCreate, so the app's own start runs as if the
            // consent had been given in an earlier launch.
            FunctionAgreement.enableFunction("func_messages");
            RouteUtils.registerActivity(RouteUtils.RongActivityType.ConversationActivity, null);
            super.onCreate();
        }
    }

    @Test
    public void theChatButtonOnAUsersPageOpensTheConversationWithThem() throws Exception {
        // A bare AppCompatActivity only hosts the consent dialog.
        Activity consent = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // False is expected while consent is missing, because the helper shows its dialog instead
        // of letting the feature go ahead.
        assertFalse(FuncPrivacyHelper.checkFuncPrivacyDialog(consent, "func_messages"));
        // Pressing the dialog's positive button gives the messages consent; the class comment says
        // this also starts push and the IM.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        openChatWithSeven();
    }

    @Test
    @Config(application = Relaunched.class)
    public void consentKeptBeforeARelaunchLetsTheChatOpen() throws Exception {
        openChatWithSeven();
    }

    private void openChatWithSeven() throws Exception {
        // The route opens user 7's page, and its recorded Intent is used to build UserActivityV2.
        GRouter.getInstance().startActivity(app, "priradex://user?uid=7");
        UserActivityV2 page = Robolectric.buildActivity(UserActivityV2.class, shadowOf(app).getNextStartedActivity()).setup().get();
        UserHeaderVH head = page.headerViewHolder;
        // The header's name appears only after the mock server answers user.aspx, so the test
        // waits for "Seven".
        waitFor(() -> "Seven".contentEquals(head.tv_name.getText()));
        // Clears starts recorded so far, so the Intent read after the tap can only come from the
        // chat button.
        shadowOf(app).clearNextStartedActivities();

        tap(head.btn_chat);

        Intent chat = shadowOf(page).getNextStartedActivity();
        // Depending on which context starts the chat, the Intent is recorded on the page's shadow
        // or on the application's, so both are checked.
        if (chat == null) chat = shadowOf(app).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("7", chat.getStringExtra("targetId"));
        ConversationActivity screen = Robolectric.buildActivity(ConversationActivity.class, chat).setup().get();
        // The conversation screen's title must show the user's nick from the mock server, not the
        // target id "7".
        assertEquals("Seven", screen.getTitle().toString());
    }
}
