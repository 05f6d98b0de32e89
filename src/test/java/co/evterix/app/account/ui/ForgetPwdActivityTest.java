/*
 * Runs the forgot-password screen against a local MockWebServer in the two modes chosen by the
 * "Forget_type" extra. Mode 1 resets by phone with a picked country code, a texted code and a new
 * password. Mode 2 sends a reset mail and hands over to a confirmation screen. The tests compare
 * the exact paths and bodies the screen builds, the toasts it shows, and whether it finishes once
 * the server says yes. An empty phone is refused before any request is sent.
 */
package co.evterix.app.account.ui;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.tap;
import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.util2.FileUtils;
import app.util2.ServerConfig;
import co.evterix.app.R;
import co.evterix.user.activity.CountryPhoneCodeActivity;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest {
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

    /** The account login's "forgot password" item opens the screen by phone, with the typed number. */
    private ForgetPwdActivity openByPhone(String phone) {
        Intent intent = new Intent().putExtra("Forget_type", 1).putExtra("forget_content", phone);
        return Robolectric.buildActivity(ForgetPwdActivity.class, intent).setup().get();
    }

    @Test
    public void theCodeGoesToThePickedCountryAndThePasswordIsReset() throws Exception {
        ForgetPwdActivity activity = openByPhone("7700900123");

        tap(activity.findViewById(R.id.tv_phone_code));
        // The country picker is started for a result, and its intent is the key receiveResult
        // needs to deliver the pick back.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CountryPhoneCodeActivity.class.getName(), pick.getComponent().getClassName());
        // The picker is built as a real activity from that intent so that its list click produces
        // a genuine result intent.
        CountryPhoneCodeActivity countries = Robolectric.buildActivity(CountryPhoneCodeActivity.class, pick).setup().get();
        // The position is looked up in the same string array the picker shows, so the test does
        // not depend on where "英国 +44" sits. indexOf gives -1 if the entry is missing.
        int uk = java.util.Arrays.asList(countries.getResources().getStringArray(R.array.country_phone_codes)).indexOf("英国 +44");
        // A null row view is passed, so the picker has to work from the position alone. It must
        // then finish with a result.
        countries.listView.performItemClick(null, uk, uk);
        assertTrue(countries.isFinishing());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(countries).getResultIntent());
        assertEquals("+44", ((TextView) activity.findViewById(R.id.tv_phone_code)).getText().toString());

        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":\"\"}"));
        tap(activity.findViewById(R.id.btn_get_code));
        RecordedRequest codeRequest = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue(codeRequest.getPath().endsWith("/phone/getVerificationCode"));
        // The number goes out as the country code, a hyphen and the digits, with no plus sign:
        // 44-7700900123.
        assertEquals("phoneNumber=44-7700900123", codeRequest.getBody().readUtf8());
        waitFor(() -> activity.getString(R.string.code_msg_has_send).equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) activity.findViewById(R.id.edt_signup_code)).setText("123456");
        ((EditText) activity.findViewById(R.id.edt_set_phone_psw)).setText("runner2020");
        // Here ret is the string "0", while the code request's answer used the number 0; the
        // screen must take both as success.
        server.enqueue(new MockResponse().setBody("{\"ret\":\"0\",\"msg\":\"\",\"data\":\"ok\"}"));
        tap(activity.findViewById(R.id.btn_next));
        RecordedRequest reset = server.takeRequest(5, TimeUnit.SECONDS);
        // The reset goes as a query string, not a form body, and carries the password as
        // FileUtils.md5 of the typed text. The expected value is computed with the same helper, so
        // the check does not depend on the hash's exact form.
        assertEquals("/resetpwd.aspx?cellNumber=44-7700900123&cellVerificationCode=123456&pwd="
                + FileUtils.md5("runner2020"), reset.getPath());
        waitFor(activity::isFinishing);
    }

    @Test
    public void anEmptyPhoneAsksForItAndSendsNothing() throws Exception {
        ForgetPwdActivity activity = openByPhone("");
        tap(activity.findViewById(R.id.btn_get_code));
        assertEquals(activity.getString(R.string.cannot_empty, activity.getString(R.string.cell_account)),
                ShadowToast.getTextOfLatestToast());
        // takeRequest returns null when nothing arrives within 200 ms, which shows the empty
        // number was stopped before any request.
        assertNull(server.takeRequest(200, TimeUnit.MILLISECONDS));
    }

    @Test
    public void aMailResetIsConfirmedOnTheMailScreen() throws Exception {
        Intent intent = new Intent().putExtra("Forget_type", 2).putExtra("forget_content", "runner@example.com");
        ForgetPwdActivity activity = Robolectric.buildActivity(ForgetPwdActivity.class, intent).setup().get();
        server.enqueue(new MockResponse().setBody("{\"ret\":\"0\",\"msg\":\"\",\"data\":\"ok\"}"));
        tap(activity.findViewById(R.id.btn_next));
        // The @ in the mail address is percent-encoded as %40 in the query.
        assertEquals("/resetpwd.aspx?mail=runner%40example.com", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        waitFor(activity::isFinishing);

        // The confirmation screen is also started for a result, and it is built separately from
        // the intent the finished reset screen left.
        Intent confirm = shadowOf(activity).getNextStartedActivityForResult().intent;
        ForgetPwdEmailConfirmActivity mail = Robolectric.buildActivity(ForgetPwdEmailConfirmActivity.class, confirm).setup().get();
        tap(mail.findViewById(R.id.btn_next));
        assertTrue(mail.isFinishing());
        // The confirm button must finish with RESULT_OK, not the default RESULT_CANCELED.
        assertEquals(Activity.RESULT_OK, shadowOf(mail).getResultCode());
    }
}
