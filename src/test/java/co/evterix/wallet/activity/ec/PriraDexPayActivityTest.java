/*
 * Drives the shop pay screen that a web page opens with its order, against a local MockWebServer
 * that answers every request through one dispatcher. The dispatcher serves the app's remote
 * settings, the wallet balance, a WeChat sign and an Alipay sign, routed by path and body.
 * Settings are loaded into the NotifyParams singleton before each test, so the screen reads the
 * walletOnMLSPay flag the test chose. Tests check the sign request's form body, the callback URL
 * handed back as the result, and the EcPayEvent posted on the default EventBus. Tests that change
 * the settings reload them afterwards, because the singleton outlives the test.
 */
package co.evterix.wallet.activity.ec;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.tap;
import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.grouter.GRouter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.core.base.event.pay.EcPayEvent;
import app.util2.ServerConfig;
import co.evterix.app.R;
import co.evterix.app.handler.NotifyParams;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class PriraDexPayActivityTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Collects every EcPayEvent delivered to onEcPayEvent while the test is registered.
     */
    private final List<EcPayEvent> events = new ArrayList<>();
    /**
     * These fields are read by the dispatcher on the server's threads while tests write them, so
     * they are volatile. Each test starts from the defaults because JUnit builds a new instance
     * per test.
     */
    private volatile int walletOnPay;
    private volatile boolean emptySettings;
    /**
     * The default WeChat sign answer: its data is a JSON string nested inside the response's JSON.
     */
    private volatile String wechatSign = "{\"ret\":0,\"msg\":\"\",\"data\":\"{\\\"appid\\\":\\\"wx1\\\",\\\"prepayid\\\":\\\"p42\\\"}\"}";

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The settings list has one notification that started a minute ago and ends an
                // hour from now, so it is in force when loaded. Its ntf_param carries the wallet
                // flag, or nothing when emptySettings is set.
                if (request.getPath().contains("notify-list")) {
                    // The server's settings: whether the wallet balance is offered on this pay screen.
                    long now = System.currentTimeMillis() / 1000;
                    return new MockResponse().setBody("{\"data\":[{\"ntf_id\":666666,\"ntf_starttime\":" + (now - 60)
                            + ",\"ntf_endtime\":" + (now + 3600) + ",\"ntf_param\":\"" + (emptySettings ? "" : "{\\\"walletOnMLSPay\\\":" + walletOnPay + "}") + "\"}]}");
                }
                if (request.getPath().contains("/wallet/getUserBalanceAmount")) {
                    return new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":{\"balanceAmount\":5000,\"status\":1,\"mobile\":\"86-13812345678\"}}");
                }
                // The body is cloned before reading, because reading consumes the buffer and tests
                // read the same body from takeRequest later.
                if (request.getBody().clone().readUtf8().contains("type=wechat")) {
                    return new MockResponse().setBody(wechatSign);
                }
                // Any other request, including the Alipay sign, gets a percent-encoded order
                // string as its data.
                return new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":\"partner%3D1%26order%3D42\"}");
            }
        });
        // The dispatcher is set before start so that the first request is already routed by it.
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
        boolean[] loaded = {false};
        // The settings load asynchronously; waiting for the callback ensures the flag is loaded
        // before any screen opens.
        NotifyParams.getInstance().update(true, () -> loaded[0] = true);
        waitFor(() -> loaded[0]);
        // Registered last, after the settings have loaded; it is undone in stop() before the
        // server shuts down.
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() throws Exception {
        EventBus.getDefault().unregister(this);
        server.shutdown();
    }

    @Subscribe
    public void onEcPayEvent(EcPayEvent event) {
        events.add(event);
    }

    /** The shop's web page opens the pay screen by its URL, with the order in pay_params. */
    private PriraDexPayActivity open() throws Exception {
        // The success URL is encoded inside pay_params, and the whole pay_params string is encoded
        // again into the router URL. This way its own ? and = survive both decodings.
        String params = "order_id=42&total_fee=12.50&biz_type=shop&pay_success_url="
                + URLEncoder.encode("https://shop.example/paid?id=42", "utf-8");
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://joyrunpay?pay_params=" + URLEncoder.encode(params, "utf-8"));
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(PriraDexPayActivity.class, intent).setup().get();
    }

    @Test
    public void aPaidAlipayOrderHandsTheCallbackBack() throws Exception {
        PriraDexPayActivity activity = open();
        // total_fee 12.50 is shown in yuan with the currency sign in front.
        assertEquals("￥12.50", activity.tv_total_amount.getText().toString());
        // With walletOnMLSPay at 0, the balance option is hidden.
        assertEquals(View.GONE, activity.payLayout.layout_balance_pay.getVisibility());

        PayTask.answerNextWith("9000");
        tap(activity.findViewById(co.evterix.wallet.R.id.btn_pay));
        RecordedRequest sign = server.takeRequest(5, TimeUnit.SECONDS);
        while (!sign.getPath().contains("/ec_api/pay/sign")) sign = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("orderId=42&type=alipay&versionNo=1", sign.getBody().readUtf8());

        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result carries the callback URL that the web page is sent to next, built from the
        // order id, the pay type and the success URL.
        Uri callback = Uri.parse(shadowOf(activity).getResultIntent().getStringExtra("url"));
        assertEquals("/ec_api/pay/callback", callback.getPath());
        assertEquals("42", callback.getQueryParameter("orderId"));
        assertEquals("alipay", callback.getQueryParameter("type"));
        assertEquals("https://shop.example/paid?id=42", callback.getQueryParameter("paySuccessUrl"));
        assertEquals(1, events.size());
        // Exactly one event is posted, with type 1, on a paid Alipay order.
        assertEquals(1, events.get(0).getType());
    }

    @Test
    public void aCancelledAlipayPayKeepsTheScreen() throws Exception {
        PriraDexPayActivity activity = open();
        tap(activity.findViewById(co.evterix.wallet.R.id.btn_pay));
        // Two requests reach the server before the check. The sleep and the main-looper idle then
        // let any late result post, so a wrong finish would show up in the assertion.
        waitFor(() -> server.getRequestCount() == 2);
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertTrue(events.isEmpty());
    }

    /** Paid from the wallet balance: the code goes to the wallet's phone and signs the order. */
    @Test
    public void aWalletPaymentSendsACodeToTheBoundPhoneAndSignsTheOrderWithIt() throws Exception {
        walletOnPay = 1;
        boolean[] loaded = {false};
        // The wallet flag only takes effect once the settings are reloaded, and that has to happen
        // before the screen opens.
        NotifyParams.getInstance().update(true, () -> loaded[0] = true);
        waitFor(() -> loaded[0]);
        PriraDexPayActivity activity = open();
        // The balance request is answered asynchronously; the balance option is tapped only after
        // it has arrived.
        waitFor(() -> activity.balanceAmount != null);
        tap(activity.payLayout.layout_balance_pay);
        tap(activity.findViewById(co.evterix.wallet.R.id.btn_pay));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog shows the bound phone from the balance answer, 86-13812345678, with its
        // middle four digits masked.
        assertEquals("验证码将发送至\n86-138****5678", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());

        tap(dialog.findViewById(R.id.btn_verify_code));
        RecordedRequest code = server.takeRequest(5, TimeUnit.SECONDS);
        while (!code.getPath().contains("/wallet/sendVerifyCode")) code = server.takeRequest(5, TimeUnit.SECONDS);
        // Unlike the bind screen, this send posts no number, only type=1.
        assertEquals("type=1", code.getBody().readUtf8());
        ((EditText) dialog.findViewById(R.id.edt_sms_verify_code)).setText("123456");
        tap(dialog.findViewById(R.id.btn_commit));
        RecordedRequest sign = server.takeRequest(5, TimeUnit.SECONDS);
        while (!sign.getPath().contains("/ec_api/pay/sign")) sign = server.takeRequest(5, TimeUnit.SECONDS);
        // The wallet sign adds the typed code to the order id, the type and the version.
        assertEquals("orderId=42&type=wallet&verifyCode=123456&versionNo=1", sign.getBody().readUtf8());
        dialog.dismiss();
        // Restores the wallet flag and reloads it, so the singleton carries no wallet setting into
        // later tests.
        walletOnPay = 0;
        loaded[0] = false;
        NotifyParams.getInstance().update(true, () -> loaded[0] = true);
        waitFor(() -> loaded[0]);
    }

    /** Settings the server sends empty leave the payments offered as with none: the screen opens. */
    @Test
    public void emptySettingsFromTheServerOfferTheDefaultPayments() throws Exception {
        // The finally block reloads the settings with the flag cleared, even if an assertion
        // fails.
        emptySettings = true;
        try {
            boolean[] loaded = {false};
            NotifyParams.getInstance().update(true, () -> loaded[0] = true);
            waitFor(() -> loaded[0]);
            PriraDexPayActivity activity = open();
            // With no settings, both the balance option and the WeChat option are shown.
            assertEquals(View.VISIBLE, activity.payLayout.layout_balance_pay.getVisibility());
            assertEquals(View.VISIBLE, activity.payLayout.layout_wechat_pay.getVisibility());
        } finally {
            emptySettings = false;
            boolean[] loaded = {false};
            NotifyParams.getInstance().update(true, () -> loaded[0] = true);
            waitFor(() -> loaded[0]);
        }
    }

    /** WeChat's served SDK carries no stack map frames, which the JVM host's verifier needs: it runs instrumented. */
    @Test
    @Config(instrumentedPackages = "com.tencent.mm.opensdk")
    public void aWechatPayWithoutTheWechatAppSaysSoAndKeepsTheScreen() throws Exception {
        PriraDexPayActivity activity = open();
        tap(activity.payLayout.layout_wechat_pay);
        tap(activity.findViewById(co.evterix.wallet.R.id.btn_pay));
        // Without the WeChat app installed, no pay starts; the screen shows its toast instead and
        // neither closes nor posts an event.
        waitFor(() -> "没有安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertTrue(events.isEmpty());
    }

    /** The server's 600010 on signing a WeChat order is the user's cancel: the shop is told result 0. */
    @Test
    public void aWechatOrderTheServerCallsCancelledClosesWithResultZero() throws Exception {
        // Only the code and message come back, and no data.
        wechatSign = "{\"ret\":600010,\"msg\":\"cancelled\"}";
        PriraDexPayActivity activity = open();
        tap(activity.payLayout.layout_wechat_pay);
        tap(activity.findViewById(co.evterix.wallet.R.id.btn_pay));

        waitFor(activity::isFinishing);
        Uri callback = Uri.parse(shadowOf(activity).getResultIntent().getStringExtra("url"));
        // The callback tells the shop result code 0 for the WeChat type, through the same url
        // extra as a paid order.
        assertEquals("0", callback.getQueryParameter("resultCode"));
        assertEquals("wechat", callback.getQueryParameter("type"));
    }
}
