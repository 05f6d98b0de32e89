/*
 * Drives the remark and km edit screens against a MockWebServer that has one queued answer per
 * test. It checks the form body each screen posts, a refused km value, and that the screen
 * finishes after a success. tapComplete and idleUntilFinishing are static and package-visible, and
 * they take any BaseShoeActivity.
 */
package co.evterix.shoe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.util2.ServerConfig;
import co.evterix.shoe.R;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * My shoes: a shoe's remark and km are edited on their screens and sent to the wear host.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoeEditActivityTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        RuntimeEnvironment.getApplication();
        server.start();
        // Points every API call at the local server before an activity is built.
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /**
     * Builds a fake menu item with no id, carrying only the complete string as its title, and
     * hands it straight to onOptionsItemSelected.
     */
    static void tapComplete(BaseShoeActivity activity) {
        RoboMenuItem complete = new RoboMenuItem();
        complete.setTitle(activity.getString(R.string.complete));
        activity.onOptionsItemSelected(complete);
    }

    static void idleUntilFinishing(BaseShoeActivity activity) throws InterruptedException {
        // Polls up to 100 times at 50 ms; the screen finishes only after the server's answer is
        // handled, so it returns as soon as finishing is set.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theTrimmedRemarkIsSentAndTheScreenCloses() throws Exception {
        // One answer is queued; a second request would get no reply.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"msg\":\"ok\",\"data\":\"ok\"}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShoeEditRemarkActivity.class)
                .putExtra(ShoeEditRemarkActivity.EXTRA_USER_SHOE_ID, 12)
                .putExtra(ShoeEditRemarkActivity.EXTRA_USER_SHOE_REMARK, "old");
        ShoeEditRemarkActivity activity = Robolectric.buildActivity(ShoeEditRemarkActivity.class, intent).setup().get();
        // The counter shows the length of the initial remark over its 140-character limit: "old"
        // gives 3/140.
        assertEquals("3/140", activity.tv_count.getText().toString());

        ((EditText) activity.findViewById(R.id.edit_content)).setText("  race day  ");
        tapComplete(activity);

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/user-shoe-remark-set", request.getPath());
        // The remark is trimmed and form-encoded: "  race day  " becomes remark=race%20day.
        assertEquals("user_shoe_id=12&remark=race%20day", request.getBody().readUtf8());
        idleUntilFinishing(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void kmAreSentInMetersAndMoreThan3000KmAreRefused() throws Exception {
        // The refused attempt must not use up this single queued answer; the second attempt needs
        // it.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"msg\":\"ok\",\"data\":\"ok\"}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShoeEditKmActivity.class)
                .putExtra(ShoeEditKmActivity.EXTRA_USER_SHOE_ID, 7)
                .putExtra(ShoeEditKmActivity.EXTRA_ALL_METER, 5000);
        ShoeEditKmActivity activity = Robolectric.buildActivity(ShoeEditKmActivity.class, intent).setup().get();

        // 3000.5 km is over 3000 km, so a toast refuses it.
        activity.editContent.setText("3000.5");
        tapComplete(activity);
        assertEquals("不能超过3000公里", ShadowToast.getTextOfLatestToast());
        // A 300 ms wait that ends with null shows that nothing was sent for the refused value.
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS));
        assertFalse(activity.isFinishing());

        activity.editContent.setText("12.345");
        tapComplete(activity);
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/user-shoe-meters-set", request.getPath());
        // 12.345 km is sent as 12350 m, not 12345: the value is rounded to two decimals of a km
        // (12.35) before it is multiplied.
        assertEquals("user_shoe_id=7&meters=12350", request.getBody().readUtf8());
        // rounded as typed: 1.005 km is 1010 m, not the 1000 m of its binary value
        assertEquals(1010, ShoeEditKmActivity.toMeters(1.005, 1000d));
        idleUntilFinishing(activity);
        assertTrue(activity.isFinishing());
    }
}
