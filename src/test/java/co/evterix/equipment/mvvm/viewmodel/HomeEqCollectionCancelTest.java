/*
 * Sends a cancel-collection request through HomeEqViewModel.launchMainPriradex with a
 * CancelCollectionCallback. It checks the request's path, pids and operation type, and the value
 * posted to the cancel LiveData. The server answers ret 0 with data "ok", yet the result is
 * expected to be the pids passed in.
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
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The equipment home cancels collections: the cancelled pids, not the server's text, are the result. */
@RunWith(RobolectricTestRunner.class)
public class HomeEqCollectionCancelTest {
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
    public void theCancelledPidsAreTheResult() throws Exception {
        // The data here is a different string from the pids, so a result of 8,9 can only come from
        // the callback's own argument.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":\"ok\"}"));
        HomeEqViewModel viewModel = new HomeEqViewModel();

        // The callback is built with the view model and the comma-joined pids, and
        // launchMainPriradex runs it.
        viewModel.launchMainPriradex(new CancelCollectionCallback(viewModel, "8,9"));
        waitFor(() -> viewModel.getCancelCollectionLiveData().getValue() != null);

        HttpUrl url = server.takeRequest(5, TimeUnit.SECONDS).getRequestUrl();
        assertEquals("/product/optCollection", url.encodedPath());
        assertEquals("8,9", url.queryParameter("productIds"));
        // optType 2 is the value this cancel path is expected to send.
        assertEquals("2", url.queryParameter("optType"));
        assertEquals("8,9", ((Result2.Success<String>) viewModel.getCancelCollectionLiveData().getValue()).getData());
    }
}
