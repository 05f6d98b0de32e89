/*
 * Drives the profile screen opened after a third-party sign-in against a local MockWebServer. Each
 * test queues the server's answers in the order the screen will ask for them, taps through the
 * form, and then reads back the recorded requests and the view state or started intent that
 * followed. The cases are a free nick (check, then profile, then the next screen), a taken nick
 * (the server's names become tappable choices), and an avatar picked and cropped (upload, then
 * profile). A nick that breaks the local rules sends nothing.
 */
package co.evterix.app.account.ui;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.tap;
import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ralrafen.MatisseActivity;
import com.upyun.library.common.UpConfig;
import com.yalantis.ucrop.UCrop;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import app.util2.ServerConfig;
import co.evterix.app.R;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class EditMustInfoActivityTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own server, port and empty
     * queue.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.start();
        // The API host must be set before the activity is built so that the screen's first
        // requests already go to this server.
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        // Shutting down closes the port, so a request still in flight fails here instead of
        // reaching the next test's server.
        server.shutdown();
    }

    /** As the login page opens it after a third-party sign-in that lacks the profile. */
    private EditMustInfoActivity open(String nick) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, EditMustInfoActivity.class);
        intent.putExtra("nick", nick);
        intent.putExtra("gender", 1);
        // The birthday goes in as yyyyMMdd, and the first test expects the screen to show it as
        // "1999 - 01 - 05".
        intent.putExtra("birthday", "19990105");
        intent.putExtra("utm_source", "");
        // setup() takes the activity through create, start, resume and visible, so its views and
        // listeners exist before the test touches them.
        return Robolectric.buildActivity(EditMustInfoActivity.class, intent).setup().get();
    }

    @Test
    public void aFreeNickSendsTheProfileThenOpensTheHeight() throws Exception {
        EditMustInfoActivity activity = open("runner_01");
        assertEquals("1999 - 01 - 05", activity.etBirthday.getText().toString());
        // Next stays disabled while the address is empty, even though nick, gender and birthday
        // arrived in the intent.
        assertFalse(activity.btnNext.isEnabled());
        activity.etAddress.setText("广东 深圳");
        assertTrue(activity.btnNext.isEnabled());

        // MockWebServer serves queued answers in order. The first answers the nick check (not
        // registered, no names) and the second answers the profile save.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"isRegistered\":false,\"nicks\":[]}"));
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":{\"user\":{\"nick\":\"runner_01\"}}}"));
        tap(activity.btnNext);

        RecordedRequest check = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue(check.getPath(), check.getPath().contains("validate/registered/nick"));
        assertTrue(check.getBody().readUtf8().contains("nick=runner_01"));
        // The profile request goes out only after the check's answer is handled, so the test waits
        // for the count to reach 2. takeRequest then returns the requests in arrival order.
        waitFor(() -> server.getRequestCount() == 2);
        RecordedRequest profile = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue(profile.getPath(), profile.getPath().endsWith("user.aspx"));
        String form = profile.getBody().readUtf8();
        // The body is form-encoded, so the plain values appear as key=value pairs.
        assertTrue(form, form.contains("nick=runner_01") && form.contains("birthday=19990105") && form.contains("gender=1"));

        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent height = shadowOf(activity).getNextStartedActivity();
        // Gender went in as the int 1 but reaches the next screen as the string "1".
        assertEquals("1", height.getStringExtra("gender"));
    }

    @Test
    public void aTakenNickOffersTheServersNamesAndATapTakesOne() throws Exception {
        EditMustInfoActivity activity = open("runner_02");
        activity.etAddress.setText("广东 深圳");
        server.enqueue(new MockResponse().setBody(
                "{\"ret\":0,\"msg\":\"\",\"isRegistered\":true,\"nicks\":[\"runner_02a\",\"runner_02b\"]}"));
        assertEquals(View.GONE, activity.llNameRecommend.getVisibility());
        tap(activity.btnNext);

        waitFor(() -> activity.llNameRecommend.getVisibility() == View.VISIBLE);
        // One child view per suggested name is expected, in the order the server listed them.
        assertEquals(2, activity.tlNameRecommemdShow.getChildCount());
        TextView second = (TextView) activity.tlNameRecommemdShow.getChildAt(1);
        assertEquals("runner_02b", second.getText().toString());
        // performClick runs the name's listener directly. The listener must fill the nick field
        // and hide the suggestion row.
        second.performClick();
        assertEquals("runner_02b", activity.etNickname.getText().toString());
        assertEquals(View.GONE, activity.llNameRecommend.getVisibility());
        // Only the check went out: no profile was sent for the taken name.
        assertEquals(1, server.getRequestCount());
    }

    /** A picture picked from the album and cropped becomes the avatar at once, and is uploaded and sent as the face. */
    @Test
    public void aCroppedPictureIsShownAndSentAsTheAvatar() throws Exception {
        String formHost = UpConfig.FORM_HOST;
        // FORM_HOST is a static field shared by every test, so its value is saved here and
        // restored in finally. server.url("") ends in a slash, which replaceAll strips, leaving
        // scheme, host and port.
        UpConfig.FORM_HOST = server.url("").toString().replaceAll("/$", "");
        try {
            EditMustInfoActivity activity = open("runner_04");
            tap(activity.iv_avatar);
            MaterialDialog menu = (MaterialDialog) ShadowDialog.getLatestDialog();
            // Position 1 of the avatar menu must open the album picker. The new View only fills
            // the callback's parameter.
            menu.onItemSelected(menu, new View(activity), 1, "album", false);
            Intent pick = shadowOf(activity).getNextStartedActivity();
            assertEquals(MatisseActivity.class.getName(), pick.getComponent().getClassName());
            // The picker's result is faked with one file URI that is never created. The test
            // writes a real image only to the crop's output path.
            shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(
                    MatisseActivity.EXTRA_RESULT_SELECTION, new ArrayList<>(Collections.singletonList(Uri.parse("file:///sdcard/face.jpg")))));

            Intent crop = shadowOf(activity).getNextStartedActivity();
            Uri output = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
            // No crop actually runs, so the test writes a 64×64 JPEG to the output path the crop
            // intent names, before delivering the crop result.
            try (FileOutputStream out = new FileOutputStream(new File(output.getPath()))) {
                Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // Again in order: the upload service's reply carrying the stored path, then the
            // profile save that sends that path as the face.
            server.enqueue(new MockResponse().setBody("{\"code\":200,\"url\":\"/avatar/face.jpg\"}"));
            server.enqueue(new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":{\"user\":{\"nick\":\"runner_04\"}}}"));
            shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent());
            // Idling runs the main-thread handling of the crop result, which must hide the camera
            // hint before the network calls finish.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.GONE, activity.iv_camera_tips.getVisibility());

            waitFor(() -> server.getRequestCount() == 2);
            RecordedRequest upload = server.takeRequest(5, TimeUnit.SECONDS);
            assertTrue(String.valueOf(upload.getHeader("Content-Type")).startsWith("multipart/form-data"));
            RecordedRequest face = server.takeRequest(5, TimeUnit.SECONDS);
            assertTrue(face.getPath(), face.getPath().endsWith("user.aspx"));
            // The slash in the uploaded path appears percent-encoded as %2F in the form body.
            assertTrue(face.getBody().readUtf8().contains("avatar%2Fface.jpg"));
            // The expected toast is read from resources, so the check follows whatever locale the
            // test runs in.
            String done = activity.getString(R.string.mid_face_upload_success);
            waitFor(() -> done.equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            UpConfig.FORM_HOST = formHost;
        }
    }

    @Test
    public void aNickWithOtherCharactersIsNotChecked() {
        EditMustInfoActivity activity = open("runner 03");
        // A passed-in nick that breaks the rules is replaced by the default one.
        assertTrue(activity.etNickname.getText().toString().startsWith("PACER"));
        // Chinese characters and a hyphen break the nick rules, so the check never leaves the
        // device and the server count stays at 0.
        activity.etNickname.setText("跑者-03");
        activity.etAddress.setText("广东 深圳");
        tap(activity.btnNext);
        assertEquals(0, server.getRequestCount());
    }
}
