package co.evterix.wallet.activity.withdraw;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.tap;
import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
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
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void aBoundAlipayLeavesOnlyTheWechatEntryWhichNeedsItsClient() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":[{\"withdrawAccountId\":5,"
                + "\"withdrawPlatform\":1,\"nickname\":\"runner@alipay\"}]}"));
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://wallet_withdraw_accounts");
        Intent intent = shadowOf(app).getNextStartedActivity();
        WithdrawAccountsActivity activity = Robolectric.buildActivity(WithdrawAccountsActivity.class, intent).setup().get();
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS).getPath().endsWith("/withdrawAccount/list"));
        waitFor(() -> activity.accountAdapter.getItemCount() == 1);

        assertEquals(View.GONE, activity.layout_add_alipay.getVisibility());
        assertEquals(View.VISIBLE, activity.layout_add_wechat.getVisibility());
        assertEquals(View.VISIBLE, activity.add_wallet_account.getVisibility());

        tap(activity.findViewById(R.id.btn_add_wechat));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, server.getRequestCount());
    }
}
