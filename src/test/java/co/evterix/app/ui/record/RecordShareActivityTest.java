/*
 * Robolectric tests for the score card, which is opened from the run history's top-bar right
 * button. Before each test, a MockWebServer that answers only the run/best path is installed in
 * ServerConfig and the user id is set to 42; both are undone after each test. The tests check the
 * race counts taken from that summary, sharing the card as a saved picture, and replacing its
 * background with an album picture or a camera photo cropped through uCrop. The background tests
 * set the function agreement and the storage or camera grants for "func_other" before opening the
 * card, which decides whether a permission question appears first.
 */
package co.evterix.app.ui.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.grouter.GActivityCenter;
import com.ralrafen.MatisseActivity;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import app.agreement.FunctionAgreement;
import app.util2.AppConfig;
import co.evterix.base.privacy.FuncPermissionHelper;

import app.core.LoginUserHolder;
import app.util2.ServerConfig;
import co.evterix.app.R;
import co.evterix.app.widget.ShareDialogV2;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The run history's share button opens the score card, which shows the user's race counts that
 * the server's best-record summary gives.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordShareActivityTest {
    /**
     * JUnit creates a new test instance for each test, so each test gets a fresh server from this
     * field.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void start() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The best-record summary reports 2 full, 1 half and 5 ten-kilometre races, which
                // the first test reads back from the card.
                if (request.getPath().contains("run/best")) {
                    return new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":{\"fullCount\":2,\"halfCount\":1,"
                            + "\"tenCount\":5}}");
                }
                // Every other path gets a 404, so the score card depends only on the summary.
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
        // The user id is set to 42 before any screen opens. stop puts it back to 0 so later tests
        // do not inherit it.
        LoginUserHolder.getInstance().uid = 42;
    }

    @After
    public void stop() throws Exception {
        LoginUserHolder.getInstance().uid = 0;
        server.shutdown();
    }

    /**
     * Starts the history through GActivityCenter and presses its top-bar right button. The share
     * intent is looked for on the history first and then on the application, in case it was
     * started from the application context; it must target RecordShareActivity.
     */
    private static RecordShareActivity openTheScoreCard() {
        Application app = RuntimeEnvironment.getApplication();
        GActivityCenter.RecordHistoryActivity().start(app);
        RecordHistoryActivity history = Robolectric.buildActivity(RecordHistoryActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        history.onTopBarRightClick();
        Intent toShare = shadowOf(history).getNextStartedActivity();
        if (toShare == null) toShare = shadowOf(app).getNextStartedActivity();
        assertEquals(RecordShareActivity.class.getName(), toShare.getComponent().getClassName());
        return Robolectric.buildActivity(RecordShareActivity.class, toShare).setup().get();
    }

    @Test
    public void theHistorysShareButtonOpensTheScoreCardWithTheRaceCounts() throws Exception {
        RecordShareActivity share = openTheScoreCard();
        TextView ten = share.findViewById(R.id.tv_ten_num);
        // The check runs up to 30 rounds. Each round sleeps 100 ms of real time so the io thread
        // can finish, then advances the main looper by one second so the posted UI update runs.
        // The loop stops as soon as the ten-kilometre count shows 5.
        for (int i = 0; i < 30 && !"5".contentEquals(ten.getText()); i++) {
            Thread.sleep(100);   // the summary is fetched on an io thread
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        }
        assertEquals("5", ten.getText().toString());
        assertEquals("10公里", ((TextView) share.findViewById(R.id.tv_ten_name)).getText().toString());
        assertEquals("1", ((TextView) share.findViewById(R.id.tv_half_num)).getText().toString());
        // The count row must be visible once the counts have arrived.
        assertEquals(View.VISIBLE, share.findViewById(R.id.ll_count).getVisibility());
    }

    /** The share bar opens the share panel with the score card saved as the picture it shares. */
    @Test
    public void theShareBarSharesTheScoreCardAsAPicture() throws Exception {
        RecordShareActivity share = openTheScoreCard();

        share.shareView.performClick();
        // Idling the main looper runs the work the click posted, which includes showing the share
        // panel.
        shadowOf(Looper.getMainLooper()).idle();

        ShareDialogV2 panel = (ShareDialogV2) ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());
        String picture = panel.builder.getShareContent().getImageUrl();
        // The shared image must be a .jpg file that exists and is not empty, so the card must have
        // been written to disk before the panel opened. The assertion message is the path, or
        // "null" if there is none.
        assertTrue(String.valueOf(picture), picture != null && picture.endsWith(".jpg") && new File(picture).length() > 0);
        panel.dismiss();
    }

    /** A picture picked from the album and cropped square becomes the card's background; the default can be put back. */
    @Test
    public void aPictureFromTheAlbumIsCroppedIntoTheCardsBackground() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The storage permission, the storage grant for "func_other" and the agreement are all
        // set, so picking the album goes straight to the picker without a question.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FuncPermissionHelper.setStorageGranted("func_other", true);
        FunctionAgreement.setAgreed(true);
        RecordShareActivity share = openTheScoreCard();
        View restore = share.findViewById(R.id.btn_share_restore);

        share.findViewById(R.id.btn_share_change_background).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MaterialDialog menu = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the background menu is the album choice.
        menu.onItemSelected(menu, new View(share), 1, "从相册选择", false);
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = startedFrom(share, MatisseActivity.class);
        // The picker never runs, so this path is only reported back as the selection; the file
        // does not have to exist.
        ArrayList<String> picked = new ArrayList<>(Collections.singletonList("/sdcard/Pictures/park.jpg"));
        shadowOf(share).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, picked));
        shadowOf(Looper.getMainLooper()).idle();

        Intent crop = startedFrom(share, UCropActivity.class);
        // The cropper receives a file URI built from the picked path.
        assertEquals("file:///sdcard/Pictures/park.jpg", crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI).toString());
        shadowOf(share).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.parse("file:///sdcard/cache/park.jpg")));
        shadowOf(Looper.getMainLooper()).idle();
        // Restore becomes enabled once a custom background is in place.
        assertTrue(restore.isEnabled());

        restore.performClick();
        // Pressing restore puts the default background back and disables the button again.
        assertFalse(restore.isEnabled());
    }

    /** The album asks first whether this function may use the storage; agreed, it opens and the answer is kept. */
    @Test
    public void theAlbumOpensOnceTheFunctionIsAllowedTheStorage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Unlike the album test above, this test does not set the storage grant for "func_other",
        // so picking the album first shows a question.
        FunctionAgreement.setAgreed(true);
        RecordShareActivity share = openTheScoreCard();

        share.findViewById(R.id.btn_share_change_background).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MaterialDialog menu = (MaterialDialog) ShadowDialog.getLatestDialog();
        menu.onItemSelected(menu, new View(share), 1, "从相册选择", false);
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog is now the question, not the menu.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The picker must have been started. The returned intent is not needed.
        startedFrom(share, MatisseActivity.class);
        // Agreeing stores the storage grant for "func_other".
        assertTrue(FuncPermissionHelper.isStorageGranted("func_other"));
    }

    /** A photo taken with the camera, written where the camera was told, is cropped into the background too. */
    @Test
    public void aPhotoTakenWithTheCameraIsCroppedIntoTheCardsBackground() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The camera permission and the camera grant for "func_other" are set, so taking a photo
        // starts the camera directly.
        FuncPermissionHelper.setCameraGranted("func_other", true);
        FunctionAgreement.setAgreed(true);
        RecordShareActivity share = openTheScoreCard();

        share.findViewById(R.id.btn_share_change_background).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MaterialDialog menu = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Item 0 of the background menu is the camera choice.
        menu.onItemSelected(menu, new View(share), 0, "拍照", false);
        shadowOf(Looper.getMainLooper()).idle();
        Intent camera = shadowOf(share).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The photo's output URI is served by the app's FileProvider authority.
        assertEquals("com.imin.sport.fileprovider", output.getAuthority());
        // No camera runs, so the test creates the file itself, in the app's image directory under
        // the URI's last path segment. createNewFile returns true only if the file did not already
        // exist.
        File photo = new File(AppConfig.getImageDir(), output.getLastPathSegment());
        assertTrue(photo.createNewFile());
        // The result intent is empty, so the photo has to be found through the output path the
        // camera was given.
        shadowOf(share).receiveResult(camera, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();

        Intent crop = startedFrom(share, UCropActivity.class);
        // Only the paths are compared, because the cropper's input URI and the URI built from the
        // file can differ in form.
        assertEquals(Uri.fromFile(photo).getPath(), ((Uri) crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI)).getPath());
        shadowOf(share).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.parse("file:///sdcard/cache/photo.jpg")));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(share.findViewById(R.id.btn_share_restore).isEnabled());
    }

    /**
     * Takes started intents in order and throws away those for other screens, returning the first
     * one whose component class matches. It throws an AssertionError once no intents are left.
     */
    private static Intent startedFrom(Activity activity, Class<?> screen) {
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (screen.getName().equals(next.getComponent().getClassName())) return next;
        }
        throw new AssertionError(screen.getSimpleName() + " not started");
    }
}
