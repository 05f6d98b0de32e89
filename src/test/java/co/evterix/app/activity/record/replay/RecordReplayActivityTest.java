package co.evterix.app.activity.record.replay;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.grouter.GActivityCenter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.View;

import com.mapbox.mapboxsdk.maps.MapView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import app.util2.ServerConfig;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The replay of a run (route "record_replay", the record page's 2D trajectory): a run that is not on
 * the phone is asked from the server; one the server reports deleted (ret 404) is told so, and the
 * screen closes with the notice; one the server has is shown, ready to play, once its map (Mapbox) is ready.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordReplayActivityTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /**
     * No GL surface is made here, so the test hands the map the renderer's own signals: the surface
     * is created (the map is built), then each style has loaded.
     */
    @Test
    @Config(instrumentedPackages = {"com.mapbox"})
    public void aRunFromTheServerIsShownOnceTheMapIsReady() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"runrecord\":{\"fid\":9,\"uid\":77,"
                + "\"meter\":5000,\"second\":1500,\"daka\":320,\"starttime\":1600000000,\"content\":"
                + "\"[30000000,120000000]-[30001000,120001000]-[30002000,120002000]-[30003000,120003000]\"}}"));
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();

        Application app = RuntimeEnvironment.getApplication();
        GActivityCenter.RecordReplayActivity().fid(9).start(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<RecordReplayActivity> controller = Robolectric.buildActivity(RecordReplayActivity.class, intent).setup();
        RecordReplayActivity activity = controller.get();
        waitFor(() -> activity.map_view.getChildCount() > 0);
        MapView mapView = (MapView) activity.map_view.getChildAt(0);
        Field renderer = MapView.class.getDeclaredField("mapRenderer");
        renderer.setAccessible(true);
        ((GLSurfaceView.Renderer) renderer.get(mapView)).onSurfaceCreated(null, null);
        shadowOf(Looper.getMainLooper()).idle();
        Field nativeMap = MapView.class.getDeclaredField("nativeMapView");
        nativeMap.setAccessible(true);
        Method styleLoaded = nativeMap.get(mapView).getClass().getDeclaredMethod("onDidFinishLoadingStyle");
        styleLoaded.setAccessible(true);
        styleLoaded.invoke(nativeMap.get(mapView));
        shadowOf(Looper.getMainLooper()).idle();
        styleLoaded.invoke(nativeMap.get(mapView));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("5.00", activity.tv_replay_dis.getText().toString());
        assertEquals("25:00", activity.tv_replay_time.getText().toString());
        assertEquals("5'00\"", activity.tv_replay_pace.getText().toString());
        assertEquals("320", activity.tv_replay_calorie.getText().toString());
        waitFor(() -> activity.iv_replay_play.getVisibility() == View.VISIBLE);
        controller.pause().stop().destroy();
    }

    @Test
    public void aRunDeletedOnTheServerIsToldSoAndTheReplayCloses() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"ret\":404,\"msg\":\"not found\"}"));
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();

        Application app = RuntimeEnvironment.getApplication();
        GActivityCenter.RecordReplayActivity().fid(8).start(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        RecordReplayActivity activity = Robolectric.buildActivity(RecordReplayActivity.class, intent).setup().get();

        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView() != null);
        assertTrue(server.takeRequest().getPath().endsWith("Run/GetInfo.aspx"));
        MaterialDialog notice = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("跑步记录已被删除", notice.getContentView().getText().toString());
        notice.dismiss();
        waitFor(activity::isFinishing);
    }
}
