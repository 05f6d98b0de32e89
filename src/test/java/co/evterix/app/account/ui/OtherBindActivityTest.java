/*
 * Gives the phone-binding screen a WeChat platform name and its sign-in data, types a phone, and
 * lets a local MockWebServer answer the code request with success. The test checks that Next waits
 * for a phone, that the number goes out with the 86 prefix, and that the login screen then starts
 * carrying both the phone and the platform.
 */
package co.evterix.app.account.ui;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.tap;
import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import app.util2.ServerConfig;
import co.evterix.app.R;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** A third-party sign-in without a phone: the phone gets a code, then the login screen takes over. */
@RunWith(RobolectricTestRunner.class)
public class OtherBindActivityTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void thePhoneGetsACodeAndTheLoginGoesOnWithIt() throws Exception {
        // The third-party data travels as a raw JSON string extra next to the platform name.
        Intent intent = new Intent().putExtra("platform", "weixin").putExtra("otherJson", "{\"openid\":\"o-1\"}");
        OtherBindActivity activity = Robolectric.buildActivity(OtherBindActivity.class, intent).setup().get();
        // Next starts disabled because the phone field is empty.
        assertFalse(activity.btnNext.isEnabled());
        ((EditText) activity.findViewById(R.id.edt_phone)).setText("13800000000");
        assertTrue(activity.btnNext.isEnabled());

        // An empty data object with ret 0 is the success answer the screen must accept before
        // moving on.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":{}}"));
        tap(activity.btnNext);
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8().contains("phoneNumber=86-13800000000"));
        // The login screen starts only after the server's answer comes back, so the test polls for
        // the started intent before taking it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals("13800000000", login.getStringExtra("phone"));
        assertEquals("weixin", login.getStringExtra("platform"));
    }
}
