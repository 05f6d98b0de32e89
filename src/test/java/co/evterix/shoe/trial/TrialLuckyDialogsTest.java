/*
 * Loads the lottery list through the view model from a local MockWebServer and reads the LiveData
 * result. The first test checks the parsed entry, then builds a TrialPriceDialog from its fields
 * and checks the message shown. The second sends ret -1 and checks that the msg arrives as an
 * Error.
 */
package co.evterix.shoe.trial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.net.result.Result2;
import app.util2.ServerConfig;
import co.evterix.shoe.trial.bean.TrialLucky;
import co.evterix.shoe.trial.dialog.TrialPriceDialog;
import co.evterix.shoe.trial.model.TrialShoeViewModel;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The trial results that home pops up: the lottery list from the server, then the won trial's
 * dialog; a refused request reaches the observer as an error.
 */
@RunWith(RobolectricTestRunner.class)
public class TrialLuckyDialogsTest {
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

    /**
     * Gets the view model scoped to the given activity; each test builds a new activity, so the
     * LiveData starts empty. Polls up to 100 times at 50 ms, idling the main looper so the posted
     * value is delivered, and returns null if nothing arrives.
     */
    private Result2<List<TrialLucky>> load(AppCompatActivity activity) throws InterruptedException {
        TrialShoeViewModel viewModel = new ViewModelProvider(activity).get(TrialShoeViewModel.class);
        viewModel.loadTrialLuckyList();
        for (int i = 0; i < 100 && viewModel.getTrialLuckyList().getValue() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return viewModel.getTrialLuckyList().getValue();
    }

    @Test
    public void aWonTrialIsShownInItsDialog() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":[{\"status\":1,\"activityId\":7,"
                + "\"goodsId\":70,\"goodsName\":\"Fly 3\",\"popUpId\":31,\"popUpContent\":\"恭喜中签\","
                + "\"remindContent\":\"请在3天内确认\"}]}"));
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        Result2<List<TrialLucky>> result = load(activity);
        // The list request carries no query.
        assertEquals("/trial/luckyList", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        assertTrue(result instanceof Result2.Success);
        // The reply holds one entry, read at index 0.
        TrialLucky lucky = ((Result2.Success<List<TrialLucky>>) result).getData().get(0);
        assertEquals(1, lucky.getStatus());
        assertEquals(31, lucky.getPopUpId());

        TrialPriceDialog dialog = new TrialPriceDialog(activity, lucky.getActivityId(), lucky.getGoodsImg(),
                lucky.getGoodsName(), lucky.getPopUpContent(), lucky.getRemindContent());
        dialog.show();
        // Idling lets the dialog's views be set up before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        // The message shows popUpContent and remindContent joined by a newline.
        assertEquals("恭喜中签\n请在3天内确认", message.getText().toString());
    }

    @Test
    public void aRefusedRequestReachesTheObserverAsAnError() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"ret\":-1,\"msg\":\"请先登录\"}"));
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        Result2<List<TrialLucky>> result = load(activity);
        assertTrue(result instanceof Result2.Error);
        // The msg of the refusal becomes the message of the error's exception.
        assertEquals("请先登录", ((Result2.Error<List<TrialLucky>>) result).getError().getMessage());
    }
}
