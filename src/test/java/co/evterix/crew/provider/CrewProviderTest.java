/*
 * Gets the crew service from ProviderRegistry and asks it to observe uid 5's crew. It checks the
 * request sent to a one-reply MockWebServer, the crew name delivered to the observed value, and
 * that no role is known for the returned crew. The reply is enqueued before the server starts, and
 * the saved API host is pointed at it.
 */
package co.evterix.crew.provider;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.middleware.provider.CrewService;
import app.middleware.provider.ProviderRegistry;
import app.util2.ServerConfig;
import co.evterix.app.bean.CrewBean;
import co.evterix.app.viewmodel.RxLiveData;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The crew module as InitProtocolProvider registers it: a user's page observes that user's crew through it.
 */
@RunWith(RobolectricTestRunner.class)
public class CrewProviderTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void stop() throws Exception {
        // Shuts the server started inside the test.
        server.shutdown();
    }

    @Test
    public void aUsersCrewIsLoadedForTheirPage() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":"
                + "{\"crewid\":3,\"crewname\":\"Dawn Runners\",\"totalmember\":12}}"));
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
        CrewService crews = ProviderRegistry.getCrew();

        // Observing triggers the request, so takeRequest below receives it.
        RxLiveData<CrewBean> crew = crews.observeCrew(5);

        // Blocks without a timeout until the observe call sends its request.
        RecordedRequest request = server.takeRequest();
        assertTrue(request.getPath().endsWith("crew-user-crew"));
        assertEquals("uid=5", request.getBody().readUtf8());
        // The value is set asynchronously, so the test polls until the parsed crew arrives.
        waitFor(() -> crew.getValue() != null);
        assertEquals("Dawn Runners", crew.getValue().getCrewName());
        // No crew state was cached for crew 3 in this test, and the role read for it is 0.
        assertEquals(0, crews.getCrewRole(3));
    }
}
