/*
 * Drives the bind screen for the platform named by the bindType extra. That type picks the info
 * text; the auth button starts DeviceAuthWebActivity for a result, with the platform's bind URL.
 * An OK result makes the screen ask /open/bindInfo, and an answer whose data has an entry for that
 * type switches the info text to the connected label and shows the sync button.
 */
package co.evterix.app.watch.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import app.util2.ServerConfig;
import co.evterix.app.watch.R;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * Binding a platform account (vivo here): the screen offers the authorisation page, and on coming
 * back from it shows the binding that the server now reports, with the sync button.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceBindActivityTest {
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
    public void comingBackFromTheAuthPageShowsTheAccountBound() throws Exception {
        // The bindType extra selects the platform's description text and its bind URL.
        Intent start = new Intent().putExtra("bindType", "vivo");
        DeviceBindActivity activity = Robolectric.buildActivity(DeviceBindActivity.class, start).setup().get();
        TextView info = activity.findViewById(R.id.tv_device_info);
        assertEquals(activity.getString(R.string.string_vivo_info), info.getText().toString());

        TextView auth = activity.findViewById(R.id.btn_device_auth);
        assertEquals(activity.getString(R.string.immediately_auth), auth.getText().toString());
        auth.performClick();
        Intent web = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("https://open-oauth.api.fitness.example//3party/vivo/bind", web.getStringExtra("url"));

        server.enqueue(new MockResponse().setBody(
                "{\"ret\":0,\"msg\":\"ok\",\"data\":{\"vivo\":{\"userShoeId\":0}}}"));
        // A null result intent is passed; only the OK result code is given, and the screen then
        // reloads the binding.
        shadowOf(activity).receiveResult(web, Activity.RESULT_OK, null);
        assertEquals("/open/bindInfo", server.takeRequest(10, TimeUnit.SECONDS).getPath());
        // Polls up to 100 times at 50 ms each, about 5 seconds, idling the main looper each time
        // so that the response handled off the main thread reaches the views.
        for (int i = 0; i < 100 && activity.findViewById(R.id.btn_device_sync).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_device_sync).getVisibility());
        assertEquals(activity.getString(R.string.device_connected), info.getText().toString());
    }
}
