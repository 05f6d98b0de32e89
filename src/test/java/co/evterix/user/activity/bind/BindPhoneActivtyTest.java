/*
 * Drives the phone-binding screen against a local MockWebServer: each test opens the activity
 * through its generated route, types into its fields, taps its buttons and then reads what the
 * server received. The first test follows the send-code then confirm sequence, where each tap
 * consumes one queued response, and ends when the screen finishes with RESULT_OK. The second
 * checks that an empty phone field stops the code request before anything reaches the network.
 */
package co.evterix.user.activity.bind;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.tap;
import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.grouter.GActivityCenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.util2.ServerConfig;
import co.evterix.app.R;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivtyTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        // The server must be started before url() is asked for, since its port is only known once
        // it listens.
        server.start();
        // The screen's requests go to the API base held in ServerConfig, so pointing it at the
        // mock server and saving routes them here.
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private BindPhoneActivty open() {
        Application app = RuntimeEnvironment.getApplication();
        // start() only records the intent on the shadow application; that recorded intent is then
        // handed to buildActivity so the activity gets the same extras as a routed launch.
        GActivityCenter.BindPhoneActivty().start(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(BindPhoneActivty.class, intent).setup().get();
    }

    @Test
    public void aPhoneIsBoundWithTheCodeThatWasSentToIt() throws Exception {
        BindPhoneActivty activity = open();
        ((EditText) activity.findViewById(R.id.edt_input_phone)).setText("13800000000");
        // Queued before the tap because the server answers requests in the order responses were
        // enqueued.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":\"\"}"));
        tap(activity.findViewById(R.id.btn_input_send_code));
        RecordedRequest send = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue(send.getPath().endsWith("/phone/getVerificationCode"));
        // The body carries 86- before the typed 13800000000, so the screen adds the country prefix
        // itself.
        assertEquals("phoneNumber=86-13800000000", send.getBody().readUtf8());
        // After a successful send the send button is disabled.
        assertEquals(false, activity.findViewById(R.id.btn_input_send_code).isEnabled());

        ((EditText) activity.findViewById(R.id.edt_input_code)).setText("4321");
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":\"\"}"));
        tap(activity.findViewById(R.id.btn_confirm));
        RecordedRequest bind = server.takeRequest(5, TimeUnit.SECONDS);
        // The bind request reuses the prefixed number from the first step, paired with the typed
        // code 4321.
        assertEquals("option=bind&type=cell&cellNumber=86-13800000000&cellVerificationCode=4321", bind.getBody().readUtf8());
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void noCodeIsAskedForWithoutAPhone() throws Exception {
        BindPhoneActivty activity = open();
        tap(activity.findViewById(R.id.btn_input_send_code));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // A null after 300 ms shows that no request arrived at all.
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS));
    }
}
