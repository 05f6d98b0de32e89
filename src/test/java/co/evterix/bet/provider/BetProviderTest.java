package co.evterix.bet.provider;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.grouter.GRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.middleware.provider.ProviderRegistry;
import app.util2.ServerConfig;
import co.evterix.wallet.activity.WalletActivity;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The bet module as InitProtocolProvider registers it (the program's start does not run that
 * provider yet): the wallet shows the bet totals that it loads.
 */
@RunWith(RobolectricTestRunner.class)
public class BetProviderTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void registerTheModule() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().endsWith("/stat/user/total")) {
                    return new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":"
                            + "{\"uid\":9,\"freezeAmount\":1250,\"totalDivideAmount\":305}}");
                }
                return new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":[]}");
            }
        });
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
        ProviderRegistry.register(new BetProvider());
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void theWalletShowsTheFrozenAndWonBetAmounts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://wallet");
        Intent intent = shadowOf(app).getNextStartedActivity();
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class, intent).setup().get();

        waitFor(() -> "12.50".contentEquals(wallet.tv_bet_money_frozen.getText()));
        assertEquals("3.05", wallet.tv_total_amount.getText().toString());
    }
}
