/*
 * Tests the buy screen against a MockWebServer whose dispatcher answers by path: balance, order
 * creation and payment status, with 404 for anything else. The test thread sets payStatus and
 * balance before opening a screen, and the dispatcher reads them when each request arrives. Every
 * request is logged as path plus body for later checks. Tests open the screen through the router
 * with a price, a discount and a deadline, then follow the flow from the shown prices through the
 * pay click to the server's payment status.
 */
package co.evterix.shoe.trial;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.grouter.GRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.util2.ServerConfig;
import co.evterix.shoe.R;
import co.evterix.shoe.trial.activity.ExchangeSuccessActivity;
import co.evterix.shoe.trial.activity.TrialBuyShoeActivity;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Buying a trial shoe ("buyproduct"): the price less the trial's discount, the wallet balance, an
 * order paid through Alipay (whose stand-in never pays) and the order's state, which the server
 * decides.
 */
@RunWith(RobolectricTestRunner.class)
public class TrialBuyShoeActivityTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Written on the server's dispatch thread and read on the test thread, hence a thread-safe
     * list.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * volatile because the test thread sets these fields and the dispatch thread reads them.
     * Changing balance before opening a screen changes what that screen's balance request gets.
     */
    private volatile int payStatus;
    private volatile String balance = "{\"balanceAmount\":1000,\"status\":1,\"mobile\":\"13800005678\"}";

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // Each entry is the path, a space, then the body. A GET has an empty body, which
                // leaves a trailing space, as in the payStatus checks below.
                requests.add(path + " " + request.getBody().readUtf8());
                if (path.startsWith("/wallet/getUserBalanceAmount")) {
                    return new MockResponse().setBody("{\"ret\":0,\"data\":" + balance + "}");
                } else if (path.startsWith("/trial/createPay")) {
                    return new MockResponse().setBody("{\"ret\":0,\"data\":{\"orderId\":5,\"orderInfo\":\"order-5\"}}");
                } else if (path.startsWith("/trial/payStatus")) {
                    return new MockResponse().setBody("{\"ret\":0,\"data\":{\"orderId\":5,\"payStatus\":" + payStatus + "}}");
                }
                // Any path not matched above gets a 404 reply.
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /**
     * goodsAmount 59900 with activityDiscount 20 gives a 119.80 discount and 479.20 to pay, as the
     * first test checks. activityTime is the deadline in seconds.
     */
    private TrialBuyShoeActivity open(long activityTimeSeconds) {
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://buyproduct?activityId=7&goodsId=70&activityName=Fly%203"
                + "&goodsAmount=59900&activityDiscount=20&activitySum=1&activityTime=" + activityTimeSeconds);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(TrialBuyShoeActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void anOrderPaidThroughAlipayOpensTheSuccessScreenOnceTheServerSaysPaid() throws Exception {
        // payStatus 2 is the reply under which the screen finishes and opens the success screen.
        payStatus = 2;
        // A deadline three hours ahead keeps the payment open.
        TrialBuyShoeActivity activity = open(System.currentTimeMillis() / 1000 + 3 * 3600);
        assertEquals("Fly 3", text(activity, R.id.tv_shoe_info_name));
        assertEquals("-¥119.80", text(activity, R.id.tv_shoe_price_subdiscount));
        assertEquals("确认支付 ¥479.20", text(activity, R.id.btn_pay));
        // The balance text changes only after the balance reply is handled, so the balance is read
        // after this wait.
        waitFor(() -> text(activity, R.id.tv_balance_money).startsWith("钱包余额"));
        // balanceAmount 1000 is shown as ¥10.
        assertEquals("钱包余额 ¥10", text(activity, R.id.tv_balance_money));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_balance_selected).getVisibility());

        // Alipay is chosen before pay is pressed.
        activity.findViewById(R.id.ll_alipay_pay).performClick();
        activity.findViewById(R.id.btn_pay).performClick();
        // The screen finishing marks that the payStatus reply was handled.
        waitFor(activity::isFinishing);

        // createPay is a form body. payType=2 follows the Alipay choice, and payAmount carries
        // goodsAmount as given in the route.
        assertTrue(requests.stream().anyMatch(r -> r.equals("/trial/createPay payPlatform=1&verifyCode=&payAmount=59900&activityId=7&goodsId=70&payType=2")));
        // The trailing space is the empty body of this GET.
        assertTrue(requests.contains("/trial/payStatus?orderId=5 "));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent success = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExchangeSuccessActivity.class.getName(), success.getComponent().getClassName());
        // The success screen receives status "3" as a string extra.
        assertEquals("3", success.getStringExtra("status"));
    }

    @Test
    public void anUnpaidOrderStaysOnTheScreenAndAPassedDeadlineClosesThePayment() throws Exception {
        // payStatus 0 makes the status reply unpaid, so the screen shows a toast and stays open.
        payStatus = 0;
        TrialBuyShoeActivity activity = open(System.currentTimeMillis() / 1000 + 3 * 3600);
        // The loaded balance picks its own way to pay: the way is chosen after it.
        waitFor(() -> text(activity, R.id.tv_balance_money).startsWith("钱包余额"));
        // WeChat is clicked, then Alipay, so the last click decides; the two selection marks below
        // confirm this.
        activity.findViewById(R.id.ll_wechat_pay).performClick();
        activity.findViewById(R.id.ll_alipay_pay).performClick();
        activity.findViewById(R.id.btn_pay).performClick();
        waitFor(() -> "未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(requests.contains("/trial/payStatus?orderId=5 "));
        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_alipy_selected).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.img_wechat_selected).getVisibility());

        // A second screen with a deadline a minute past shows the expired subtitle and disables
        // the pay button.
        TrialBuyShoeActivity expired = open(System.currentTimeMillis() / 1000 - 60);
        assertEquals("处理时间已过", text(expired, R.id.tv_buy_shoe_subtitle));
        assertFalse(expired.findViewById(R.id.btn_pay).isEnabled());
    }

    @Test
    public void aWalletThatCannotPayLeavesWeChatChosenAndSaysWhy() throws Exception {
        // With balanceAmount 500 the balance text reports too little money and WeChat stays
        // chosen. Tapping the balance option only shows a toast and leaves it unselected.
        balance = "{\"balanceAmount\":500,\"status\":1,\"mobile\":\"13800005678\"}";
        TrialBuyShoeActivity poor = open(System.currentTimeMillis() / 1000 + 3 * 3600);
        waitFor(() -> "余额不足".equals(text(poor, R.id.tv_balance_money)));
        assertEquals(View.VISIBLE, poor.findViewById(R.id.img_wechat_selected).getVisibility());
        poor.findViewById(R.id.ll_balance_pay).performClick();
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, poor.findViewById(R.id.img_balance_selected).getVisibility());

        // status 2 reports a frozen wallet even with a balance of 100000, and WeChat stays chosen
        // again.
        balance = "{\"balanceAmount\":100000,\"status\":2,\"mobile\":\"13800005678\"}";
        TrialBuyShoeActivity frozen = open(System.currentTimeMillis() / 1000 + 3 * 3600);
        waitFor(() -> "钱包已冻结".equals(text(frozen, R.id.tv_balance_money)));
        assertEquals(View.VISIBLE, frozen.findViewById(R.id.img_wechat_selected).getVisibility());
    }
}
