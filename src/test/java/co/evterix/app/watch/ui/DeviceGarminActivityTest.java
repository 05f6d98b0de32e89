/*
 * Drives the platform authorisation screen from unbound to bound. The unbound screen's button
 * opens a region list dialog; picking item 1 starts DeviceAuthWebActivity for a result, with a
 * transfer URL ending in type=garmin_com. Pausing and resuming the controller returns the test to
 * the screen, and the /open/bindInfo answer with a garmincominfo entry turns the info text into
 * the international-account label and the button into the un-authorise text. The one queued
 * response answers the first request the server receives.
 */
package co.evterix.app.watch.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import app.util2.ServerConfig;
import co.evterix.app.watch.R;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The Garmin authorisation screen: the user picks the account region, authorises on the web page,
 * and on coming back the screen shows the binding that the server now reports.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceGarminActivityTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheApiAtTheLocalServer() throws Exception {
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void authorisingAnInternationalAccountShowsItBound() throws Exception {
        // Queued before setup, so it is ready for whichever request the screen makes first.
        server.enqueue(new MockResponse().setBody(
                "{\"ret\":0,\"msg\":\"ok\",\"data\":{\"garmincominfo\":{\"userShoeId\":3,\"userShoeName\":\"Road\"}}}"));
        ActivityController<DeviceGarminActivity> controller = Robolectric.buildActivity(DeviceGarminActivity.class).setup();
        DeviceGarminActivity activity = controller.get();
        Button button = activity.findViewById(R.id.unbind_button);
        TextView info = activity.findViewById(R.id.info);
        // Before binding, the button offers authorisation and the info shows the bind tip.
        assertEquals(activity.getString(R.string.immediately_auth), button.getText().toString());
        assertEquals(activity.getString(R.string.gramin_bind_tip), info.getText().toString());

        button.performClick();
        MaterialDialog regions = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Calls the dialog's item callback for position 1 directly, with a throwaway view, as
        // tapping the second region would.
        regions.onItemSelected(regions, new android.view.View(activity), 1, regions.getItems().get(1), false);
        Intent web = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").endsWith("garmin2PlatformTransfer?type=garmin_com"));

        // Pause and then resume bring the screen back as after the web page; the recorded request
        // that follows must be the bindInfo call.
        controller.pause().resume();
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("/open/bindInfo", request.getPath());
        // Polls up to 100 times at 50 ms each, idling the main looper, until the answer has been
        // applied to the info text.
        for (int i = 0; i < 100 && !"已连接国际区账号".contentEquals(info.getText()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("已连接国际区账号", info.getText().toString());
        assertEquals(activity.getString(R.string.immediately_un_auth), button.getText().toString());
    }
}
