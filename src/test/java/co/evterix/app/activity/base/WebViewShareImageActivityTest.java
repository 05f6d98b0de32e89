/*
 * The tests run with native graphics so the drawn card can be decoded and read pixel by pixel.
 * Each share queues two answers on a local MockWebServer: the treasure info, then the icon PNG it
 * links to, in that order because responses are served in request order. share() routes a
 * "share_image" link with the treasure's id and type, waits until the screen finishes, and returns
 * it so the saved JPEG at imagePath can be inspected.
 */
package co.evterix.app.activity.base;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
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
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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

    /** Shares treasure 42 with the given text and waits until the card is handed on. */
    private WebViewShareImageActivity share(String content) throws Exception {
        // An 8x8 solid red PNG stands in for the treasure's icon and is served from /box.png.
        Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        // iconImg points at this server, so the picture request takes the second queued response.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":{\"id\":42,\"title\":\"Gold box\","
                + "\"content\":\"" + content + "\",\"iconImg\":\"" + server.url("/box.png") + "\"}}"));
        server.enqueue(new MockResponse().setBody(new Buffer().write(png.toByteArray())));

        Application app = RuntimeEnvironment.getApplication();
        // value is URI-encoded JSON; its id and treasureType become the info request's id and
        // type.
        GRouter.getInstance().startActivity(app, "priradex://share_image?type=treasure&value="
                + Uri.encode("{\"id\":42,\"treasureType\":3}"));
        Intent intent = shadowOf(app).getNextStartedActivity();
        WebViewShareImageActivity activity = Robolectric.buildActivity(WebViewShareImageActivity.class, intent).setup().get();
        // The screen finishes once it has handed the card on, so after this the share intent and
        // the image file exist.
        waitFor(activity::isFinishing);
        return activity;
    }

    @Test
    public void aTreasureCardIsDrawnAndHandedToTheShareScreen() throws Exception {
        WebViewShareImageActivity activity = share("Found on the river run");

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/treasure/getTreasureInfo?id=42&type=3", request.getPath());
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Uri shareUri = share.getData();
        assertEquals("share_images", shareUri.getLastPathSegment());
        // The analytics event is a fixed label for treasure cards, and the title comes from the
        // info's title.
        assertEquals("彩蛋卡片", shareUri.getQueryParameter("analytics_event"));
        assertEquals("Gold box", shareUri.getQueryParameter("content_title"));
        String imagePath = activity.imagePath;
        // The JSON image list must name the JPEG this activity wrote, and that file must not be
        // empty.
        assertTrue(shareUri.getQueryParameter("images_json"), shareUri.getQueryParameter("images_json").contains(imagePath));
        assertTrue(new File(imagePath).length() > 0);
    }

    /** Text rows of the card below its picture, left of the QR code, come down past a second line. */
    @Test
    public void aLongTreasureTextIsDrawnOnEveryLine() throws Exception {
        byte[] jpeg = Files.readAllBytes(Paths.get(share("Found on the river run by the old mill, past the bridge,"
                + " along the bank and up the hill to the tower where the gold box waits").imagePath));
        Bitmap card = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // Pixels per dp from a card 343dp wide; a 686px-wide card gives 2, so 400dp is row 800.
        float dp = card.getWidth() / 343f;
        int lowestText = 0;
        // Scans rows from 330dp down to the bottom, between 18dp and 240dp across. Any pixel whose
        // red channel is under 160 marks its row as text, and the lowest such row is kept.
        for (int y = (int) (330 * dp); y < card.getHeight(); y++) {
            for (int x = (int) (18 * dp); x < 240 * dp; x++) {
                if (Color.red(card.getPixel(x, y)) < 160) lowestText = y;
            }
        }
        // Title ends near 362dp and the first text line near 386dp.
        assertTrue(lowestText / dp + "dp", lowestText > 400 * dp);
    }

    @Test
    public void aTypeOtherThanTreasureSharesNothing() {
        Application app = RuntimeEnvironment.getApplication();
        // With a type other than treasure no request is made.
        GRouter.getInstance().startActivity(app, "priradex://share_image?type=normal&value=%7B%7D");
        Intent intent = shadowOf(app).getNextStartedActivity();
        WebViewShareImageActivity activity = Robolectric.buildActivity(WebViewShareImageActivity.class, intent).setup().get();

        // The screen finishes during setup and the server has received no requests.
        assertTrue(activity.isFinishing());
        assertEquals(0, server.getRequestCount());
    }
}
