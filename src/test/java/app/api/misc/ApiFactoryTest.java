/*
 * Checks the request and answer handling of ApiFactory-built services against a local
 * MockWebServer. The services use the configured API host, so the tests redirect it before each
 * one. An answer with ret 0 yields its data field; any other ret fails with a MyException that
 * carries the ret and msg.
 */
package app.api.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util2.ServerConfig;
import co.evterix.app.exception.MyException;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class ApiFactoryTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.start();
        // Saved as well as set, so that services created afterwards read this host.
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void apiSendsItsFormAndReadsTheDataOfTheAnswer() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"msg\":\"ok\",\"data\":\"sign-42\"}"));

        String sign = ApiFactory.create(EcPayApi.class).signOrder(7, "alipay", "1234", 3)
                .toBlocking().single();

        assertEquals("sign-42", sign);
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/ec_api/pay/sign", request.getPath());
        // The form fields follow signOrder's arguments in order, which shows the request is
        // form-encoded.
        assertEquals("orderId=7&type=alipay&verifyCode=1234&versionNo=3", request.getBody().readUtf8());
    }

    @Test
    public void aRetOtherThanZeroFailsWithTheServersMessage() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"ret\":-3,\"msg\":\"no such order\"}"));

        try {
            ApiFactory.create(EcPayApi.class).signOrder(7, "alipay", "1234", 3).toBlocking().single();
            throw new AssertionError("no error");
        } catch (RuntimeException e) {
            // toBlocking rethrows the failure wrapped in a RuntimeException, so the server's ret
            // and message are read from its cause.
            MyException failure = (MyException) e.getCause();
            assertEquals(-3, failure.getStatusCode());
            assertEquals("no such order", failure.getMessage());
        }
        assertTrue(server.takeRequest().getPath().startsWith("/ec_api/"));
    }

    @Test
    public void aRetOtherThanZeroWithANullMessageStillFailsWithTheRet() {
        server.enqueue(new MockResponse().setBody("{\"ret\":600010,\"msg\":null}"));

        try {
            // A null verifyCode and a null msg must still produce an error carrying the ret code.
            ApiFactory.create(EcPayApi.class).signOrder(7, "wechat", null, 1).toBlocking().single();
            throw new AssertionError("no error");
        } catch (RuntimeException e) {
            assertEquals(600010, ((MyException) e.getCause()).getStatusCode());
        }
    }
}
