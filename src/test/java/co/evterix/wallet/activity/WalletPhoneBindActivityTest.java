/*
 * Drives the phone-bind screen end to end against a local MockWebServer, whose root URL is saved
 * as the API server before each test. Each test opens the screen through its router URL, fills its
 * fields, taps its buttons, then checks the form bodies the screen posted and what the screen did
 * with the answers. The first test follows a code send and a successful bind through to the result
 * intent. The second shows that a refused bind keeps the screen open and shows the server's
 * message.
 */
package co.evterix.wallet.activity;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.tap;
import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.grouter.GRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import app.util2.ServerConfig;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Binding the wallet's phone: a code to the number typed, then the bind, which hands the phone back. */
@RunWith(RobolectricTestRunner.class)
public class WalletPhoneBindActivityTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets its own server. Responses
     * a test enqueues are served to incoming requests in the order they were queued.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.start();
        // The screen's requests go to whatever API server is configured and saved, so this has to
        // run before open() builds the activity.
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        // Shutting the server down after every test releases its port for the next test's server.
        server.shutdown();
    }

    /**
     * The router turns the URL into an intent and starts it on the application, but Robolectric
     * only records that start. The recorded intent is taken back and used to build the activity
     * through create, start and resume.
     */
    private WalletPhoneBindActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://wallet_phone_bind");
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(WalletPhoneBindActivity.class, intent).setup().get();
    }

    @Test
    public void aCodeGoesToTheNumberWithItsCountryCodeAndTheBoundPhoneIsHandedBack() throws Exception {
        WalletPhoneBindActivity activity = open();
        // The code button stays off while the phone field is empty, and typing the 11 digits
        // switches it on.
        assertFalse(activity.verifyCodeHolder.btn_verify_code.isEnabled());
        activity.edt_phone.setText("13800000000");
        assertTrue(activity.verifyCodeHolder.btn_verify_code.isEnabled());

        // The answer is queued before the tap so the send request finds it; takeRequest then
        // blocks for up to 5 seconds until the request arrives.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"msg\":\"sent\",\"data\":null}"));
        tap(activity.verifyCodeHolder.btn_verify_code);
        RecordedRequest send = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue(send.getPath().endsWith("/wallet/sendVerifyCode"));
        // The typed 13800000000 is sent as 86-13800000000, with the country code and a hyphen in
        // front, along with type=1.
        assertEquals("mobile=86-13800000000&type=1", send.getBody().readUtf8());
        // After a successful send the button's text changes to its waiting text, and the button
        // stays disabled while that text shows.
        waitFor(() -> activity.verifyCodeHolder.btn_verify_code.getText().toString().startsWith("请稍候"));
        assertFalse(activity.verifyCodeHolder.btn_verify_code.isEnabled());

        // Commit needs a code as well as the number, so it only turns on once the six digits are
        // typed.
        assertFalse(activity.verifyCodeHolder.btn_commit.isEnabled());
        activity.verifyCodeHolder.edt_sms_verify_code.setText("123456");
        assertTrue(activity.verifyCodeHolder.btn_commit.isEnabled());
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":\"ok\"}"));
        tap(activity.verifyCodeHolder.btn_commit);
        RecordedRequest bind = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue(bind.getPath().endsWith("/wallet/bind"));
        // The bind posts the same prefixed number together with the typed code.
        assertEquals("mobile=86-13800000000&verifyCode=123456", bind.getBody().readUtf8());
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The bound phone comes back in its prefixed form, under the extra key exactly as spelled
        // here.
        assertEquals("86-13800000000", shadowOf(activity).getResultIntent().getStringExtra("moblie"));
        activity.verifyCodeHolder.resetVerifyButton();
    }

    @Test
    public void aRefusedBindShowsTheServersMessageAndStays() throws Exception {
        WalletPhoneBindActivity activity = open();
        activity.edt_phone.setText("13800000000");
        activity.verifyCodeHolder.edt_sms_verify_code.setText("000000");
        // A ret of 1 marks the refusal, and its msg is the text the screen is expected to show.
        server.enqueue(new MockResponse().setBody("{\"ret\":1,\"msg\":\"验证码错误\",\"data\":null}"));
        // No code was sent in this test; a typed number and a typed code are enough for commit to
        // post the bind.
        tap(activity.verifyCodeHolder.btn_commit);
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS).getPath().endsWith("/wallet/bind"));
        View error = activity.findViewById(co.evterix.wallet.R.id.layout_phone_error_msg);
        // The error row appears asynchronously once the answer is handled, so the test waits for
        // it instead of checking right away.
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("验证码错误", ((android.widget.TextView) activity.findViewById(co.evterix.wallet.R.id.tv_phone_error_msg)).getText().toString());
        assertFalse(activity.isFinishing());
    }
}
