/*
 * Runs the sign-in screen against one MockWebServer whose dispatcher routes by path. It records
 * login and code request bodies in concurrent queues and answers every login path with whatever
 * loginAnswer holds when the request arrives. Each test sets loginAnswer first, opens the screen
 * through the router with the agreement box ticked, taps through one page, and then waits on the
 * signed-in uid, a toast or a started intent. Setup and teardown both log out, and teardown also
 * turns visitor mode off, so no test begins signed in or as a visitor.
 */
package co.evterix.app.account.ui;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.tap;
import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.cache.VisitorKt;
import app.popup.agreement.PrivacyAgreementDialog;
import app.core.LoginUserHolder;
import app.util2.PreferenceStore;
import app.util2.ServerConfig;
import co.evterix.app.R;
import co.evterix.app.db.MyInfo;
import co.evterix.app.home_v4.activity.HomeActivityV5;
import com.afollestad.materialdialogs.MaterialDialog;
import com.grouter.GActivityCenter;
import com.umeng.socialize.UMShareAPI;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The sign-in screen (route "login", which home opens for a guest): the account page sends the
 * account and the password, a yes signs the runner in and goes home, a no says why and stays; the
 * phone page asks for a code and the code signs the runner in; a new WeChat runner fills in a profile.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterLoginActivityTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Bodies of the normal, registerAndLogin and WeChat login requests in arrival order. It is
     * concurrent because the server thread adds while the test thread reads.
     */
    private final ConcurrentLinkedQueue<String> logins = new ConcurrentLinkedQueue<>();
    /**
     * Bodies of code requests; its size shows how many codes the screen asked for.
     */
    private final ConcurrentLinkedQueue<String> codes = new ConcurrentLinkedQueue<>();
    /**
     * volatile so the server thread sees what the test thread set. It is read per request, so it
     * must be set before the tap that sends the login.
     */
    private volatile String loginAnswer;

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        // Logs out before anything opens, clearing any user an earlier test left signed in.
        MyInfo.getInstance().logout();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().contains("/user/login/normal")) {
                    logins.add(request.getBody().readUtf8());
                    return new MockResponse().setBody(loginAnswer);
                }
                if (request.getPath().contains("/phone/getVerificationCode")) {
                    codes.add(request.getBody().readUtf8());
                    return new MockResponse().setBody("{\"ret\":0,\"data\":\"\"}");
                }
                if (request.getPath().contains("/user/registerAndLogin")) {
                    logins.add(request.getBody().readUtf8());
                    return new MockResponse().setBody(loginAnswer);
                }
                if (request.getPath().contains("/user/login/wechat")) {
                    logins.add(request.getBody().readUtf8());
                    return new MockResponse().setBody(loginAnswer);
                }
                // The white-list check answers data 1. The sign-in tests wait for the
                // "equipment_white_list" preference to turn true before reading the home intent.
                if (request.getPath().contains("/cps/checkWhiteListUser")) {
                    return new MockResponse().setBody("{\"ret\":0,\"data\":1}");
                }
                // Any other path gets a 404, so an unplanned call fails instead of getting a
                // made-up answer.
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        MyInfo.getInstance().logout();
        VisitorKt.disableVisitor();
        server.shutdown();
    }

    private RegisterLoginActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        // as home opens it for a guest
        GActivityCenter.RegisterLoginActivity().avideHack(1).start(app);
        // The router only records the start; the test builds the activity itself from that
        // recorded intent.
        Intent intent = shadowOf(app).getNextStartedActivity();
        RegisterLoginActivity screen = Robolectric.buildActivity(RegisterLoginActivity.class, intent).setup().get();
        // The agreement box on the first page is ticked for every test that opens the screen this
        // way.
        preLogin(screen).chk_agreement.setChecked(true);
        return screen;
    }

    private static LoginPreFragment preLogin(RegisterLoginActivity screen) {
        // The fragment is found by the tag the screen adds it under. If the tag changes, this
        // returns null and the caller fails with a NullPointerException.
        return (LoginPreFragment) screen.getSupportFragmentManager().findFragmentByTag("loginPreFragment");
    }

    private RegisterLoginActivity openAccountPage() {
        RegisterLoginActivity screen = open();
        // The account page is reached through its button on the first page, as a user would reach
        // it.
        tap(preLogin(screen).getView().findViewById(R.id.btn_login_account));
        return screen;
    }

    /** On a phone's screen the privacy agreement's long text gives way to its two buttons. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void thePrivacyAgreementKeepsItsButtonsOnAPhonesScreen() {
        open();
        // Idling lets the dialog posted while the screen opens actually appear before it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        PrivacyAgreementDialog agreement = (PrivacyAgreementDialog) ShadowDialog.getLatestDialog();
        View window = agreement.getWindow().getDecorView();
        for (int id : new int[]{R.id.btn_tips, R.id.btn_positive}) {
            View button = agreement.findViewById(id);
            int[] at = new int[2];
            button.getLocationInWindow(at);
            // Each button must have a height, and its bottom edge (top in window coordinates plus
            // height) must lie within the dialog window. The message shows both numbers if it does
            // not.
            assertTrue(at[1] + "+" + button.getHeight(), button.getHeight() > 0 && at[1] + button.getHeight() <= window.getHeight());
        }
        agreement.dismiss();
    }

    @Test
    public void aPhoneGetsACodeAndTheCodeSignsTheRunnerIn() throws Exception {
        loginAnswer = "{\"ret\":0,\"data\":{\"uid\":9,\"nick\":\"Phone\"}}";
        RegisterLoginActivity screen = open();
        LoginPreFragment pre = preLogin(screen);
        pre.edtPhone.setText("13800000000");
        tap(pre.btnNext);

        // The country code that the page offers first is China's.
        waitFor(() -> codes.size() == 1);
        assertTrue(codes.peek(), codes.peek().contains("phoneNumber=86-13800000000"));
        VerifyCodeFragment verify = screen.getVerifyCodeFragment();
        // The verify page is shown only after the code request's answer is handled, so the test
        // waits for it.
        waitFor(() -> !verify.isHidden());
        assertEquals("+86 13800000000", ((TextView) verify.getView().findViewById(R.id.tv_verify_phone)).getText().toString());

        // Back and on again with the same phone: the code sent is still good, none is asked for.
        screen.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(verify.isHidden());
        tap(pre.btnNext);
        assertFalse(verify.isHidden());
        // The count is still 1, so the second Next reused the code already sent.
        assertEquals(1, codes.size());

        ((EditText) verify.getView().findViewById(R.id.edt_verify_code)).setText("123456");
        tap(verify.getView().findViewById(R.id.btn_verify_login));
        // The uid comes from loginAnswer, so seeing 9 shows the answer was handled.
        waitFor(() -> LoginUserHolder.getInstance().getUid() == 9);
        assertTrue(logins.peek(), logins.peek().contains("identifyingCode=123456"));
        // The test waits for the white-list flag before taking the started intent, so home is
        // looked for only after that step.
        waitFor(() -> PreferenceStore.getDefault().getBoolean("equipment_white_list", false));
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivityV5.class.getName(), home.getComponent().getClassName());
    }

    private static AccountLoginFragment accountPage(RegisterLoginActivity screen) {
        AccountLoginFragment page = (AccountLoginFragment) screen.getSupportFragmentManager().findFragmentByTag("accountLoginFragment");
        // The fragment must be visible, so a test that never reached the account page fails here
        // and not on a hidden view.
        assertFalse(page.isHidden());
        return page;
    }

    @Test
    public void theAccountAndPasswordSignTheRunnerInAndGoHome() throws Exception {
        loginAnswer = "{\"ret\":0,\"data\":{\"uid\":7,\"nick\":\"Runner\"}}";
        RegisterLoginActivity screen = openAccountPage();
        AccountLoginFragment page = accountPage(screen);
        assertFalse(page.btnNext.isEnabled());
        page.etAccount.setText("runner@example.com");
        page.etPassword.setText("secret");
        assertTrue(page.btnNext.isEnabled());
        tap(page.btnNext);

        waitFor(() -> LoginUserHolder.getInstance().getUid() == 7);
        String sent = logins.peek();
        // The @ in the account appears as %40 in the form body.
        assertTrue(sent, sent.contains("username=runner%40example.com"));
        // The typed password must not appear as plain pwd=secret in the body.
        assertFalse(sent, sent.contains("pwd=secret"));
        assertEquals("Runner", MyInfo.getInstance().getNick());

        Application app = RuntimeEnvironment.getApplication();
        waitFor(() -> PreferenceStore.getDefault().getBoolean("equipment_white_list", false));
        Intent home = shadowOf(app).getNextStartedActivity();
        assertNotNull(home);
        assertEquals(HomeActivityV5.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void aNewWechatRunnerIsSignedInAndAskedForTheMustHaveProfile() throws Exception {
        Map<String, String> auth = new HashMap<>();
        auth.put("openid", "wx-open");
        auth.put("refreshToken", "wx-token");
        auth.put("unionid", "wx-union");
        UMShareAPI.completeNextAuthWith(auth);
        // newUser 1 with thirdInfo must send the runner to the must-have profile screen, carrying
        // the third-party nick and gender, instead of home.
        loginAnswer = "{\"ret\":0,\"data\":{\"newUser\":1,\"uid\":11,\"thirdInfo\":{\"nick\":\"Wei\",\"gender\":1}}}";
        RegisterLoginActivity screen = open();
        tap(preLogin(screen).getView().findViewById(R.id.btn_weixin_login));

        waitFor(() -> LoginUserHolder.getInstance().getUid() == 11);
        String sent = logins.peek();
        // The auth fields go into the body as openid, token (from refreshToken) and unionId.
        assertTrue(sent, sent.contains("openid=wx-open") && sent.contains("token=wx-token") && sent.contains("unionId=wx-union"));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EditMustInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Wei", next.getStringExtra("nick"));
        // Gender arrives here as an int extra.
        assertEquals(1, next.getIntExtra("gender", 0));
    }

    @Test
    public void aForgottenPasswordIsResetByThePhoneTyped() {
        RegisterLoginActivity screen = openAccountPage();
        AccountLoginFragment page = accountPage(screen);
        page.etAccount.setText("13800000000");
        tap(page.getView().findViewById(R.id.btn_forget_psw));
        MaterialDialog choice = (MaterialDialog) ShadowDialog.getLatestDialog();
        // by phone, by email, or cancel
        assertEquals(3, choice.getItems().size());
        // Position 0 picks the phone reset, which opens ForgetPwdActivity with Forget_type 1 and
        // the typed account as its content.
        choice.onItemSelected(choice, new View(screen), 0, choice.getItems().get(0), false);

        Intent reset = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ForgetPwdActivity.class.getName(), reset.getComponent().getClassName());
        assertEquals(1, reset.getIntExtra("Forget_type", 0));
        assertEquals("13800000000", reset.getStringExtra("forget_content"));
    }

    @Test
    public void aGuestLooksAroundAsAVisitor() {
        RegisterLoginActivity screen = open();
        tap(preLogin(screen).btnGuest);
        assertTrue(VisitorKt.isVisitor());
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivityV5.class.getName(), home.getComponent().getClassName());
        // Each getNextStartedActivity call takes one recorded intent off the list, so a null
        // second call shows home was started only once.
        assertNull("home opens once", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aRefusedPasswordIsToldAndTheRunnerStaysOut() throws Exception {
        loginAnswer = "{\"ret\":1,\"msg\":\"wrong password\"}";
        RegisterLoginActivity screen = openAccountPage();
        AccountLoginFragment page = accountPage(screen);
        page.etAccount.setText("runner@example.com");
        page.etPassword.setText("nope");
        tap(page.btnNext);

        // The server's msg is shown as the toast text unchanged.
        waitFor(() -> "wrong password".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(LoginUserHolder.isGuest());
        // After a refusal, Next is enabled again for another try, and the screen stays open.
        assertTrue(page.btnNext.isEnabled());
        assertFalse(screen.isFinishing());
    }
}
