package co.evterix.app.account.ui;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.tap;
import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;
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

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.agreement.FunctionAgreement;
import app.core.LoginUserHolder;
import app.util2.ServerConfig;
import co.evterix.app.R;
import co.evterix.app.db.MyInfo;
import co.evterix.app.home_v4.activity.HomeActivityV5;
import co.evterix.middleware.fragment_v5.ShadowGifViewUtils;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** A guest from the program's start signs in with a phone code and reaches the home screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGifViewUtils.class, instrumentedPackages = {"pl.droidsonroids.gif", "com.umeng",
        "com.taobao", "com.alibaba.sdk", "anet.channel", "anetwork.channel", "org.android.spdy", "org.android.agoo"})
public class RegisterLoginActivityTest {
    private static final String USER = "{\"uid\":42,\"nick\":\"Runner\",\"sid\":\"s42\"}";
    private final MockWebServer server = new MockWebServer();
    private final Map<String, String> sent = new ConcurrentHashMap<>();

    @Before
    public void start() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                sent.put(path, request.getBody().readUtf8());
                String data = path.contains("registerAndLogin") || path.contains("user.aspx") ? USER : "{}";
                return new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":" + data + "}");
            }
        });
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
        FunctionAgreement.setAgreed(true);
    }

    @After
    public void stop() throws Exception {
        MyInfo.getInstance().logout();
        server.shutdown();
    }

    @Test
    public void aGuestSignsInWithAPhoneCodeAndReachesHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(HomeActivityV5.class, launch).create();
        Intent toLogin = shadowOf(app).getNextStartedActivity();
        Activity login = Robolectric.buildActivity(RegisterLoginActivity.class, toLogin).setup().get();

        Button next = login.findViewById(R.id.btn_next);
        assertEquals(login.getString(R.string.next_step), next.getText().toString());
        assertFalse(next.isEnabled());
        ((CheckBox) login.findViewById(R.id.chk_agreement)).setChecked(true);
        ((EditText) login.findViewById(R.id.edt_phone)).setText("13800000000");
        tap(next);
        waitFor(() -> "+86 13800000000".equals(((TextView) login.findViewById(R.id.tv_verify_phone)).getText().toString())
                && login.findViewById(R.id.tv_verify_phone).isShown());
        assertEquals("phoneNumber=86-13800000000", sent.get("/phone/getVerificationCode"));

        ((EditText) login.findViewById(R.id.edt_verify_code)).setText("1234");
        tap(login.findViewById(R.id.btn_verify_login));
        waitFor(() -> LoginUserHolder.getInstance().getUid() == 42);
        assertTrue(sent.get("/user/registerAndLogin").contains("identifyingCode=1234"));
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivityV5.class.getName(), home.getComponent().getClassName());
    }
}
