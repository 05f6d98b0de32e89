/*
 * Runs AppInfoBlock through the view model against a local MockWebServer and reads the app-info
 * LiveData for the result. The same view model is used twice. First a ret 0 reply gives a Success,
 * and the request path is checked. Then a ret -1 reply gives an Error carrying the server's msg.
 */
package co.evterix.shoe.trial;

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

import java.util.concurrent.TimeUnit;

import app.net.result.Result2;
import app.util2.ServerConfig;
import co.evterix.shoe.trial.bean.TrialAppInfo;
import co.evterix.shoe.trial.model.AppInfoBlock;
import co.evterix.shoe.trial.model.TrialShoeViewModel;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** A trial's app info (AppInfoBlock): asked for the block's goods and activity; the answer, or the refusal, is the view model's app info. */
@RunWith(RobolectricTestRunner.class)
public class TrialAppInfoBlockTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /**
     * Clears the LiveData before launching, so the polling waits for this launch's value and not
     * the previous one. It polls up to 100 times at 50 ms, about 5 s, idling the main looper each
     * round so posted values are delivered. It returns null if nothing arrives.
     */
    private static Result2<TrialAppInfo> load(TrialShoeViewModel viewModel) throws InterruptedException {
        viewModel.getAppInfoLiveData().setValue(null);
        // Goods 70 and activity 7 are passed in that order and come out as goodsId=70&activityId=7
        // in the query.
        viewModel.launchMainPriradex(new AppInfoBlock(viewModel, 70, 7));
        for (int i = 0; i < 100 && viewModel.getAppInfoLiveData().getValue() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return viewModel.getAppInfoLiveData().getValue();
    }

    @Test
    public void theAnswerOrTheRefusalBecomesTheAppInfo() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TrialShoeViewModel viewModel = new ViewModelProvider(activity).get(TrialShoeViewModel.class);

        // An empty data object is enough to produce a Success.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":{}}"));
        assertTrue(load(viewModel) instanceof Result2.Success);
        assertEquals("/trial/appInfo?goodsId=70&activityId=7", server.takeRequest(5, TimeUnit.SECONDS).getPath());

        server.enqueue(new MockResponse().setBody("{\"ret\":-1,\"msg\":\"活动已结束\"}"));
        Result2<TrialAppInfo> refused = load(viewModel);
        // The msg of the refusal becomes the message of the error's exception.
        assertEquals("活动已结束", ((Result2.Error<TrialAppInfo>) refused).getError().getMessage());
    }
}
