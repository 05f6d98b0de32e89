/*
 * Checks HomeEqViewModel's white-list call against a local server: the request path, and a Success
 * carrying the served integer. The view model comes from a ViewModelProvider on a real activity.
 * Instead of waitFor, the test polls up to 100 times at 50 ms, idling the main looper on each pass
 * so values posted to the main thread get delivered.
 */
package co.evterix.equipment.mvvm.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import app.net.result.Result2;
import app.util2.ServerConfig;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * Home asks the equipment store whether the user is on its white list (a Success of 1).
 */
@RunWith(RobolectricTestRunner.class)
public class EquipmentWhiteListTest {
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
    public void theWhiteListAnswerReachesHome() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":1}"));
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Obtained through the provider, so the view model belongs to the activity's
        // ViewModelStore.
        HomeEqViewModel viewModel = new ViewModelProvider(home).get(HomeEqViewModel.class);

        viewModel.loadEquipmentWhiteList();
        // At most about five seconds, 100 passes of 50 ms. Idling the main looper on each pass is
        // what lets a main-thread post reach the LiveData.
        for (int i = 0; i < 100 && viewModel.getEquipmentWhiteList().getValue() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The path is compared whole, so the request must carry no query string.
        assertEquals("/cps/checkWhiteListUser", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        Result2<Integer> result = viewModel.getEquipmentWhiteList().getValue();
        assertTrue(result instanceof Result2.Success);
        // The integer 1 from the body's data field arrives unchanged.
        assertEquals(Integer.valueOf(1), ((Result2.Success<Integer>) result).getData());
    }
}
