/*
 * Drives the recharge screen against a local MockWebServer. It checks how the typed yuan amount
 * becomes the fen amount in the order request, how an Alipay pay leads to a result query and a
 * closed screen, and how a frozen account and the agreement tick gate the pay button. It also
 * checks that repeated WeChat pays leave a single pay fragment, and that a pay with no answer
 * sends no further request. Every test opens the screen through its router URL and reads the
 * requests the server recorded, in order.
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

import com.alipay.sdk.app.PayTask;
import com.grouter.GRouter;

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
import co.evterix.pay.RxWechatPay;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class WalletRechageActivityTest {
    /**
     * A new server for each test instance. Queued responses answer requests strictly in the order
     * they arrive.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.start();
        // This is set and saved before any screen is built, because the frozen-account test's
        // screen sends its balance request while it is being created.
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        // Releases the port after each test.
        server.shutdown();
    }

    /** The wallet opens the screen by its URL, with the balance in fen. */
    private WalletRechageActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        // Because a balance of 500 is passed in the URL, the screen can open without asking the
        // server for one. This keeps every queued response free for the pay requests.
        GRouter.getInstance().startActivity(app, "priradex://wallet_recharge?balance_amount=500");
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(WalletRechageActivity.class, intent).setup().get();
    }

    @Test
    public void aPaidAlipayOrderClosesTheScreen() throws Exception {
        WalletRechageActivity activity = open();
        // 20 yuan typed here is posted as 2000, that is 20 × 100 fen.
        activity.edt_recharge_amount.setText("20");
        // An amount alone is not enough; the pay button also waits for the agreement tick.
        assertFalse(activity.btn_pay.isEnabled());
        tap(activity.payLayout.layout_pay_protocol);
        assertTrue(activity.btn_pay.isEnabled());

        // Primes the answer the next PayTask pay receives; this test expects that answer to count
        // as paid.
        PayTask.answerNextWith("9000");
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":{\"orderId\":7,\"paymentType\":1,\"aliPaySign\":\"order%3D7\"}}"));
        // The second response answers the result query the screen sends after the pay, reporting
        // order 7 with payResult 4.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":{\"orderId\":7,\"payResult\":4}}"));
        tap(activity.btn_pay);

        RecordedRequest order = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue(order.getPath().endsWith("/wallet/recharge/pay"));
        assertEquals("amount=2000&paymentType=1", order.getBody().readUtf8());
        // The result query is only sent after the SDK pay returns, so the test waits until the
        // server has seen both requests before taking the second.
        waitFor(() -> server.getRequestCount() == 2);
        RecordedRequest result = server.takeRequest(5, TimeUnit.SECONDS);
        // The query carries the order id from the first answer in its query string, not in a form
        // body.
        assertTrue(result.getPath().endsWith("/wallet/recharge/payResult?orderId=7"));
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void anEightDigitAmountIsOrderedInFull() throws Exception {
        WalletRechageActivity activity = open();
        // 30000000 yuan is 3000000000 fen, which is larger than the int maximum of 2147483647. The
        // body check shows the amount reaches the request without wrapping.
        activity.edt_recharge_amount.setText("30000000");
        // Tapping the agreement toggles it, and its state is kept between openings, so the test
        // taps only when it is not already ticked.
        if (!activity.payLayout.isPayProtocolSelected()) tap(activity.payLayout.layout_pay_protocol);
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":{\"orderId\":9,\"paymentType\":1,\"aliPaySign\":\"order%3D9\"}}"));
        tap(activity.btn_pay);

        assertEquals("amount=3000000000&paymentType=1", server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8());
    }

    /** Opened without a balance, the screen loads it; a frozen account keeps pay off once an amount is typed. */
    @Test
    public void aFrozenAccountCannotPay() throws Exception {
        // Queued before the screen is built, because without a balance in the URL the screen
        // requests one while opening. Status 2 is the frozen state this test relies on.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":{\"balanceAmount\":500,\"status\":2}}"));
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://wallet_recharge");
        WalletRechageActivity activity = Robolectric.buildActivity(WalletRechageActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // The toast text is compared exactly as the screen shows it, which means the balance
        // answer has been handled.
        waitFor(() -> "你的账户已被冻结，请与客服联系".equals(ShadowToast.getTextOfLatestToast()));
        if (!activity.payLayout.isPayProtocolSelected()) tap(activity.payLayout.layout_pay_protocol);
        activity.edt_recharge_amount.setText("20");
        // Even with the agreement ticked and an amount typed, the frozen state keeps pay disabled.
        assertFalse(activity.btn_pay.isEnabled());
    }

    @Test
    public void theAgreementTickIsKeptForTheNextRecharge() {
        // Opens a first screen and ticks it, then opens a second screen, which must start out
        // ticked.
        tap(open().payLayout.layout_pay_protocol);
        assertTrue(open().payLayout.isPayProtocolSelected());
    }

    /** Each WeChat pay hands its answer to a new fragment, in place of the one an earlier pay left. */
    @Test
    public void aSecondWechatPayLeavesOnePayFragment() throws Exception {
        WalletRechageActivity activity = open();
        activity.edt_recharge_amount.setText("20");
        if (!activity.payLayout.isPayProtocolSelected()) tap(activity.payLayout.layout_pay_protocol);
        tap(activity.payLayout.layout_wechat_pay);
        // Two rounds, for orders 5 and 6, each answered with a WeChat order of type 2.
        for (int orderId = 5; orderId <= 6; orderId++) {
            server.enqueue(new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":{\"orderId\":" + orderId
                    + ",\"paymentType\":2,\"wechatPay\":{\"appid\":\"wx5\",\"prepayId\":\"p" + orderId + "\"}}}"));
            tap(activity.btn_pay);
            assertEquals("amount=2000&paymentType=2", server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8());
            // The lambda needs an effectively final copy of the loop counter.
            final int created = orderId;
            // Waiting for the screen to record the new order id makes sure the order answer was
            // handled before the next round or the fragment count.
            waitFor(() -> activity.orderId == created);
        }
        // After two pays only one RxWechatPayFragment is left in the fragment manager.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RxWechatPay.RxWechatPayFragment).count());
    }

    @Test
    public void aCancelledPayAsksTheServerNothingMore() throws Exception {
        WalletRechageActivity activity = open();
        activity.edt_recharge_amount.setText("20");
        tap(activity.payLayout.layout_pay_protocol);
        // Only the order answer is queued, and no PayTask answer is primed, so the pay does not
        // come back as paid.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":{\"orderId\":8,\"paymentType\":1,\"aliPaySign\":\"order%3D8\"}}"));
        tap(activity.btn_pay);

        server.takeRequest(5, TimeUnit.SECONDS);
        waitFor(() -> activity.orderId == 8);
        // takeRequest returns null when nothing arrives within the timeout. Here that proves no
        // result query followed within half a second.
        assertEquals(null, server.takeRequest(500, TimeUnit.MILLISECONDS));
        assertFalse(activity.isFinishing());
    }
}
