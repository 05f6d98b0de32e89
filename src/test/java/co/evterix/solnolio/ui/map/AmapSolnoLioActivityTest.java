package co.evterix.solnolio.ui.map;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.grouter.GRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import app.util2.ServerConfig;
import co.evterix.solnolio.R;
import co.evterix.solnolio.ui.list.SolnoLioListActivity;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The check-in map opened for one place: the place is fetched from the server and its detail
 * shows under the map, its name in the top bar.
 */
@RunWith(RobolectricTestRunner.class)
public class AmapSolnoLioActivityTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().contains("running/domain/detail")) {
                    return new MockResponse().setBody("{\"ret\":0,\"data\":{\"domainId\":\"lake9\",\"name\":\"Lake Loop\","
                            + "\"type\":2,\"distance\":3200,\"checkinPeopleAmount\":12,\"location\":\"30.25,120.15\","
                            + "\"address\":\"West Lake\",\"cityCode\":\"330100\","
                            + "\"path\":\"[[30.25,120.15],[30.26,120.16],[30.25,120.151]]\"}}");
                }
                return new MockResponse().setBody("{\"ret\":0,\"data\":[]}");
            }
        });
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void thePlaceOpenedFromTheListShowsItsDetail() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://solnolio_list?cityCode=330100&domainId=lake9");
        SolnoLioListActivity list = Robolectric.buildActivity(SolnoLioListActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        Intent intent = shadowOf(list).getNextStartedActivity();
        AmapSolnoLioActivity map = Robolectric.buildActivity(AmapSolnoLioActivity.class, intent).setup().get();
        // the map reports it has loaded (its renderer does not run here)
        map.onMapLoaded();

        waitFor(() -> "Lake Loop".contentEquals(map.toolbar_title.getText()));
        RecordedRequest detail = server.takeRequest(5, TimeUnit.SECONDS);
        while (!detail.getPath().contains("running/domain/detail")) {
            detail = server.takeRequest(5, TimeUnit.SECONDS);
        }
        assertTrue(detail.getBody().readUtf8().contains("domainId=lake9"));
        assertEquals(View.VISIBLE, map.switcherView.getVisibility());
        waitFor(() -> map.findViewById(R.id.tv_domain_name) != null);
        assertEquals("Lake Loop", ((TextView) map.findViewById(R.id.tv_domain_name)).getText().toString());
        assertEquals("West Lake", ((TextView) map.findViewById(R.id.tv_domain_location)).getText().toString());
        assertEquals("公园", ((TextView) map.findViewById(R.id.tv_domain_type)).getText().toString());
    }
}
