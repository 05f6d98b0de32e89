/*
 * Robolectric test of the device list screen, with a MockWebServer as its API server. The queued
 * bind-info reply marks one platform as bound. The test polls, sleeping, idling the main looper
 * and laying out the RecyclerView again, until that platform's row comes first. It then checks
 * that row's connected state and taps another row to check which activity starts.
 */
package co.evterix.app.watch.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util2.ServerConfig;
import co.evterix.app.watch.R;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The device list: the platforms that the server reports bound come first, marked connected, and
 * a tap on a row opens the screen that binds that platform.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchListActivityTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheApiAtTheLocalServer() throws Exception {
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        // The server address is saved so the list screen's bind-info call reaches the local
        // server.
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void aBoundWatchIsListedFirstAndARowOpensItsBindScreen() throws Exception {
        // The only queued reply answers the screen's bind-info fetch; its data holds one platform
        // entry with a shoe id and name.
        server.enqueue(new MockResponse().setBody(
                "{\"ret\":0,\"msg\":\"ok\",\"data\":{\"weloopinfo\":{\"userShoeId\":3,\"userShoeName\":\"Road\"}}}"));
        WatchListActivity activity = Robolectric.buildActivity(WatchListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_device_list);
        // The reply comes back off the test thread, so the loop tries up to 100 times, 50 ms apart
        // (about 5 s), until the first row's name matches.
        for (int i = 0; i < 100 && !"Weloop 唯乐".equals(nameAt(list, 0)); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            // RecyclerView creates child rows only during layout, so it is measured and laid out
            // on each round. The 20000 px height leaves room for every row to become a child.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 20000);
        }
        assertEquals("Weloop 唯乐", nameAt(list, 0));
        assertEquals(activity.getString(R.string.device_connected),
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_device_state)).getText().toString());

        View garmin = null;
        // The row is found by its name text, because row positions change with what the server
        // reports bound.
        for (int i = 0; i < list.getChildCount(); i++) {
            if ("Garmin 佳明".equals(nameAt(list, i))) {
                garmin = list.getChildAt(i);
            }
        }
        garmin.performClick();
        // The tapped row starts its bind screen directly; no result is asked for.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeviceGarminActivity.class.getName(), started.getComponent().getClassName());
    }

    /**
     * Returns the name text of the laid-out child at index, or null when there is no such child,
     * so the polling loop can run before any row exists.
     */
    private static String nameAt(RecyclerView list, int index) {
        View row = list.getChildAt(index);
        return row == null ? null : ((TextView) row.findViewById(R.id.tv_device_name)).getText().toString();
    }
}
