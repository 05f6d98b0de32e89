/*
 * Runs ContrastViewModel's two network calls against a MockWebServer set as the API server,
 * checking both the request sent and the LiveData result. Setup gets the Robolectric application,
 * starts the server, and saves its root URL into ServerConfig before any view model is created.
 * Results arrive asynchronously, so each test polls the LiveData with waitFor, borrowed from
 * WithdrawActivityTest, before taking the recorded request.
 */
package co.evterix.equipment.mvvm.viewmodel;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.net.result.Result2;
import app.util2.ServerConfig;
import co.evterix.app.bean.RequestType;
import co.evterix.equipment.bean.MyContrastBean;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The shoe comparison: the user's list a page at a time, and entries dropped from it, against a local equipment host. */
@RunWith(RobolectricTestRunner.class)
public class ContrastViewModelTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        // Called only to have the test application in place before ServerConfig is changed and
        // saved.
        RuntimeEnvironment.getApplication();
        server.start();
        // The server's root URL becomes the API host, and save() stores it, so requests built
        // afterwards reach this server.
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void theComparisonListComesAPageAtATimeTaggedWithItsRequest() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":[{\"id\":5,\"pid\":51,\"name\":\"Racer\",\"price\":899.0}]}"));
        ContrastViewModel viewModel = new ContrastViewModel();
        // The limit set here comes back as the limit query parameter, 20.
        viewModel.setLimit(20);

        // Page 2 should appear as pageNo 2, and LOADMORE should come back on the Success result.
        viewModel.loadShoesComparisonList(2, RequestType.LOADMORE);
        waitFor(() -> viewModel.getShoesComparisonListResult().getValue() != null);

        // The timeout makes a missing request fail after five seconds instead of blocking the
        // test.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        // Only the path prefix is fixed; the query parameters are checked one by one below.
        assertTrue(request.getPath(), request.getPath().startsWith("/user/shoesComparisonList?"));
        assertEquals("2", request.getRequestUrl().queryParameter("pageNo"));
        assertEquals("20", request.getRequestUrl().queryParameter("limit"));
        Result2.Success<List<MyContrastBean>> result = (Result2.Success<List<MyContrastBean>>) viewModel.getShoesComparisonListResult().getValue();
        assertEquals(RequestType.LOADMORE, result.getRequestType());
        assertEquals("Racer", result.getData().get(0).getName());
        assertEquals(51, result.getData().get(0).getPid());
    }

    @Test
    public void aRefusedDeletionReachesItsOwnResultWithTheServersMessage() throws Exception {
        // A non-zero ret with a msg, which the view model should turn into an Error carrying that
        // msg as its message.
        server.enqueue(new MockResponse().setBody("{\"ret\":3,\"msg\":\"not yours\"}"));
        ContrastViewModel viewModel = new ContrastViewModel();

        // Both ids travel as one comma-joined string in the id parameter.
        viewModel.delShoesComparison("5,6");
        waitFor(() -> viewModel.getDelShoesComparisonResult().getValue() != null);

        assertEquals("5,6", server.takeRequest(5, TimeUnit.SECONDS).getRequestUrl().queryParameter("id"));
        Result2<?> result = viewModel.getDelShoesComparisonResult().getValue();
        assertTrue(result instanceof Result2.Error);
        assertEquals("not yours", ((Result2.Error<?>) result).getError().getMessage());
        // The deletion posts only to its own LiveData; the list result is still unset.
        assertEquals(null, viewModel.getShoesComparisonListResult().getValue());
    }
}
