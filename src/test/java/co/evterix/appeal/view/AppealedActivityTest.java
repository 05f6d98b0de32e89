/*
 * Drives the appeal form against a MockWebServer, opened by a routed URL as the app opens it. The
 * first test answers the open-appeal count twice. A count of 10 is refused with a toast and starts
 * nothing. A count of 3 opens the issue list, whose result fills in the run's distance; the test
 * then checks the reason's length counter and that submit stays off without a picture. The second
 * test swaps the upload host for the local server and picks a real JPEG from the album. It follows
 * submission until the activity finishes with RESULT_OK and the add request carries the run and
 * the picture.
 */
package co.evterix.appeal.view;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import com.grouter.GRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import app.agreement.FunctionAgreement;

import app.util2.ServerConfig;
import co.evterix.appeal.R;
import co.evterix.base.privacy.FuncPermissionHelper;
import com.ralrafen.MatisseActivity;
import com.upyun.library.common.UpConfig;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Appealing a run: the run is picked from the issue list while fewer than 10 appeals are open; the
 * reason's length is counted, and submitting waits for pictures.
 */
@RunWith(RobolectricTestRunner.class)
public class AppealedActivityTest {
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
    public void tenOpenAppealsRefuseAnotherAndFewerOpenTheIssueListWhoseRunIsShown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://appealed");
        Intent intent = shadowOf(app).getNextStartedActivity();
        AppealedActivity activity = Robolectric.buildActivity(AppealedActivity.class, intent).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        // Drains the starts already queued, so the later peek sees only what the row taps start.
        while (shadow.getNextStartedActivityForResult() != null) {
            // the router's own start of this screen
        }

        // An open-appeal count of 10.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":10}"));
        activity.llRunRecord.performClick();
        // The tap first asks the server how many appeals are open.
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS).getPath().endsWith("/runAppeal/incompleteCount"));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.appeal_bar_number_limits), ShadowToast.getTextOfLatestToast());
        // The refusal starts no screen.
        assertNull(shadow.peekNextStartedActivityForResult());

        Thread.sleep(1100); // the row takes one click a second
        // A count of 3, under 10.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":3}"));
        activity.llRunRecord.performClick();
        server.takeRequest(5, TimeUnit.SECONDS);
        waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult issues = shadow.getNextStartedActivityForResult();
        assertEquals(IssueListActivity.class.getName(), issues.intent.getComponent().getClassName());
        // Answers the issue list as if run 9, of 5.00km, had been picked.
        shadow.receiveResult(issues.intent, Activity.RESULT_OK,
                new Intent().putExtra("postId", 9).putExtra("runDistance", "5.00km"));
        assertEquals("5.00km", activity.tvRunRecord.getText().toString());

        activity.edReason.setText("the watch lost its GPS for two kilometres");
        // "the watch lost its GPS for two kilometres" is 41 characters, which the counter shows.
        assertEquals("41", activity.tv_ed_num.getText().toString());
        // With no picture chosen, submit stays disabled even though the reason is long enough.
        assertFalse(activity.btnSubmit.isEnabled());
    }

    /** A run, a picture from the album and a reason of 20 characters or more: the picture is uploaded and the appeal sent with it. */
    @Test
    public void aRunWithAPictureAndAReasonIsAppealed() throws Exception {
        // The add request gets a success reply; every other request, here the picture upload, gets
        // code 200 and the uploaded file's path.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().endsWith("/runAppeal/add")) {
                    return new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":\"\"}");
                }
                return new MockResponse().setBody("{\"code\":200,\"url\":\"/appeal/gps.jpg\"}");
            }
        });
        // Kept so finally can put it back, since FORM_HOST is static and outlives this test.
        String formHost = UpConfig.FORM_HOST;
        // The server's base URL with its trailing slash dropped.
        UpConfig.FORM_HOST = server.url("").toString().replaceAll("/$", "");
        try {
            Application app = RuntimeEnvironment.getApplication();
            // Storage permission, the app's storage flag for func_other and the agreement are all
            // set before the screen opens.
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            FuncPermissionHelper.setStorageGranted("func_other", true);
            FunctionAgreement.setAgreed(true);
            File picture = new File(app.getCacheDir(), "gps.jpg");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                // A real 64 by 64 JPEG, so the file decodes as an image.
                Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // post_id=9 gives the run up front, so this test needs no issue list.
            GRouter.getInstance().startActivity(app, "priradex://appealed?post_id=9");
            AppealedActivity activity = Robolectric.buildActivity(AppealedActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
            ShadowActivity shadow = shadowOf(activity);

            activity.btnAddImg.performClick();
            // Lets the tap's posted work run so the menu dialog exists.
            shadowOf(Looper.getMainLooper()).idle();
            MaterialDialog menu = (MaterialDialog) ShadowDialog.getLatestDialog();
            // Chooses the menu's item at index 1, passing its label as it stands.
            menu.onItemSelected(menu, new View(activity), 1, "从相册选择", false);
            shadowOf(Looper.getMainLooper()).idle();
            Intent pick = shadow.getNextStartedActivity();
            // Other activities may be started first; skips them until the picker's start turns up.
            while (!MatisseActivity.class.getName().equals(pick.getComponent().getClassName())) {
                pick = shadow.getNextStartedActivity();
            }
            // Answers the picker with the JPEG's path as its only selection.
            shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                    MatisseActivity.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(Collections.singletonList(picture.getPath()))));
            shadowOf(Looper.getMainLooper()).idle();
            activity.edReason.setText("the watch lost its GPS for two kilometres");
            // With a run, a picture and a 41-character reason, submit is now enabled.
            assertTrue(activity.btnSubmit.isEnabled());

            activity.btnSubmit.performClick();
            // Finishing marks the whole upload-then-add sequence as done.
            waitFor(activity::isFinishing);
            assertEquals(Activity.RESULT_OK, shadow.getResultCode());
            RecordedRequest add = server.takeRequest(5, TimeUnit.SECONDS);
            // Upload requests come first; skips them until the add request.
            while (!add.getPath().endsWith("/runAppeal/add")) {
                add = server.takeRequest(5, TimeUnit.SECONDS);
            }
            String sent = add.getBody().readUtf8();
            // The form body must name run 9 and the uploaded gps.jpg; the body is the failure
            // message.
            assertTrue(sent, sent.contains("postId=9") && sent.contains("gps.jpg"));
        } finally {
            // Restores the static upload host even when an assertion fails.
            UpConfig.FORM_HOST = formHost;
        }
    }
}
