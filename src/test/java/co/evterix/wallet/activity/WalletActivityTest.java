/*
 * Tests the wallet screen against a MockWebServer. The first test syncs adverts through
 * AdvertPresenter into AdvertManager's store and checks the grid keeps only type 10 adverts whose
 * publish window contains now. The others answer every request from a dispatcher that returns a
 * chosen balance for the balance path and an empty list otherwise. Recharge and withdraw stay
 * disabled until a balance arrives, which openWithBalance waits for before returning.
 */
package co.evterix.wallet.activity;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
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

import java.util.concurrent.TimeUnit;

import advert.manager.AdvertManager;
import advert.presenter.AdvertPresenter;
import app.util2.ServerConfig;
import co.evterix.wallet.ui.adapter.WalletRecommendGridAdapter;
import co.evterix.wallet.activity.withdraw.WithdrawActivity;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The wallet: its grid shows the wallet adverts (type 10) published now, from the adverts that the
 * app synced; recharge and withdraw wait for the balance, which the wallet shows and hands on; with
 * no phone bound, the phone is to be bound first.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        // The adverts stored stay in the process's database: later tests start with none.
        new AdvertManager().clearAdverts();
        server.shutdown();
    }

    /**
     * Builds one advert as JSON; pub and depub are in seconds, matching now below.
     */
    private static String advert(int id, int type, long pub, long depub) {
        return "{\"ad_id\":" + id + ",\"ad_type\":" + type + ",\"ad_title\":\"ad" + id
                + "\",\"img_url\":\"\",\"jump_url\":\"https://example.org/" + id + "\",\"pub_time\":" + pub + ",\"depub_time\":" + depub + "}";
    }

    @Test
    public void theGridShowsTheWalletAdvertsPublishedNow() throws Exception {
        // Milliseconds divided by 1000, because the advert times are given in seconds.
        long now = System.currentTimeMillis() / 1000;
        // Advert 3 is type 10 and live (began a minute ago, ends in an hour); 4 is type 10 but
        // ended an hour ago; 5 is live but type 1. Only 3 should reach the grid.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":[" + advert(3, 10, now - 60, now + 3600) + ","
                + advert(4, 10, now - 7200, now - 3600) + "," + advert(5, 1, now - 60, now + 3600) + "]}"));
        // syncAdverts fetches /advert-list and stores the result off the test thread.
        new AdvertPresenter(null).syncAdverts();
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS).getPath().endsWith("/advert-list"));

        // the sync stores the adverts in the background
        waitFor(() -> new AdvertManager().queryActiveAdsByType(10).size() == 1);

        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://wallet");
        Intent intent = shadowOf(app).getNextStartedActivity();
        WalletActivity activity = Robolectric.buildActivity(WalletActivity.class, intent).setup().get();
        WalletRecommendGridAdapter grid = activity.recommendAdapter;
        waitFor(() -> grid.getItemCount() > 0);
        assertEquals(1, grid.getItemCount());
        assertEquals("ad3", grid.adverts.get(0).getTitle());
        assertEquals("https://example.org/3", grid.adverts.get(0).getJumpUrl());
        // No balance reply was queued, so both buttons stay disabled.
        assertFalse(activity.btn_recharge.isEnabled());
        assertFalse(activity.btn_withdraw.isEnabled());
    }

    private WalletActivity openWithBalance(String balance) throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only the balance path gets the chosen JSON; any other request gets an empty data
                // array.
                return new MockResponse().setBody(request.getPath().startsWith("/wallet/getUserBalanceAmount")
                        ? "{\"ret\":0,\"data\":" + balance + "}" : "{\"ret\":0,\"data\":[]}");
            }
        });
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://wallet");
        Intent intent = shadowOf(app).getNextStartedActivity();
        WalletActivity activity = Robolectric.buildActivity(WalletActivity.class, intent).setup().get();
        // The recharge button turning enabled marks that the balance reply was handled.
        waitFor(activity.btn_recharge::isEnabled);
        return activity;
    }

    @Test
    public void theBalanceShowsAndTheWithdrawalCarriesWhatMayBeWithdrawn() throws Exception {
        WalletActivity activity = openWithBalance("{\"balanceAmount\":12345,\"withdrawAmount\":2000,\"status\":1,\"mobile\":\"13800000000\"}");
        // balanceAmount 12345 shows as 123.45, so the amount arrives in hundredths and is divided
        // by 100.
        assertEquals("123.45", activity.tv_balance.getText().toString());
        assertTrue(activity.tv_balance.isEnabled());
        // With a mobile present, opening the wallet started no other activity.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        activity.btn_withdraw.performClick();

        Intent withdraw = shadowOf(activity).getNextStartedActivity();
        assertEquals(WithdrawActivity.class.getName(), withdraw.getComponent().getClassName());
        // The withdrawable 2000, not the balance, is passed on as the string extra "2000".
        assertEquals("2000", withdraw.getStringExtra("withdrawAmount"));
    }

    @Test
    public void withoutABoundPhoneThePhoneIsBoundFirst() throws Exception {
        // The reply has no mobile field, so the phone counts as unbound.
        WalletActivity activity = openWithBalance("{\"balanceAmount\":500,\"status\":1}");
        // The bind screen starts as soon as the balance arrives, before any tap.
        Intent bind = shadowOf(activity).getNextStartedActivity();
        assertEquals(WalletPhoneBindActivity.class.getName(), bind.getComponent().getClassName());

        // With no bound phone, a recharge tap opens the bind screen again instead of recharging.
        activity.btn_recharge.performClick();

        Intent again = shadowOf(activity).getNextStartedActivity();
        assertEquals(WalletPhoneBindActivity.class.getName(), again.getComponent().getClassName());
    }
}
