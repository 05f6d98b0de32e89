/*
 * Tests the pay view model's two calls against a local server with queued answers, so each test's
 * single answer serves whichever request comes first. prePay is expected to send its arguments as
 * form fields and to post a Success even for an empty data object. The order check sends orderId
 * as a query parameter and turns a ret 1 answer into an Error carrying the server's msg.
 */
package co.evterix.member.mvvm.viewmodel;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import app.net.result.Result2;
import app.util2.ServerConfig;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The member purchase: the order is asked of the member host, and only the host says it is paid. */
@RunWith(RobolectricTestRunner.class)
public class PayViewModelTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheMemberHostAtTheLocalServer() throws Exception {
        // Gets the application before the server setting is changed and saved.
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
    public void aPrePaySendsTheOrderAndPostsTheServersOrder() throws Exception {
        // One queued answer with an empty data object.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":{}}"));
        PayViewModel viewModel = new PayViewModel();
        // payPlatform 2 and price 19800 are expected in the body as plain numbers; the message is
        // not checked there.
        viewModel.doPrePay("y1", 2, "", 19800L, "77", "c3", "happy birthday");
        waitFor(() -> viewModel.getVipPayOrderResult().getValue() != null);

        // Waits up to five seconds for the request; if none came, the next line fails.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("goodsId=y1") && body.contains("payPlatform=2") && body.contains("price=19800")
                && body.contains("toUid=77") && body.contains("cardId=c3"));
        assertTrue(viewModel.getVipPayOrderResult().getValue() instanceof Result2.Success);
    }

    @Test
    public void anUnpaidOrderCheckCarriesTheServersMessage() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"ret\":1,\"msg\":\"not paid\"}"));
        PayViewModel viewModel = new PayViewModel();
        viewModel.checkOrderStatus("o9");
        waitFor(() -> viewModel.getOrderStatusResult().getValue() != null);

        // orderId goes out as a query parameter.
        assertEquals("o9", server.takeRequest(5, TimeUnit.SECONDS).getRequestUrl().queryParameter("orderId"));
        assertEquals("not paid", ((Result2.Error<?>) viewModel.getOrderStatusResult().getValue()).getError().getMessage());
    }
}
