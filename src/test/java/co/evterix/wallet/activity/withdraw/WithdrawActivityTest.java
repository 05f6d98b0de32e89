/*
 * Drives the withdraw screen under Robolectric against a local mock HTTP server. Each test opens
 * the screen through its router URL, which makes the screen ask for its withdraw accounts. The
 * test then types and taps, and checks the request that follows, or that none was sent. The before
 * hook must point the API host at the server before any screen is built. The static waitFor and
 * tap helpers are also imported by the other test classes.
 */
package co.evterix.wallet.activity.withdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.grouter.GRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.util2.ServerConfig;
import co.evterix.wallet.R;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {
    /**
     * JUnit builds a new instance for each test, so each test starts a fresh server with an empty
     * reply queue.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.start();
        // The base URL ends in a slash, and save stores it so that screens built afterwards send
        // their requests to the local server.
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /**
     * Polls up to 1500 times with 10 ms sleeps, about 15 seconds in all, idling the main looper
     * between checks so that replies posted from network threads get handled; the final assert
     * fails the test if the condition never held.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** ButterKnife takes one click at a time: the next is taken once the main looper has run. */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The wallet opens the screen by its URL, with the balance that may be withdrawn, in fen. */
    private WithdrawActivity openWithAnAlipayAccount() throws Exception {
        // This reply answers the account list request the screen makes when it opens: one Alipay
        // account with id 5, which the withdraw request later carries.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":[{\"withdrawAccountId\":5,"
                + "\"withdrawPlatform\":1,\"nickname\":\"runner@alipay\",\"withdrawFee\":0.6}]}"));
        Application app = RuntimeEnvironment.getApplication();
        // The router only records the start on the application, so the intent is pulled from the
        // shadow and the activity is built from it by hand, keeping its extras.
        GRouter.getInstance().startActivity(app, "priradex://wallet_withdraw?withdrawAmount=300000");
        Intent intent = shadowOf(app).getNextStartedActivity();
        WithdrawActivity activity = Robolectric.buildActivity(WithdrawActivity.class, intent).setup().get();
        // takeRequest returns null after 5 seconds with no request, so a screen that never asks
        // fails here with a NullPointerException.
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS).getPath().endsWith("/withdrawAccount/list"));
        // accountList is filled only once the list reply has been handled on the main looper.
        waitFor(() -> activity.accountList != null);
        return activity;
    }

    @Test
    public void aChosenAccountWithdrawsTheAmountInFen() throws Exception {
        WithdrawActivity activity = openWithAnAlipayAccount();
        assertEquals("runner@alipay", activity.tvAlipayHint.getText().toString());
        assertEquals(View.VISIBLE, activity.selectAlipay.getVisibility());

        tap(activity.selectAlipay);
        activity.edt_withdraw_amount.setText("20");
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"msg\":\"ok\",\"data\":\"submitted\"}"));
        tap(activity.btn_withdraw_confirm);

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue(request.getPath().endsWith("/wallet/withdrawRequest"));
        // The typed "20" is sent as amount=2000, 20 × 100, together with the chosen account's id
        // 5.
        assertEquals("withdrawAccountId=5&amount=2000", request.getBody().readUtf8());
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        assertEquals(activity.getString(R.string.withdraw_request_submitted_successfully),
                ((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString());
    }

    @Test
    public void lessThanTheMinimumIsRefusedWithoutARequest() throws Exception {
        WithdrawActivity activity = openWithAnAlipayAccount();
        tap(activity.selectAlipay);
        activity.edt_withdraw_amount.setText("5");
        tap(activity.btn_withdraw_confirm);

        assertEquals(activity.getString(R.string.a_minimum_of_10), ShadowToast.getTextOfLatestToast());
        // The account list request was already taken while opening, so a null after 200 ms means
        // the confirm tap sent nothing.
        assertNull(server.takeRequest(200, TimeUnit.MILLISECONDS));
    }
}
