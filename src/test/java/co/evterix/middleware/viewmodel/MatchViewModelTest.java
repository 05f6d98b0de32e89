/*
 * Tests MatchViewModel's race loading against a local MockWebServer fed with queued replies. There
 * is no dispatcher, so each request takes the next enqueued response in order. Setup clears
 * CityLocator's static last location, so no coordinates exist. The success test then reads the
 * recorded request to check the path has no query. Results arrive as Result2 values on LiveData,
 * which await polls: a ret of "0" gives Success with the races, and any other ret gives Error
 * carrying that ret.
 */
package co.evterix.middleware.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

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
import co.evterix.talk.bean.MatchInfo;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The races of the discover tab and the race screen: the server's recommendation, asked without
 * coordinates when no location is known; a refused request reaches the page as an error.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchViewModelTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        RuntimeEnvironment.getApplication();
        // The last fix is one for the process: an earlier test's would be sent as the user's place.
        java.lang.reflect.Field fix = app.location.CityLocator.class.getDeclaredField("lastLocation");
        // The field is static, so set(null, null) clears it for the whole process without an
        // instance.
        fix.setAccessible(true);
        fix.set(null, null);
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private static <T> T await(LiveData<T> data) throws InterruptedException {
        for (int i = 0; i < 50 && data.getValue() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return data.getValue();
    }

    @Test
    public void theRecommendedRacesAreShown() throws Exception {
        // One queued reply with a single race; the viewModel is created only after it is queued.
        server.enqueue(new MockResponse().setBody("{\"ret\":\"0\",\"data\":["
                + "{\"cmptId\":31,\"cmptName\":\"City Marathon\",\"city\":\"Hangzhou\"}]}"));
        MatchViewModel viewModel = new MatchViewModel();

        viewModel.loadMatches();

        Result2<List<MatchInfo>> result = await(viewModel.getMatchResult());
        // The exact path, with no query string, shows the request went out without coordinates.
        assertEquals("/geexek/recommendRace", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        // The result is printed as the failure message, so a wrong outcome shows what came back.
        assertTrue(String.valueOf(result), result instanceof Result2.Success);
        List<MatchInfo> races = ((Result2.Success<List<MatchInfo>>) result).getData();
        assertEquals(1, races.size());
        assertEquals("City Marathon", races.get(0).cmptName);
    }

    @Test
    public void aRefusedRequestIsAnError() throws Exception {
        // A non-zero ret of "1001" with a message; the viewModel must turn it into an Error.
        server.enqueue(new MockResponse().setBody("{\"ret\":\"1001\",\"msg\":\"busy\"}"));
        MatchViewModel viewModel = new MatchViewModel();

        viewModel.loadMatches();

        // This reads getMatchesLiveData, while the success test reads getMatchResult.
        Result2<List<MatchInfo>> result = await(viewModel.getMatchesLiveData());
        assertTrue(String.valueOf(result), result instanceof Result2.Error);
        // The error keeps the server's ret as the string "1001".
        assertEquals("1001", ((Result2.Error<List<MatchInfo>>) result).getError().getRet());
    }
}
