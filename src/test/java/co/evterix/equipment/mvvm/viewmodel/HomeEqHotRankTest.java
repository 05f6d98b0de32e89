/*
 * Loads one hot-rank page through HomeEqViewModel with a HotRankBlock and checks that the endpoint
 * follows the uid stored in MyInfo. loadPage sets the uid and serves a two-item page. It then
 * waits for the LiveData, checks that the page keeps its request type and size, and returns the
 * recorded request URL. A uid of 0 gets the tourists' endpoint.
 */
package co.evterix.equipment.mvvm.viewmodel;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import app.net.result.Result2;
import app.util2.ServerConfig;
import co.evterix.app.bean.RequestType;
import co.evterix.app.db.MyInfo;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The equipment home's hot rank: a guest gets the tourists' rank, and each page keeps its request type. */
@RunWith(RobolectricTestRunner.class)
public class HomeEqHotRankTest {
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
        // MyInfo is a shared singleton, so the uid goes back to 0 after each test and does not
        // leak into others.
        MyInfo.getInstance().uid = 0;
        server.shutdown();
    }

    private HttpUrl loadPage(int uid, RequestType type) throws Exception {
        MyInfo.getInstance().uid = uid;
        // Two empty objects, because only the count, 2, is asserted.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":[{},{}]}"));
        HomeEqViewModel viewModel = new HomeEqViewModel();
        // The 2 here is the page number, which the guest request sends as pageNum.
        viewModel.launchMainPriradex(new HotRankBlock(viewModel, 2, type));
        waitFor(() -> viewModel.getHotRankLiveData().getValue() != null);
        Result2.Success<?> page = (Result2.Success<?>) viewModel.getHotRankLiveData().getValue();
        assertEquals(type, page.getRequestType());
        assertEquals(2, ((java.util.List<?>) page.getData()).size());
        // Each loadPage serves and records exactly one request, so takeRequest returns the one
        // this call made.
        return server.takeRequest(5, TimeUnit.SECONDS).getRequestUrl();
    }

    @Test
    public void aGuestGetsTheTouristsRankAndAUserHisOwn() throws Exception {
        HttpUrl guest = loadPage(0, RequestType.LOADMORE);
        assertEquals("/recommend/hotRank4Tourist", guest.encodedPath());
        assertEquals("2", guest.queryParameter("pageNum"));
        // Uid 101 gets the hotRank path, and the REFRESH type comes back on its page.
        assertEquals("/recommend/hotRank", loadPage(101, RequestType.REFRESH).encodedPath());
    }
}
