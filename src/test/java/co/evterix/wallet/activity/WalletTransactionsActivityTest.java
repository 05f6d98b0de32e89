package co.evterix.wallet.activity;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.tap;
import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.grouter.GRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import app.util2.ServerConfig;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class WalletTransactionsActivityTest {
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
    public void noTransactionsShowTheEmptyViewAndATypeReloadsThem() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":[]}"));
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://wallet_transaction_list");
        Intent intent = shadowOf(app).getNextStartedActivity();
        WalletTransactionsActivity activity = Robolectric.buildActivity(WalletTransactionsActivity.class, intent).setup().get();

        assertTrue(server.takeRequest(5, TimeUnit.SECONDS).getPath().endsWith("/wallet/listUserTransDetails"));
        waitFor(() -> activity.layout_empty.getVisibility() == View.VISIBLE);

        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":[]}"));
        tap(activity.tvTransType);
        ViewGroup types = activity.view_trans_type_select;
        tap(types.getChildAt(4));
        assertEquals("消费", activity.tvTransType.getText().toString());
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS).getPath().endsWith("/wallet/listUserTransDetails?transType=4"));
        assertEquals(View.GONE, activity.layout_trans_type_select.getVisibility());
    }
}
