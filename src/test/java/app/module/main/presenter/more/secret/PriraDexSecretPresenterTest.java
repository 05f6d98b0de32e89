/*
 * Hands the presenter a method reference that adds each list of groups it shows to a local list.
 * The case loads the page and checks the request path before polling for the result. The queued
 * answer holds two groups, the first with two links and the second with one. The indices checked
 * below show that both group order and item order follow the file.
 */
package app.module.main.presenter.more.secret;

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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.util2.ServerConfig;
import co.evterix.app.bean.PriraDexSecretEntity;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The privacy page: its groups of links come from the page's file on the server, in order.
 */
@RunWith(RobolectricTestRunner.class)
public class PriraDexSecretPresenterTest {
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
        server.shutdown();
    }

    @Test
    public void theGroupsOfLinksComeFromThePagesFile() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":["
                + "{\"group\":\"Privacy\",\"items\":[{\"title\":\"Policy\",\"link_url\":\"https://example.com/policy\",\"event\":\"policy\"},"
                + "{\"title\":\"Permissions\",\"link_url\":\"https://example.com/perm\",\"event\":\"perm\"}]},"
                + "{\"group\":\"Data\",\"items\":[{\"title\":\"Export\",\"link_url\":\"https://example.com/export\",\"event\":\"export\"}]}]}"));
        List<List<PriraDexSecretEntity.DataBean>> shown = new ArrayList<>();

        // Each time the presenter shows groups, the add method reference appends one entry.
        new PriraDexSecretPresenter(shown::add).loadSecrets();
        // The request is checked before any polling, because it goes out without the main looper
        // being idled.
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS).getPath().endsWith("/more-secret/more_secret_android.json"));
        // Waits up to 50 × 100 ms, idling the main looper so the groups posted to it are
        // delivered.
        for (int i = 0; i < 50 && shown.isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Exactly one entry means the groups were shown in a single call.
        assertEquals(1, shown.size());
        List<PriraDexSecretEntity.DataBean> groups = shown.get(0);
        assertEquals(2, groups.size());
        assertEquals("Privacy", groups.get(0).getGroup());
        // The second item of the first group carries the perm link, so items keep their order from
        // the file.
        assertEquals("https://example.com/perm", groups.get(0).getItems().get(1).getLink_url());
        assertEquals("Export", groups.get(1).getItems().get(0).getTitle());
    }
}
