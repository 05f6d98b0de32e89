/*
 * Opens the bet payment screen with a class given as JSON, pays from the balance with a verify
 * code, and follows the server's answers. A dispatcher keyed on the request path serves those
 * answers: the join request returns order 88, and that order's pay result comes from the payResult
 * field. A paid order (4) finishes the screen with RESULT_OK and stores the class as the mission.
 * An unpaid one (2) shows the failure toast and stores nothing. The create variant and the share
 * post to the feed are checked as well.
 */
package co.evterix.bet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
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

import java.util.concurrent.TimeUnit;

import app.util2.ServerConfig;
import app.util2.UrlParamsBuilder;
import bet.store.BetMissionStore;
import co.evterix.bet.R;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Bets: paying a class's deposit joins it; the server's pay result decides, and only a paid order
 * keeps the class as the user's mission.
 */
@RunWith(RobolectricTestRunner.class)
public class BetPayActivityTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Set by each test before opening, and read by the dispatcher on the server's thread when the
     * result for order 88 is asked for.
     */
    private int payResult;

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/class/partin/pay")) {
                    return new MockResponse().setBody("{\"ret\":0,\"data\":{\"orderId\":88,\"paymentType\":3}}");
                }
                if (request.getPath().startsWith("/order/pay/result?orderId=88")) {
                    return new MockResponse().setBody("{\"ret\":0,\"data\":{\"payResult\":" + payResult + "}}");
                }
                if (request.getPath().startsWith("/user/my/mission")) {
                    return new MockResponse().setBody("{\"ret\":0,\"data\":{\"classId\":31}}");
                }
                // Any other path gets an empty success, so requests from other modules do not
                // fail.
                return new MockResponse().setBody("{\"ret\":0,\"data\":{}}");
            }
        });
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
        // Cleared before each test as well as after, so the null mission asserted for an unpaid
        // order does not depend on test order.
        new BetMissionStore().clearMission();
    }

    @After
    public void stop() throws Exception {
        // The mission is kept for the process (a static of the store): later tests start with none.
        new BetMissionStore().clearMission();
        server.shutdown();
    }

    /**
     * A deposit of 550 per run with 4 runs gives 550 × 4 = 2200, the payAmount sent, which is
     * shown as ¥22.
     */
    private static final String CLASS = "{\"classId\":31,\"title\":\"May run\",\"singleAmount\":550,\"runNum\":4,\"startRunTime\":1700000000,\"shareCoverImgUrl\":\"https://img.example/31.jpg\"}";

    private BetPayActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BetPayActivity.class)
                .putExtra("bet_class_json", CLASS);
        return Robolectric.buildActivity(BetPayActivity.class, intent).setup().get();
    }

    private void payFromBalance(BetPayActivity activity) throws Exception {
        // Picks balance payment; payWithVerifyCode is then called directly with the code 1234,
        // which sends the join request.
        activity.findViewById(R.id.layout_balance_pay).performClick();
        BetPayActivity.payWithVerifyCode(activity, "1234");
        RecordedRequest join = server.takeRequest(5, TimeUnit.SECONDS);
        // The modules that the start registers ask the server too: the join is the pay request.
        while (!join.getPath().startsWith("/class/partin/pay")) {
            join = server.takeRequest(5, TimeUnit.SECONDS);
        }
        String form = join.getBody().readUtf8();
        // The form must carry the class, the 2200 total, payment type 3 and the code.
        assertTrue(form, form.contains("classId=31") && form.contains("payAmount=2200")
                && form.contains("paymentType=3") && form.contains("verifyCode=1234"));
        // Waits up to 5 seconds, idling the main looper, until the screen finishes on a paid
        // result or the failure toast appears on an unpaid one.
        for (int i = 0; i < 50 && !activity.isFinishing() && !"支付约定金失败".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aPaidDepositJoinsTheClass() throws Exception {
        payResult = 4;
        BetPayActivity activity = open();
        assertEquals("¥22", ((TextView) activity.findViewById(R.id.tv_total_amount)).getText().toString());
        // The pay button is still disabled here, before payFromBalance picks the balance.
        assertFalse(activity.btn_pay.isEnabled());

        payFromBalance(activity);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Only after pay result 4 is the class stored as the mission.
        assertEquals(31, new BetMissionStore().getMission().getClassId());
    }

    /** A class with no share picture is shared to the feed without one, and the joined class closes the payment. */
    @Test
    public void aJoinedClassWithoutASharePictureIsPostedWithoutOne() throws Exception {
        payResult = 4;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BetPayActivity.class)
                .putExtra("bet_class_json", CLASS.replace(",\"shareCoverImgUrl\":\"https://img.example/31.jpg\"", ""));
        BetPayActivity activity = Robolectric.buildActivity(BetPayActivity.class, intent).setup().get();
        // Sharing to the feed is already selected when the screen opens.
        assertTrue(activity.layout_share_near_priradex.isSelected());

        payFromBalance(activity);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        RecordedRequest post = server.takeRequest(5, TimeUnit.SECONDS);
        // Skips the other requests until the feed post to /po.aspx arrives.
        while (!post.getPath().startsWith("/po.aspx")) {
            post = server.takeRequest(5, TimeUnit.SECONDS);
        }
        String form = post.getBody().readUtf8();
        // The form carries type=9 and an empty thumb value, which the & directly after it shows.
        assertTrue(form, form.contains("type=9") && form.contains("thumb=&"));
    }

    /** The create form (BetCreateClassL2Activity) opens the payment for result 2 and closes on RESULT_OK. */
    @Test
    public void aCreatedClassOncePaidOpensItsPageAndClosesThePayment() throws Exception {
        payResult = 4;
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://bet_pay?"
                + new UrlParamsBuilder().put("bet_class_json", CLASS).put("is_create", true).build());
        BetPayActivity activity = Robolectric.buildActivity(BetPayActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();

        payFromBalance(activity);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(BetClassDetailL1Activity.class.getName(), page.getComponent().getClassName());
        assertEquals("31", page.getStringExtra("class_id"));
        // The extras go through as strings: "31" and "true".
        assertEquals("true", page.getStringExtra("is_first_created"));
    }

    @Test
    public void theAgreementTickIsKeptForTheNextPayment() {
        open().findViewById(R.id.layout_pay_protocol).performClick();
        // A second, fresh screen reads the tick back, so the tick outlives the first screen.
        assertTrue(open().payLayout.isPayProtocolSelected());
    }

    @Test
    public void anUnpaidOrderJoinsNothing() throws Exception {
        payResult = 2;
        BetPayActivity activity = open();

        payFromBalance(activity);

        // Pay result 2 leaves the screen open.
        assertFalse(activity.isFinishing());
        assertEquals("支付约定金失败", ShadowToast.getTextOfLatestToast());
        assertEquals(null, new BetMissionStore().getMission());
    }
}
