/*
 * Opens the size activity through its GRouter route, as the app would, by taking the intent the
 * router started and building the activity from it with Robolectric. A single queued reply with
 * empty data answers the size-set request. The test checks the initial toggle and picker state,
 * triggers completion, then waits for the activity to finish with RESULT_OK.
 */
package co.evterix.shoe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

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
import co.evterix.shoe.R;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** A shoe's size ("UserShoeSelectSize"): the owned shoe's size is shown in its kind of size and sent back when done. */
@RunWith(RobolectricTestRunner.class)
public class UserShoeSelectSizeActivityTest {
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

    @Test
    public void anOwnedShoesSizeIsShownAndSentWhenDone() throws Exception {
        // The one queued reply answers the size-set request made on completion.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":\"\"}"));
        Application app = RuntimeEnvironment.getApplication();
        // Size 42.5 with type 2 and gender 2 is expected to switch the toggle on and to select the
        // picker entry whose displayed text is 42.5.
        GRouter.getInstance().startActivity(app, "priradex://UserShoeSelectSize?userShoeId=5&shoeSize=42.5&shoeSizeType=2&shoeGender=2");
        Intent intent = shadowOf(app).getNextStartedActivity();
        UserShoeSelectSizeActivity activity = Robolectric.buildActivity(UserShoeSelectSizeActivity.class, intent).setup().get();

        assertTrue(activity.toggle_button.isToggleOn());
        android.widget.NumberPicker sizes = (android.widget.NumberPicker) activity.layout_picker_select_train_mode_value.getChildAt(0);
        assertEquals("42.5", sizes.getDisplayedValues()[sizes.getValue()]);

        activity.onOptionsItemSelected(activity.getString(R.string.complete));
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        // Polls up to 100 times at 20 ms, idling the main looper each round so the response
        // callback that finishes the activity can run.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The query is expected with its parameters in the order userShoeId, shoeGender, shoeSize,
        // shoeSizeType, which differs from the route's order.
        assertTrue(request.getPath().contains("user-shoe-size-set?userShoeId=5&shoeGender=2&shoeSize=42.5&shoeSizeType=2"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
