/*
 * Drives a whole membership purchase: a local server answers as the member host, the member centre
 * lists one offer, and its pay button opens the pay screen, where Alipay is chosen and paid. The
 * dispatcher records the prePay form body and then the status-check path, so a test can check both
 * calls. It answers the status with whatever orderStatus holds. The two tests set orderStatus
 * before paying and compare a host answer of 1, which opens the paid screen and hands a result
 * back, with 0, which does neither.
 */
package co.evterix.member.mvvm.view.activity;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.tap;
import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.grouter.GActivityCenter;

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
import co.evterix.user.R;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Paying for a membership, from the member centre's pay button, against the member host on a local server. */
@RunWith(RobolectricTestRunner.class)
public class SelectPayActivityTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Written on the server's thread and read by the test, hence a copy-on-write list.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * Set by the test and read by the dispatcher on the server's thread, so volatile makes the
     * write seen there.
     */
    private volatile int orderStatus;

    @Before
    public void pointTheMemberHostAtTheLocalServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/member/goodsList")) {
                    // Price 19800 is shown as 198.00元 on the pay screen, so prices are counted in
                    // hundredths.
                    return new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":[{\"goodsId\":\"y1\",\"title\":\"1 year\",\"price\":19800}]}");
                }
                if (path.startsWith("/member/order/prePay")) {
                    // Recording the form body here makes the first entry the order exactly as
                    // sent.
                    requests.add(request.getBody().readUtf8());
                    return new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":{\"orderId\":\"o7\",\"alipayOrderSign\":\"sign\"}}");
                }
                if (path.startsWith("/member/order/status")) {
                    requests.add(path);
                    // orderStatus is spliced in as a bare number.
                    return new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":{\"status\":" + orderStatus + "}}");
                }
                // Any other path gets a success envelope with no data.
                return new MockResponse().setBody("{\"ret\":0,\"msg\":\"\"}");
            }
        });
        server.start();
        // The API server setting now points at the local server and is saved, so the app's
        // requests go there.
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /** The member centre's pay button opens the screen with the chosen offer; Alipay is chosen and tapped. */
    private SelectPayActivity payWithAlipay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Starts the member centre through the router and builds it from the intent the router
        // started.
        GActivityCenter.MemberCenterActivity().start(app);
        MemberCenterActivity centre = Robolectric.buildActivity(MemberCenterActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Ready once the price list holds the single offer and the pay button shows its price
        // label prefix.
        waitFor(() -> ((RecyclerView) centre.findViewById(R.id.rv_vip_price)).getAdapter().getItemCount() == 1
                && ((TextView) centre.findViewById(R.id.btn_vip_go_pay)).getText().toString().startsWith("立即以"));
        tap(centre.findViewById(R.id.btn_vip_go_pay));
        Intent intent = shadowOf(centre).getNextStartedActivity();
        SelectPayActivity activity = Robolectric.buildActivity(SelectPayActivity.class, intent).setup().get();
        assertEquals("1 year", ((TextView) activity.findViewById(R.id.tv_pay_goods_title)).getText().toString());
        assertEquals("198.00元", ((TextView) activity.findViewById(R.id.tv_pay_price)).getText().toString());

        tap(activity.findViewById(R.id.rb_pay_alipay));
        tap(activity.findViewById(R.id.btn_pay));
        // Two entries: prePay first, then the status check.
        waitFor(() -> requests.size() == 2);
        // Alipay gives payPlatform=1; with no receiver, card or message, toUid, cardId and
        // giveWords go out empty, and price is the offer's 19800.
        assertEquals("goodsId=y1&payPlatform=1&verifyCode=&price=19800&toUid=&cardId=&giveWords=", requests.get(0));
        // The status check carries o7, the orderId that prePay answered.
        assertEquals("/member/order/status?orderId=o7", requests.get(1));
        return activity;
    }

    @Test
    public void aPaidOrderOpensThePaidScreenAndHandsTheResultBack() throws Exception {
        orderStatus = 1;
        SelectPayActivity activity = payWithAlipay();
        waitFor(activity::isFinishing);
        Intent paid = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayOrSendSuccessActivity.class.getName(), paid.getComponent().getClassName());
        assertEquals(1, paid.getIntExtra("success_tag", 0));
        assertEquals("1 year", paid.getStringExtra("vipProjectsTitle"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result handed back carries a url extra.
        assertTrue(shadowOf(activity).getResultIntent().hasExtra("url"));
    }

    /** The pay app's word is not enough: the host's unpaid status keeps the screen, with no paid screen. */
    @Test
    public void anOrderTheHostHasNotSeenPaidOpensNoPaidScreen() throws Exception {
        orderStatus = 0;
        // The pay SDK's next answer is fixed, so the outcome turns on the host's status alone.
        PayTask.answerNextWith("9000");
        SelectPayActivity activity = payWithAlipay();
        // The unpaid toast shows that the host's 0 was read.
        waitFor(() -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
