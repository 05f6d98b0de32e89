/*
 * Opens the scan screen by its router link with camera permission and in-app consent granted, and
 * feeds it an album pick straight through onActivityResult. The local server plays three parts: a
 * multipart upload returns a file url, the signature path returns a fixed signature, and any other
 * call returns the list held in recognized. Each test sets recognized to choose what recognition
 * finds. A found shoe finishes the screen and starts NotFoundActivity; an empty list, or a photo
 * button press with no picture, shows the retry toast and keeps the screen open.
 */
package co.evterix.shoe.activity;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import com.grouter.GRouter;
import com.ralrafen.MatisseActivity;
import com.upyun.library.common.UpConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.util2.ServerConfig;
import co.evterix.app.activity.NotFoundActivity;
import co.evterix.base.privacy.FuncPermissionHelper;
import co.evterix.shoe.R;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Recognising a shoe from a photo ("scan_shoe"): a picture from the album is uploaded and sent to
 * the recognition; shoes found open the result screen, none (or a camera that can't take one) ask
 * for another photo.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanShoeActivityTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Path and body of each non-upload request, appended on the server thread, hence a
     * copy-on-write list.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * An empty list by default, so recognition finds nothing unless a test sets it.
     */
    private volatile String recognized = "[]";
    private String formHost;

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The query is dropped, so the checks below compare bare paths.
                String path = request.getPath().split("\\?")[0];
                // String.valueOf turns a missing header into "null", so startsWith never meets
                // null; uploads are answered before their body is read or logged.
                if (String.valueOf(request.getHeader("Content-Type")).startsWith("multipart/form-data")) {
                    return new MockResponse().setBody("{\"code\":200,\"url\":\"/ai/1.jpg\"}");
                }
                requests.add(path + " " + request.getBody().readUtf8());
                if (path.equals("/upyun/signature")) {
                    return new MockResponse().setBody("{\"ret\":0,\"data\":\"sig\"}");
                }
                return new MockResponse().setBody("{\"ret\":0,\"data\":" + recognized + "}");
            }
        });
        // Started through the feed tests' helper rather than start(); the API base below is taken
        // from it afterwards.
        co.evterix.feed.service.PostFeedServiceTest.startOnUploadPort(server);
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
        formHost = UpConfig.FORM_HOST;
        // FORM_HOST is static, so its old value is kept for the teardown; the server URL is used
        // without its trailing slash.
        UpConfig.FORM_HOST = server.url("").toString().replaceAll("/$", "");
    }

    @After
    public void stop() throws Exception {
        UpConfig.FORM_HOST = formHost;
        server.shutdown();
    }

    private ScanShoeActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        // The system camera permission and the in-app camera consent under "func_equipment" are
        // both granted before the screen opens.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        FuncPermissionHelper.setCameraGranted("func_equipment", true);
        GRouter.getInstance().startActivity(app, "priradex://scan_shoe");
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(ScanShoeActivity.class, intent).setup().get();
    }

    private static void pickFromAlbum(ScanShoeActivity activity) throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shoe.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 40 by 20 bitmap written as JPEG gives a real file for the upload.
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getAbsolutePath());
        // The album result goes straight to onActivityResult with request code 69 and the path
        // list under the picker's selection key, so no picker runs.
        activity.onActivityResult(69, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, paths));
    }

    @Test
    public void aShoeFoundOnTheAlbumPhotoOpensTheResult() throws Exception {
        recognized = "[{\"shoeId\":12}]";
        ScanShoeActivity activity = open();
        pickFromAlbum(activity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.scan_shoe_image_view).getVisibility());
        waitFor(activity::isFinishing);

        // The recognize form body holds the uploaded file's url, URL-encoded; the check accepts
        // either the one full url or any url ending in the uploaded /ai/1.jpg.
        assertTrue(requests.toString(), requests.contains("/search/recognize recognizeImgUrl=http%3A%2F%2Fpriradex-img-upyun.cdn.example%2Fai%2F1.jpg")
                || requests.stream().anyMatch(r -> r.startsWith("/search/recognize recognizeImgUrl=") && r.endsWith("%2Fai%2F1.jpg")));
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(NotFoundActivity.class.getName(), result.getComponent().getClassName());
    }

    @Test
    public void noShoeFoundOrNoCameraAsksForAnotherPhoto() throws Exception {
        ScanShoeActivity activity = open();
        // The photo button is pressed with no camera picture to return; after idling, the retry
        // toast is shown.
        activity.findViewById(R.id.btn_take_photo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("无法识别,请重新上传", ShadowToast.getTextOfLatestToast());

        // Cleared, so the next wait only passes on a new toast.
        ShadowToast.reset();
        pickFromAlbum(activity);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("无法识别,请重新上传", ShadowToast.getTextOfLatestToast());
        // After a failed recognition the preview is hidden again.
        assertEquals(View.GONE, activity.findViewById(R.id.scan_shoe_image_view).getVisibility());
        assertTrue(!activity.isFinishing());
    }
}
