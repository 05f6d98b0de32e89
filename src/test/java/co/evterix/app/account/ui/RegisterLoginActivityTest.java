package co.evterix.app.account.ui;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.tap;
import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.ConcurrentLinkedQueue;

import app.core.LoginUserHolder;
import app.util2.PreferenceStore;
import app.util2.ServerConfig;
import co.evterix.app.R;
import co.evterix.app.db.MyInfo;
import co.evterix.app.home_v4.activity.HomeActivityV5;
import com.grouter.GActivityCenter;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The sign-in screen (route "login", which home opens for a guest): the account page sends the
 * account and the password, a yes signs the runner in and goes home, a no says why and stays.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterLoginActivityTest {
    private final MockWebServer server = new MockWebServer();
    private final ConcurrentLinkedQueue<String> logins = new ConcurrentLinkedQueue<>();
    private volatile String loginAnswer;

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        MyInfo.getInstance().logout();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().contains("/user/login/normal")) {
                    logins.add(request.getBody().readUtf8());
                    return new MockResponse().setBody(loginAnswer);
                }
                if (request.getPath().contains("/cps/checkWhiteListUser")) {
                    return new MockResponse().setBody("{\"ret\":0,\"data\":1}");
                }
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
        server.shutdown();
    }

    private RegisterLoginActivity openAccountPage() {
        Application app = RuntimeEnvironment.getApplication();
        // as home opens it for a guest
        GActivityCenter.RegisterLoginActivity().avideHack(1).start(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        RegisterLoginActivity screen = Robolectric.buildActivity(RegisterLoginActivity.class, intent).setup().get();
        LoginPreFragment pre = (LoginPreFragment) screen.getSupportFragmentManager().findFragmentByTag("loginPreFragment");
        pre.chk_agreement.setChecked(true);
        tap(pre.getView().findViewById(R.id.btn_login_account));
        return screen;
    }

    private static AccountLoginFragment accountPage(RegisterLoginActivity screen) {
        AccountLoginFragment page = (AccountLoginFragment) screen.getSupportFragmentManager().findFragmentByTag("accountLoginFragment");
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
        assertTrue(sent, sent.contains("username=runner%40example.com"));
        assertFalse(sent, sent.contains("pwd=secret"));
        assertEquals("Runner", MyInfo.getInstance().getNick());

        Application app = RuntimeEnvironment.getApplication();
        waitFor(() -> PreferenceStore.getDefault().getBoolean("equipment_white_list", false));
        Intent home = shadowOf(app).getNextStartedActivity();
        assertNotNull(home);
        assertEquals(HomeActivityV5.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void aRefusedPasswordIsToldAndTheRunnerStaysOut() throws Exception {
        loginAnswer = "{\"ret\":1,\"msg\":\"wrong password\"}";
        RegisterLoginActivity screen = openAccountPage();
        AccountLoginFragment page = accountPage(screen);
        page.etAccount.setText("runner@example.com");
        page.etPassword.setText("nope");
        tap(page.btnNext);

        waitFor(() -> "wrong password".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(LoginUserHolder.isGuest());
        assertTrue(page.btnNext.isEnabled());
        assertFalse(screen.isFinishing());
    }
}
