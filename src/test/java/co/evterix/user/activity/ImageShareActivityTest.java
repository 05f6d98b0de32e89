/*
 * Opens the level share screen through its route for user 5 with a stored run level and checks the
 * card's title, date, marks and user id. The server answers every API call with a plain success
 * and serves a small red PNG as the avatar, which the screen fetches before drawing the card. The
 * test then waits for the share dialog and checks that the saved picture file is not empty. The
 * user id is set before each test and reset after, so later tests do not see a signed-in user.
 */
package co.evterix.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.grouter.GRouter;

import java.io.ByteArrayOutputStream;
import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.core.LoginUserHolder;
import app.user.dao.RunLevelHelper;
import app.util2.ServerConfig;
import co.evterix.app.db.MyInfo;
import co.evterix.app.widget.ShareDialogV2withPic;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

/**
 * The level share screen (route level_share, from the upgrade screen) draws the level card with the
 * user's avatar, saves it as a picture and offers it in the share sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageShareActivityTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
        // The shown id and the stored level both use this uid, so it must be set before the screen
        // opens.
        LoginUserHolder.getInstance().uid = 5;
    }

    @After
    public void stop() throws Exception {
        LoginUserHolder.getInstance().uid = 0;
        server.shutdown();
    }

    @Test
    public void theLevelCardIsSavedAndOfferedInTheShareSheet() throws Exception {
        // The stored level for uid 5, which the card reads when it is drawn.
        new RunLevelHelper().saveRunLevel(5, "F", 1580558400L);
        // An 8 by 8 red bitmap, compressed to PNG bytes for the avatar response.
        Bitmap face = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        face.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        face.compress(Bitmap.CompressFormat.PNG, 100, png);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The screen first asks the user's real-name state again, then fetches the avatar.
                return request.getPath().equals("/face.png")
                        ? new MockResponse().setBody(new Buffer().write(png.toByteArray()))
                        : new MockResponse().setBody("{\"ret\":0,\"data\":1}");
            }
        });
        // The avatar address points at the local server, so the card fetches the PNG above.
        MyInfo.getInstance().faceurl = server.url("/face.png").toString();

        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://level_share?levelAchievedTime=2020-02-01");
        Intent intent = shadowOf(app).getNextStartedActivity();
        ImageShareActivity activity = Robolectric.buildActivity(ImageShareActivity.class, intent).setup().get();
        assertEquals("Lv.70", activity.tvLevelTitle.getText().toString());
        assertEquals("2020-02-01", activity.tvUpgradeDate.getText().toString());
        // Two level marks are expected for the stored level.
        assertEquals(2, activity.llLevelMark.getChildCount());
        assertEquals("ID:5", activity.tvUserUid.getText().toString());

        // Up to 200 rounds of 50 ms, about ten seconds, for the avatar fetch and card drawing to
        // reach the share dialog; the loop stops as soon as it appears.
        for (int i = 0; i < 200 && !(ShadowDialog.getLatestDialog() instanceof ShareDialogV2withPic); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialogV2withPic);
        // A non-empty file at the share path shows the card was saved before the dialog was
        // offered.
        assertTrue(new File(activity.sharePicPath).length() > 0);
    }
}
