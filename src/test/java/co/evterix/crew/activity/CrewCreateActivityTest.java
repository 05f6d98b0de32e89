/*
 * Drives CrewCreateActivity, opened by its crew_create route, against one MockWebServer that
 * serves the API host, the upload signature path and the photo upload form host. A Dispatcher
 * answers each request by path or content type, so uploads and the application can arrive in any
 * order, and it records each application body in applications. Setup also points
 * UpConfig.FORM_HOST at the server and sets the logged-in uid to 5; @After puts both back. Region
 * and photo-source choices are made by picking items from the latest MaterialDialog.
 */
package co.evterix.crew.activity;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.tap;
import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.grouter.GRouter;
import com.upyun.library.common.UpConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import app.core.LoginUserHolder;
import app.util2.ServerConfig;
import co.evterix.base.privacy.FuncPermissionHelper;
import co.evterix.crew.R;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Applying to create a crew (route "crew_create"): the region is chosen province then city, the two
 * ID card photos go up first, then the application; a form with no crew name is not sent.
 */
@RunWith(RobolectricTestRunner.class)
public class CrewCreateActivityTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Bodies of the newApply requests in arrival order; the tests read the first one or check that
     * the list stays empty.
     */
    private final List<String> applications = new ArrayList<>();
    private String formHost;

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // The signature reply gives ret as the string "0", unlike the numeric ret in the
                // API replies.
                if (path.startsWith("/upyun/signature")) {
                    return new MockResponse().setBody("{\"ret\":\"0\",\"data\":\"sig\"}");
                }
                // String.valueOf turns a missing header into "null", which does not match, so
                // requests without a Content-Type fall through.
                if (String.valueOf(request.getHeader("Content-Type")).startsWith("multipart/form-data")) {
                    // Any multipart request counts as a photo upload and gets code 200 with a
                    // fixed url.
                    return new MockResponse().setBody("{\"code\":200,\"url\":\"/crew/idcard/card.jpg\"}");
                }
                if (path.endsWith("/crewCreateApply/newApply")) {
                    applications.add(request.getBody().readUtf8());
                    return new MockResponse().setBody("{\"ret\":0,\"data\":{\"applyId\":31}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        // The server is started through PostFeedServiceTest's helper rather than server.start().
        co.evterix.feed.service.PostFeedServiceTest.startOnUploadPort(server);
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
        formHost = UpConfig.FORM_HOST;
        // FORM_HOST is static, so its old value is saved above and put back in @After. replaceAll
        // drops the trailing slash from the server's base URL.
        UpConfig.FORM_HOST = server.url("").toString().replaceAll("/$", "");
        // uid 5 stands as the applicant; it is reset to 0 in @After because the holder is shared
        // across tests.
        LoginUserHolder.getInstance().uid = 5;
    }

    @After
    public void stop() throws Exception {
        LoginUserHolder.getInstance().uid = 0;
        UpConfig.FORM_HOST = formHost;
        server.shutdown();
    }

    private static CrewCreateActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://crew_create");
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(CrewCreateActivity.class, intent).setup().get();
    }

    /**
     * Selects an item by its text in the latest dialog by calling onItemSelected directly with a
     * throwaway View. indexOf gives -1 for text that is not in the list.
     */
    private static void choose(String item) {
        MaterialDialog list = (MaterialDialog) ShadowDialog.getLatestDialog();
        list.onItemSelected(list, new View(list.getContext()), list.getItems().indexOf(item), item, false);
    }

    /**
     * Writes a 40x30 JPEG to the cache dir and wraps its file Uri in an Intent, the shape of a
     * picked photo's result.
     */
    private static Intent photo(String name) throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return new Intent().setData(Uri.fromFile(picture));
    }

    @Test
    public void aFilledApplicationIsSentWithItsIdCardPhotos() throws Exception {
        CrewCreateActivity screen = open();
        screen.tvCrewName.setText("Lake Runners");
        screen.tvCrewIntroduce.setText("We run by the lake");
        // "We run by the lake" has 18 characters, shown against the 150 limit.
        assertEquals("18/150", screen.tvIntroduceWordsNum.getText().toString());
        screen.tvUserEmail.setText("ann@example.com");
        screen.tvUserName.setText("Ann");
        screen.tvUserPhone.setText("13800000000");
        tap(screen.tvProvince);
        // Province and then city come from two dialogs in turn, and the field shows both,
        // separated by a space.
        choose("湖北");
        choose("武汉");
        assertEquals("湖北 武汉", screen.tvProvince.getText().toString());
        // Each photo is handed straight to onActivityResult under its request code, with no picker
        // involved.
        screen.onActivityResult(CrewCreateActivity.REQUEST_CODE_ID_CARD_OBVERSE, Activity.RESULT_OK, photo("front.jpg"));
        screen.onActivityResult(CrewCreateActivity.REQUEST_CODE_ID_CARD_REVERSE, Activity.RESULT_OK, photo("back.jpg"));

        tap(screen.btnCreate);
        waitFor(screen::isFinishing);
        String form = URLDecoder.decode(applications.get(0), "UTF-8");
        // !contains("idCardA=&") rules out an empty idCardA value unless idCardA is the last pair
        // in the form.
        assertTrue(form, form.contains("crewname=Lake Runners") && form.contains("province=湖北") && form.contains("city=武汉")
                && form.contains("idCardA=") && !form.contains("idCardA=&") && form.contains("phone=13800000000"));
        assertEquals(31, shadowOf(screen).getResultIntent().getIntExtra("applyId", 0));
        assertEquals("申请已提交，请等待审核", ShadowToast.getTextOfLatestToast());
    }

    /** The camera is told to write to the picker's file; the result Intent it hands back carries no picture. */
    @Test
    public void aPhotoTakenWithTheCameraBecomesTheIdCardPicture() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Grants CAMERA both to the app and through FuncPermissionHelper for func_other. It also
        // registers an activity for ACTION_IMAGE_CAPTURE so the capture Intent resolves, and marks
        // the pictures dir as mounted.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        FuncPermissionHelper.setCameraGranted("func_other", true);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        File pictures = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        ShadowEnvironment.setExternalStorageState(pictures, Environment.MEDIA_MOUNTED);
        CrewCreateActivity screen = open();

        tap(screen.findViewById(R.id.btn_add_id_card_obverse));
        choose("拍照");
        Intent capture = shadowOf(screen).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test writes the picture where the output Uri points, under the avatar folder of the
        // pictures dir.
        File photo = new File(new File(pictures, "avatar"), output.getLastPathSegment());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result Intent is empty, so the picture can only come from the file written above.
        screen.onActivityResult(CrewCreateActivity.REQUEST_CODE_ID_CARD_OBVERSE, Activity.RESULT_OK, new Intent());

        assertEquals(View.VISIBLE, screen.ivIdCardObverse.getVisibility());
    }

    @Test
    public void anApplicationWithoutACrewNameIsNotSent() throws Exception {
        CrewCreateActivity screen = open();
        // Taps create on an empty form; the toast is checked, and no application reaches the
        // dispatcher.
        tap(screen.btnCreate);
        assertEquals("请填写跑团名称", ShadowToast.getTextOfLatestToast());
        assertTrue(applications.isEmpty());
    }
}
