/*
 * Exercises the sponsor list, the sponsor amount screen and the sponsor payment, each opened
 * through its route. A dispatcher serves class 31's two sponsors, creates order 77 on a sponsor
 * payment and reports that order as paid. Amounts travel in hundredths. The amount screen passes
 * the chosen or typed amount on to the payment screen, the payment finishes with RESULT_OK only
 * after a success answer from PayTask, and the list adds a returned amount to its total and
 * reloads.
 */
package co.evterix.bet.activity.sponsor;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.tap;
import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.core.LoginUserHolder;
import app.user.cache.RealNameCache;
import app.util2.PreferenceStore;
import app.util2.ServerConfig;
import com.alipay.sdk.app.PayTask;
import co.evterix.bet.R;
import com.grouter.GRouter;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Sponsoring a bet class: the class's sponsors with the user's total, and choosing the amount that
 * goes on to the sponsor payment.
 */
@RunWith(RobolectricTestRunner.class)
public class BetSponsorActivityTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Counts list requests, so the reload after a new sponsorship can be waited for.
     */
    private int sponsorListCalls;
    /**
     * Volatile because the dispatcher raises it on the server's thread while waitFor reads it on
     * the test thread.
     */
    private volatile int sponsorOrders;

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/class/sponsorlist?classId=31")) {
                    sponsorListCalls++;
                    return new MockResponse().setBody("{\"ret\":0,\"data\":[{\"uid\":7,\"sponsorAmount\":1250},{\"uid\":8,\"sponsorAmount\":500}]}");
                }
                if (request.getPath().startsWith("/class/sponsor/pay")) {
                    sponsorOrders++;
                    return new MockResponse().setBody("{\"ret\":0,\"data\":{\"orderId\":77,\"paymentType\":1,\"alipayOrderSign\":\"sign\"}}");
                }
                if (request.getPath().startsWith("/order/pay/result?orderId=77")) {
                    return new MockResponse().setBody("{\"ret\":0,\"data\":{\"payResult\":4}}");
                }
                return new MockResponse().setBody("{\"ret\":0,\"data\":{}}");
            }
        });
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        // Removes the stored agreement tick for the logged-in user and resets the real-name
        // status, so each test starts with neither.
        PreferenceStore.shared().remove("BetPayProtocolSelected" + LoginUserHolder.getInstance().getUid());
        new RealNameCache().saveRealNameStatus(RealNameCache.STATUS_UNVERIFIED);
        server.shutdown();
    }

    /**
     * Routes the URL, takes the intent the router started and builds the activity from it, so the
     * route's query parameters arrive as extras.
     */
    private static <T extends Activity> T open(Class<T> type, String url) {
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, url);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String amountOfRow(RecyclerView list, int position) {
        layOut(list);
        // getChildAt counts laid-out children, which match adapter positions here because a
        // freshly laid-out list starts at its top.
        return ((TextView) list.getChildAt(position).findViewById(R.id.tv_sponsor_amount)).getText().toString();
    }

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        // A 5000-pixel height leaves room for every row to be laid out.
        list.layout(0, 0, 1080, 5000);
    }

    @Test
    public void listsTheSponsorsAndAddsANewSponsorshipToTheTotal() throws Exception {
        BetSponsorListActivity screen = open(BetSponsorListActivity.class,
                "priradex://bet_sponsor_list?class_id=31&sponsor_amount=500&class_status=21");
        assertEquals("¥5", screen.tv_sponsor_amount.getText().toString());
        waitFor(() -> screen.adapter.getItemCount() == 2);
        // 1250 and 500 hundredths show as 12.5 and 5.
        assertEquals("12.5", amountOfRow(screen.recyclerView, 0));
        assertEquals("5", amountOfRow(screen.recyclerView, 1));

        // Selects the sponsor menu entry by its title.
        screen.onOptionsItemSelected((CharSequence) "我要赞助");
        Intent next = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(BetSponsorClassActivity.class.getName(), next.getComponent().getClassName());

        // The sponsorship came back paid: the total grows and the list is asked again.
        screen.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("amount", 2000));
        // 500 + 2000 = 2500 hundredths, shown as ¥25.
        assertEquals("¥25", screen.tv_sponsor_amount.getText().toString());
        waitFor(() -> sponsorListCalls == 2);
        // The list screen itself reports RESULT_OK after the change.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void theAgreementTickIsKeptForTheNextSponsorship() {
        String url = "priradex://bet_sponsor_pay?class_id=31&sponsor_amount=500";
        tap(open(BetSponsorPayActivity.class, url).payLayout.layout_pay_protocol);
        // A second screen for the same URL starts with the tick set, read back from the preference
        // that the After step removes.
        assertTrue(open(BetSponsorPayActivity.class, url).payLayout.isPayProtocolSelected());
    }

    /** Alipay's stand-in answers cancelled unless the test says paid: only a paid order goes back to the list. */
    @Test
    public void onlyAPaidSponsorshipGoesBack() throws Exception {
        // Saved as verified before the screen opens; the After step sets it back to unverified.
        new RealNameCache().saveRealNameStatus(RealNameCache.STATUS_VERIFIED);
        BetSponsorPayActivity screen = open(BetSponsorPayActivity.class, "priradex://bet_sponsor_pay?class_id=31&sponsor_amount=500");
        tap(screen.payLayout.layout_alipay_pay);
        // Ticks the agreement unless it already shows as set.
        if (!screen.payLayout.isPayProtocolSelected()) tap(screen.payLayout.layout_pay_protocol);
        waitFor(() -> screen.btn_pay.isEnabled());

        tap(screen.btn_pay);
        waitFor(() -> sponsorOrders == 1);
        // Half a second and an idle give any completion time to show before the screen is checked
        // as still open.
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(!screen.isFinishing());

        // The next PayTask call answers "9000", after which the second order finishes the screen.
        PayTask.answerNextWith("9000");
        tap(screen.btn_pay);
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void anEndedClassTakesNoSponsor() {
        BetSponsorListActivity screen = open(BetSponsorListActivity.class,
                "priradex://bet_sponsor_list?class_id=31&sponsor_amount=0&class_status=61");
        screen.onOptionsItemSelected((CharSequence) "我要赞助");
        assertEquals("跑班已结束", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aChosenOrTypedAmountGoesOnToThePayment() {
        BetSponsorClassActivity screen = open(BetSponsorClassActivity.class, "priradex://bet_sponsor_class?class_id=31");
        layOut(screen.recyclerView);
        // The third preset button is 50 yuan and goes on as 5000.
        Button fifty = screen.recyclerView.getChildAt(2).findViewById(R.id.button);
        assertEquals("50元", fifty.getText().toString());
        tap(fifty);
        tap(screen.findViewById(R.id.btn_confirm));
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(BetSponsorPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("31", pay.getStringExtra("class_id"));
        assertEquals("5000", pay.getStringExtra("sponsor_amount"));

        // A typed amount keeps two decimals; under 5 yuan is refused.
        screen.edt_sponsor.requestFocus();
        screen.edt_sponsor.setText("12.345");
        // Input past two decimals is cut, not rounded: 12.345 becomes 12.34 and goes on as 1234.
        assertEquals("12.34", screen.edt_sponsor.getText().toString());
        tap(screen.findViewById(R.id.btn_confirm));
        assertEquals("1234", shadowOf(screen).getNextStartedActivity().getStringExtra("sponsor_amount"));
        screen.edt_sponsor.setText("8.29");
        tap(screen.findViewById(R.id.btn_confirm));
        // 8.29 goes on as exactly 829.
        assertEquals("829", shadowOf(screen).getNextStartedActivity().getStringExtra("sponsor_amount"));
        screen.edt_sponsor.setText("4.99");
        tap(screen.findViewById(R.id.btn_confirm));
        // 4.99 is below 5 and is refused with a toast.
        assertEquals("赞助金额不得低于5元", ShadowToast.getTextOfLatestToast());

        // The paid sponsorship goes back with its amount.
        screen.onActivityResult(1, Activity.RESULT_OK, null);
        assertTrue(screen.isFinishing());
        // The amount returned is the last one in the field, 4.99 as 499, even though it was
        // refused for the payment.
        assertEquals(499, shadowOf(screen).getResultIntent().getIntExtra("amount", 0));
    }
}
