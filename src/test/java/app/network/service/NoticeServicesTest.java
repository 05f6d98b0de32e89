/*
 * Runs three API clients against a MockWebServer. Each test queues one canned JSON answer, blocks
 * on the client's Observable, then checks both the parsed result and the request the server
 * recorded. Setup points the stored server config at the local server and saves it before any
 * client is built, so requests reach the server the tests read from. Teardown shuts the server
 * down after each test.
 */
package app.network.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.api.misc.ApiFactory;
import app.api.remote.AdvertApiClient;
import co.evterix.app.db.MyInfo;
import app.util2.ServerConfig;
import co.evterix.middleware.bean.home.FindingModuleConfig;
import co.evterix.wallet.bean.notify.NotifyWrapper;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start's notice and discover services against a local API server: the notice by its id, the
 * discover modules' global setting, and the older advert client's notice list.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeServicesTest {
    /**
     * JUnit builds a new test instance for every test, so each test starts with its own server and
     * an empty response queue.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        // The config is saved right after the URL is set, before any client is created in the
        // tests.
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void aNoticeIsAskedForByItsIdAndItsParamsAreRead() throws Exception {
        // ntf_param is itself a JSON string inside the answer, hence the doubly escaped quotes.
        // getParam parses it into a second NotifyWrapper whose ntf_id, 9, differs from the outer
        // 5, so the assertion tells the two apart.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":{\"ntf_id\":5,\"ntf_name\":\"rain\","
                + "\"ntf_param\":\"{\\\"ntf_id\\\":9}\"}}"));

        NotifyWrapper notice = ApiFactory.create(NotifyService.class).getNotifications(5).toBlocking().single();

        assertEquals(5, notice.ntf_id);
        assertEquals("rain", notice.ntf_name);
        assertEquals(9, notice.getParam(NotifyWrapper.class).ntf_id);
        RecordedRequest request = server.takeRequest();
        // The id travels as the ntfId query parameter. The path is also passed as the failure
        // message, so a mismatch shows what was actually requested.
        assertTrue(request.getPath(), request.getPath().endsWith("/notify-list-id?ntfId=5"));
    }

    @Test
    public void theDiscoverModulesComeFromTheGlobalSettingOfTheirKey() throws Exception {
        // Empty objects are enough here, because only the list sizes, 2 and 1, are checked.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":{\"bigList\":[{},{}],\"smallList\":[{}]}}"));

        FindingModuleConfig config = ApiFactory.create(FindingService.class).getGlobalConfig("finding_modules")
                .toBlocking().single();

        assertEquals(2, config.getBigList().size());
        assertEquals(1, config.getSmallList().size());
        // The key given to getGlobalConfig arrives as the keyCode query parameter.
        assertTrue(server.takeRequest().getPath().endsWith("/misc/globalConfig?keyCode=finding_modules"));
    }

    @Test
    public void theAdvertClientPostsForTheNoticeListAndGivesTheWholeAnswer() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":[{\"ntf_id\":1}]}"));

        // This client returns the raw JSONObject, with the ret/msg/data envelope still in it, so
        // the list is read from data here.
        JSONObject answer = new AdvertApiClient(MyInfo.getInstance(), null).fetchNotifyList()
                .toBlocking().single();

        assertEquals(1, answer.getJSONArray("data").getJSONObject(0).getInt("ntf_id"));
        RecordedRequest request = server.takeRequest();
        // Method and exact path are both checked: this client sends POST to /notify-list with no
        // query string.
        assertEquals("POST", request.getMethod());
        assertEquals("/notify-list", request.getPath());
    }
}
