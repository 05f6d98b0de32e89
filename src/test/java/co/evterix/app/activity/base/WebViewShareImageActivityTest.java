package co.evterix.app.activity.base;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.grouter.GRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.concurrent.TimeUnit;

import app.util2.ServerConfig;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Sharing a run's treasure: the "share_image" screen asks the treasure server for the treasure's
 * card, draws it with its picture and QR code into a JPEG and hands that to the share screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewShareImageActivityTest {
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
    public void aTreasureCardIsDrawnAndHandedToTheShareScreen() throws Exception {
        Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":{\"id\":42,\"title\":\"Gold box\","
                + "\"content\":\"Found on the river run\",\"iconImg\":\"" + server.url("/box.png") + "\"}}"));
        server.enqueue(new MockResponse().setBody(new Buffer().write(png.toByteArray())));

        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://share_image?type=treasure&value="
                + Uri.encode("{\"id\":42,\"treasureType\":3}"));
        Intent intent = shadowOf(app).getNextStartedActivity();
        WebViewShareImageActivity activity = Robolectric.buildActivity(WebViewShareImageActivity.class, intent).setup().get();

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/treasure/getTreasureInfo?id=42&type=3", request.getPath());
        waitFor(activity::isFinishing);
        Intent share = shadowOf(app).getNextStartedActivity();
        Uri shareUri = share.getData();
        assertEquals("share_images", shareUri.getLastPathSegment());
        assertEquals("彩蛋卡片", shareUri.getQueryParameter("analytics_event"));
        assertEquals("Gold box", shareUri.getQueryParameter("content_title"));
        String imagePath = activity.imagePath;
        assertTrue(shareUri.getQueryParameter("images_json"), shareUri.getQueryParameter("images_json").contains(imagePath));
        assertTrue(new File(imagePath).length() > 0);
    }

    @Test
    public void aTypeOtherThanTreasureSharesNothing() {
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://share_image?type=normal&value=%7B%7D");
        Intent intent = shadowOf(app).getNextStartedActivity();
        WebViewShareImageActivity activity = Robolectric.buildActivity(WebViewShareImageActivity.class, intent).setup().get();

        assertTrue(activity.isFinishing());
        assertEquals(0, server.getRequestCount());
    }
}
