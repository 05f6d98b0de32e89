package advert.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.TimeUnit;

import advert.manager.AdvertManager;
import app.util2.ServerConfig;
import co.evterix.advert.bean.Advert;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * Adverts: the list the server answers is stored, and the home page takes one advert of each of its
 * types that is published now; with none from the server it gets none.
 */
@RunWith(RobolectricTestRunner.class)
public class AdvertPresenterTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        RuntimeEnvironment.getApplication();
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

    private static String advert(int id, int type, long pub, long depub) {
        return "{\"ad_id\":" + id + ",\"ad_type\":" + type + ",\"ad_title\":\"ad" + id
                + "\",\"img_url\":\"\",\"pub_time\":" + pub + ",\"depub_time\":" + depub + "}";
    }

    /** Syncs with the server's answer, then loads the home adverts until the store holds the answer. */
    private List<Advert> syncThenLoadHome(String adverts, int expected) throws Exception {
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":[" + adverts + "]}"));
        AdvertPresenter presenter = new AdvertPresenter(null);
        presenter.syncAdverts();
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS).getPath().endsWith("/advert-list"));
        List<Advert> home = presenter.loadHomeAdverts().toBlocking().first();
        for (int i = 0; i < 50 && home.size() != expected; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            home = presenter.loadHomeAdverts().toBlocking().first();
        }
        return home;
    }

    @Test
    public void theHomePageGetsTheServersAdvertThatIsPublishedNowAndNoneWhenTheServerHasNone() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        List<Advert> home = syncThenLoadHome(advert(7, 46, now - 60, now + 3600) + ","
                + advert(8, 47, now - 7200, now - 3600) + "," + advert(9, 28, now - 60, now + 3600), 1);

        assertEquals(1, home.size());
        assertEquals(7, home.get(0).getAd_id());
        assertEquals(1, new AdvertManager().queryType28Ads().size());

        assertTrue(syncThenLoadHome("", 0).isEmpty());
        assertTrue(new AdvertManager().queryType28Ads().isEmpty());
    }
}
