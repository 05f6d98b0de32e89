/*
 * Gets the registered marathon provider, passes it calendar data parsed from the JSON a web page
 * would send, and checks the request it makes and what it stores. The one queued marathon runs
 * from 1000 to 2000. A date window inside that span and one after it show whether lookups go by
 * date.
 */
package app.marathon.calendar;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.middleware.provider.MarathonService;
import app.middleware.provider.ProviderRegistry;
import app.util2.ServerConfig;
import co.evterix.app.bean.PublicDateOLMarathon;
import co.evterix.app.bean.js.CalendarJsData;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The marathon module as InitProtocolProvider registers it: a web page's calendar call syncs the user's calendar marathons, which it then
 * answers by date.
 */
@RunWith(RobolectricTestRunner.class)
public class MarathonJsBridgeTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void aCalendarSyncStoresTheMarathonsThatAreThenFoundByDate() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":[{\"marathonId\":7,"
                + "\"marathonName\":\"Spring 10K\",\"raceStartTime\":1000,\"raceEndTime\":2000,"
                + "\"jumpUrl\":\"https://m.example/7\"}]}"));
        // Set before the sync, so the provider's request reaches this server.
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();

        MarathonService marathons = ProviderRegistry.getMarathon();
        marathons.syncCalendar(new Gson().fromJson("{\"calendarName\":\"run\"}", CalendarJsData.class));

        // takeRequest with no timeout blocks until the sync's request arrives.
        assertTrue(server.takeRequest().getPath().endsWith("/olmarathon/calendarList"));
        // The marathon is stored after the answer arrives, not at once, so the lookup is polled
        // until it appears.
        waitFor(() -> marathons.getMarathons(1500, 1600).size() == 1);
        List<PublicDateOLMarathon> found = marathons.getMarathons(1500, 1600);
        assertEquals("Spring 10K", found.get(0).getName());
        // The window from 2500 to 3000 starts after the race ends at 2000, so nothing is found.
        assertEquals(0, marathons.getMarathons(2500, 3000).size());
    }
}
