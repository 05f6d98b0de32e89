/*
 * Exercises the two-step phone change: the old number, stored in MyInfo and handed to
 * BindInfoHolder before launch, is shown and verified with a one-time code, then the second tab's
 * fragment binds a new number. Requests go to a MockWebServer whose responses are queued in the
 * order the taps consume them. The test ends by reading the new number back from the activity's
 * result intent.
 */
package co.evterix.user.activity.bind;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.tap;
import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.grouter.GRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import app.util2.BindInfoHolder;
import app.util2.ServerConfig;
import co.evterix.app.R;
import co.evterix.app.db.MyInfo;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class ChangeBindPhoneActivityTest {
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
    public void theOldPhoneIsVerifiedThenTheNewOneIsBound() throws Exception {
        // Both must be set before the activity is built, since the old number is expected on
        // screen right after setup.
        MyInfo.getInstance().setCell("86-13800000000");
        BindInfoHolder.setBindInfo(MyInfo.getInstance());
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://change_bind_phone");
        Intent intent = shadowOf(app).getNextStartedActivity();
        ChangeBindPhoneActivity activity = Robolectric.buildActivity(ChangeBindPhoneActivity.class, intent).setup().get();
        assertEquals("86-13800000000", ((TextView) activity.findViewById(R.id.tv_old_phone)).getText().toString());

        ((EditText) activity.findViewById(R.id.edt_old_code)).setText("1111");
        // The verify reply carries an object in data, unlike the string data of the bind reply
        // queued later.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":{}}"));
        tap(activity.findViewById(R.id.btn_old_next));
        // The old number and its code travel in the URL query rather than in a body.
        assertEquals("/validate/otp?cellNumber=86-13800000000&oneTimePassword=1111",
                server.takeRequest(5, TimeUnit.SECONDS).getPath());
        // The switch to the second tab follows the handled reply, so the test waits for it instead
        // of asserting at once.
        waitFor(() -> activity.tabs[1].isSelected());
        assertTrue(activity.bindNewPhoneFragment.isVisible());

        ((EditText) activity.findViewById(R.id.edt_input_phone)).setText("13900000000");
        ((EditText) activity.findViewById(R.id.edt_input_code)).setText("2222");
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":\"\"}"));
        tap(activity.findViewById(R.id.btn_bind_new_phone));
        // 13900000000 is sent as 86-13900000000, the same country prefix the first step used.
        assertEquals("option=bind&type=cell&cellNumber=86-13900000000&cellVerificationCode=2222",
                server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8());
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The caller receives the new full number under the phone extra.
        assertEquals("86-13900000000", shadowOf(activity).getResultIntent().getStringExtra("phone"));
    }
}
