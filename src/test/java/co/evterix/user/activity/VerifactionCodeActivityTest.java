/*
 * Checks the account-cancel code screen. Opening it asks for a code for the bound phone, shows the
 * masked number and starts a countdown. A six-digit code with the agreement ticked then posts the
 * cancellation. The dispatcher answers the code request with success and records the body of every
 * other request in cancels, replying with cancelAnswer as data. The setup signs in uid 7 with the
 * cell 86-13800000000, so there is a bound number to send to.
 */
package co.evterix.user.activity;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.tap;
import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.core.LoginUserHolder;
import app.misc.UserIdWrapper;
import app.util2.ServerConfig;
import co.evterix.app.R;
import co.evterix.app.db.MyInfo;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class VerifactionCodeActivityTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Bodies of the requests other than the code request, in the order they arrive.
     */
    private final List<String> cancels = new ArrayList<>();
    /**
     * Each test gets a fresh instance, so this starts at 1 in every test. Tests set it to 0 to
     * make the cancel fail.
     */
    private String cancelAnswer = "1";

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only the code request is singled out, and any other path counts as a cancel
                // attempt.
                if (request.getPath().endsWith("/phone/getVerificationCode")) {
                    return new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":\"\"}");
                }
                cancels.add(request.getBody().readUtf8());
                return new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":" + cancelAnswer + "}");
            }
        });
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
        LoginUserHolder.getInstance().uid = 7;
        MyInfo.getInstance().setCell("86-13800000000");
    }

    @After
    public void stop() throws Exception {
        LoginUserHolder.getInstance().uid = 0;
        server.shutdown();
    }

    @Test
    public void aCodeGoesToTheBoundPhoneAndTheAccountIsCancelledWithIt() throws Exception {
        List<UserIdWrapper> logouts = new ArrayList<>();
        // observeForever receives posts without a lifecycle owner. The first test expects a
        // UserIdWrapper on this key once the cancel succeeds.
        LiveEventBus.get("cancel_account_logout", UserIdWrapper.class).observeForever(logouts::add);
        VerifactionCodeActivity activity = Robolectric.buildActivity(VerifactionCodeActivity.class).setup().get();
        TextView phone = activity.findViewById(R.id.tv_phone);
        // The label shows the bound number masked, and only the country code and the first three
        // digits are checked.
        waitFor(() -> phone.getText().toString().startsWith("验证码已发送至您的手机 +86-138"));
        // The send button stays disabled while the countdown runs.
        assertFalse(activity.findViewById(R.id.btn_send_verify_code).isEnabled());

        ((EditText) activity.findViewById(R.id.edt_code)).setText("123456");
        ((CheckBox) activity.findViewById(R.id.checkbox_agree)).setChecked(true);
        // Six digits and the ticked agreement enable the confirm. With data 1 in the reply, a
        // logout is posted.
        tap(activity.findViewById(R.id.btn_confirm_cancel));
        waitFor(() -> !logouts.isEmpty());
        // The cancel body ends with the code that was typed.
        assertTrue(cancels.get(0).endsWith("code=123456"));
    }

    @Test
    public void aCodeOfOtherThanSixDigitsOrARefusalCancelsNothing() throws Exception {
        VerifactionCodeActivity activity = Robolectric.buildActivity(VerifactionCodeActivity.class).setup().get();
        ((CheckBox) activity.findViewById(R.id.checkbox_agree)).setChecked(true);
        ((EditText) activity.findViewById(R.id.edt_code)).setText("12345");
        // Five digits keep the confirm disabled, so nothing can be sent.
        assertFalse(activity.findViewById(R.id.btn_confirm_cancel).isEnabled());

        // From here the server answers with data 0, and the screen reports that with a failure
        // toast.
        cancelAnswer = "0";
        ((EditText) activity.findViewById(R.id.edt_code)).setText("654321");
        tap(activity.findViewById(R.id.btn_confirm_cancel));
        waitFor(() -> "注销失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Reopened while the code's countdown runs, the page shows the masked number and cancels with the bound one. */
    @Test
    public void aPageReopenedDuringTheCountdownCancelsWithTheBoundNumber() throws Exception {
        // The first page starts the countdown and shows the number. The second page is opened
        // while the countdown still runs.
        VerifactionCodeActivity first = Robolectric.buildActivity(VerifactionCodeActivity.class).setup().get();
        waitFor(() -> ((TextView) first.findViewById(R.id.tv_phone)).getText().toString().contains("+86-138"));
        VerifactionCodeActivity again = Robolectric.buildActivity(VerifactionCodeActivity.class).setup().get();
        // The reopened page shows the number at once, with no wait for a new code request.
        assertTrue(((TextView) again.findViewById(R.id.tv_phone)).getText().toString().contains("+86-138"));

        ((EditText) again.findViewById(R.id.edt_code)).setText("123456");
        ((CheckBox) again.findViewById(R.id.checkbox_agree)).setChecked(true);
        tap(again.findViewById(R.id.btn_confirm_cancel));
        waitFor(() -> !cancels.isEmpty());
        // The body carries the bound cell in full, not the masked label, followed by the code.
        assertEquals("cell=86-13800000000&code=123456", cancels.get(0));
    }
}
