/*
 * Tests that one call to loadFindingConfig gives the discover tab's module config and its course
 * list, and that the config is written to FindingModuleCache. The local MockWebServer serves the
 * modules on the squares path and a one-course list for every other path. await polls each
 * LiveData until it holds a value.
 */
package co.evterix.middleware.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.cache.prefs.FindingModuleCache;
import app.util2.ServerConfig;
import co.evterix.middleware.bean.home.FindingModuleConfig;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The discover tab's modules come from the server and are kept for the next start; its courses
 * arrive beside them.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeDiscoverViewModelTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        RuntimeEnvironment.getApplication();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Two small modules with codes only. The test counts them in memory and again in
                // the cache.
                if (request.getPath().startsWith("/squares/getList")) {
                    return new MockResponse().setBody("{\"ret\":0,\"data\":{\"bigList\":[{\"code\":\"race\",\"findName\":\"Races\"}],"
                            + "\"smallList\":[{\"code\":\"shoe\"},{\"code\":\"bet\"}]}}");
                }
                // Every path but the modules gets the course list, whatever endpoint the courses
                // use.
                return new MockResponse().setBody("{\"ret\":0,\"data\":[{\"courseId\":4,\"courseName\":\"Easy 5k\"}]}");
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

    /**
     * Tries at most 50 times, sleeping 100 ms each time, about 5 s. It returns null if no value
     * arrived, which makes the later get calls fail.
     */
    private static <T> T await(LiveData<T> data) throws InterruptedException {
        for (int i = 0; i < 50 && data.getValue() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return data.getValue();
    }

    @Test
    public void theModulesAreShownAndKept() throws Exception {
        HomeDiscoverViewModel viewModel = new HomeDiscoverViewModel();

        viewModel.loadFindingConfig();

        FindingModuleConfig config = await(viewModel.findingConfig);
        assertEquals("Races", config.getBigList().get(0).getFindName());
        assertEquals(2, config.getSmallList().size());
        // A new FindingModuleCache reads the stored config, which shows the two modules were saved
        // as well as shown.
        assertEquals(2, new FindingModuleCache().getConfig().getSmallList().size());
        // The courses come from the same load call as the modules.
        assertEquals("Easy 5k", await(viewModel.courseList).get(0).getCourseName());
    }
}
