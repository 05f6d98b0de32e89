/*
 * Drives the withdrawal accounts screen against a local MockWebServer, checking which add entries
 * it shows next to the bound accounts and what tapping them starts. The account list is loaded
 * while the screen opens and loaded again when a result comes back. Platform 1 hides the Alipay
 * entry, and platform 2 hides the WeChat entry. Tapping the Alipay entry without the Alipay app
 * must start the SDK's own sign-in activity, which the manifest declares.
 */
package co.evterix.wallet.activity.withdraw;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.tap;
import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.grouter.GRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import app.util2.ServerConfig;
import co.evterix.wallet.R;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The withdrawal accounts ("wallet_withdraw_accounts"): the bound accounts, an add entry for each
 * platform not yet bound, and no WeChat binding on a device without the WeChat client.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawAccountsActivityTest {
    /**
     * A new server for each test instance, answering queued responses in arrival order.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.start();
        // The account list request is sent while the screen is created, so the server is set
        // before it is built.
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        // Releases the port after each test.
        server.shutdown();
    }

    /** With no Alipay client, Alipay's SDK signs in on its own web screen, which the manifest must declare. */
    @Test
    public void addingAnAlipayAccountOpensAlipaysDeclaredWebSignIn() throws Exception {
        // One bound account on platform 2, so only the WeChat entry should be hidden.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":[{\"withdrawAccountId\":6,"
                + "\"withdrawPlatform\":2,\"nickname\":\"runner\"}]}"));
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://wallet_withdraw_accounts");
        Intent intent = shadowOf(app).getNextStartedActivity();
        WithdrawAccountsActivity activity = Robolectric.buildActivity(WithdrawAccountsActivity.class, intent).setup().get();
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS).getPath().endsWith("/withdrawAccount/list"));
        // Waiting for the WeChat entry to hide shows that the list answer has been handled.
        waitFor(() -> activity.layout_add_wechat.getVisibility() == View.GONE);

        // The SDK refuses a sign-in within 3 s of its last one, which it counts from a clock time of 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        tap(activity.findViewById(R.id.btn_add_alipay));
        // The SDK starts its sign-in asynchronously, so the test waits until Robolectric has
        // recorded a start.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        ComponentName signIn = shadowOf(app).getNextStartedActivity().getComponent();
        assertEquals("com.alipay.sdk.app.H5OpenAuthActivity", signIn.getClassName());
        // PackageManager.getActivityInfo throws NameNotFoundException for an activity the manifest
        // does not declare, so reaching this line proves the declaration exists.
        assertEquals(signIn.getClassName(), app.getPackageManager().getActivityInfo(signIn, 0).name);
    }

    @Test
    public void aBoundAlipayLeavesOnlyTheWechatEntryWhichNeedsItsClient() throws Exception {
        // One bound account on platform 1: the Alipay entry hides, and the WeChat entry stays.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":[{\"withdrawAccountId\":5,"
                + "\"withdrawPlatform\":1,\"nickname\":\"runner@alipay\"}]}"));
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://wallet_withdraw_accounts");
        Intent intent = shadowOf(app).getNextStartedActivity();
        WithdrawAccountsActivity activity = Robolectric.buildActivity(WithdrawAccountsActivity.class, intent).setup().get();
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS).getPath().endsWith("/withdrawAccount/list"));
        // The adapter holding one account shows the list answer has been applied.
        waitFor(() -> activity.accountAdapter.getItemCount() == 1);

        assertEquals(View.GONE, activity.layout_add_alipay.getVisibility());
        assertEquals(View.VISIBLE, activity.layout_add_wechat.getVisibility());
        // The add area stays visible while any platform is still unbound.
        assertEquals(View.VISIBLE, activity.add_wallet_account.getVisibility());

        tap(activity.findViewById(R.id.btn_add_wechat));
        // On a device without the WeChat client, tapping the WeChat entry only shows a dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The count stays at the single list request, so the tap sent nothing to the server.
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void aReloadThatFindsNoAccountEmptiesTheList() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":[{\"withdrawAccountId\":5,"
                + "\"withdrawPlatform\":1,\"nickname\":\"runner@alipay\"}]}"));
        // Two answers are queued: one account for the first load, then an empty list for the
        // reload.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":[]}"));
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://wallet_withdraw_accounts");
        Intent intent = shadowOf(app).getNextStartedActivity();
        WithdrawAccountsActivity activity = Robolectric.buildActivity(WithdrawAccountsActivity.class, intent).setup().get();
        waitFor(() -> activity.accountAdapter.getItemCount() == 1);

        // An OK result for request code 1 makes the screen reload its accounts, as it would after
        // an account is added elsewhere.
        activity.onActivityResult(1, Activity.RESULT_OK, null);
        // The reload has to reach the server and its empty answer has to clear the adapter; both
        // are awaited together.
        waitFor(() -> server.getRequestCount() == 2 && activity.accountAdapter.getItemCount() == 0);
        // With no account bound, the Alipay entry shows again.
        assertEquals(View.VISIBLE, activity.layout_add_alipay.getVisibility());
    }
}
