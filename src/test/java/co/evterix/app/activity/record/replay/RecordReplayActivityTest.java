package co.evterix.app.activity.record.replay;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.tap;
import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Application;
import android.content.Intent;

import co.evterix.app.widget.TrackRouteLayout;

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
import android.text.Editable;
import android.text.TextWatcher;
import android.os.Looper;
import android.view.View;

import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.maps.MapView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import app.util2.ServerConfig;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The replay of a run (route "record_replay", the record page's 2D trajectory): a run that is not on
 * the phone is asked from the server; one the server reports deleted (ret 404) is told so, and the
 * screen closes with the notice; one the server has is shown, ready to play, once its map (Mapbox) is ready,
 * and plays to its end. Mapbox runs instrumented, its renderer a stand-in (ShadowNativeMapView).
 */
@RunWith(RobolectricTestRunner.class)
public class RecordReplayActivityTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void stop() throws Exception {
        server.shutdown();
        RxJavaPlugins.reset();
    }

    @Test
    @Config(instrumentedPackages = {"com.mapbox"}, shadows = ShadowNativeMapView.class)
    public void aRunFromTheServerIsShownOnceTheMapIsReady() throws Exception {
        serve("{\"ret\":0,\"msg\":\"\",\"runrecord\":{\"fid\":9,\"uid\":77,"
                + "\"meter\":5000,\"second\":1500,\"daka\":320,\"starttime\":1600000000,\"content\":"
                + "\"[30000000,120000000]-[30001000,120001000]-[30002000,120002000]-[30003000,120003000]\"}}");

        ActivityController<RecordReplayActivity> controller = openOnReadyMap(GActivityCenter.RecordReplayActivity().fid(9));
        RecordReplayActivity activity = controller.get();

        assertEquals("5.00", activity.tv_replay_dis.getText().toString());
        assertEquals("25:00", activity.tv_replay_time.getText().toString());
        assertEquals("5'00\"", activity.tv_replay_pace.getText().toString());
        assertEquals("320", activity.tv_replay_calorie.getText().toString());
        controller.pause().stop().destroy();
    }

    /**
     * Play: the cover with the play button goes, the distance counts up over the route to the run's
     * total, each kilometre's marker is put on the map as it is passed, and at the end the end marker
     * stands on the last point and the cover with the play button is back.
     */
    @Test
    @Config(instrumentedPackages = {"com.mapbox"}, shadows = ShadowNativeMapView.class)
    public void playingCountsTheDistanceUpAndEndsOnTheWholeRoute() throws Exception {
        serve("{\"ret\":0,\"msg\":\"\",\"runrecord\":{\"fid\":9,\"uid\":77,\"meter\":3000,\"second\":900,"
                + "\"daka\":200,\"starttime\":1600000000,\"node\":[[1000,300],[2000,600]],"
                + "\"nodeattach\":[[30003000,120000000,3],[30006000,120000000,6]],\"content\":\"[30000000,120000000]"
                + "-[30001000,120000000]-[30002000,120000000]-[30003000,120000000]-[30004000,120000000]"
                + "-[30005000,120000000]-[30006000,120000000]-[30007000,120000000]-[30008000,120000000]\"}}");
        ActivityController<RecordReplayActivity> controller = openOnReadyMap(GActivityCenter.RecordReplayActivity().fid(9));
        RecordReplayActivity activity = controller.get();

        List<String> distances = new ArrayList<>();
        activity.tv_replay_dis.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable shown) {
                distances.add(activity.tv_replay_dis.isShown() ? shown.toString() : "hidden");
            }
        });
        // the replay's ticks (60 ms each) are handed on one at a time, each shown before the next
        TestScheduler ticks = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> ticks);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        tap(activity.iv_replay_play);
        assertEquals(View.GONE, activity.fl_replay_cover.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ticks.triggerActions();
        for (int tick = 1; tick <= 9; tick++) {
            shadowOf(Looper.getMainLooper()).idle();
            ticks.advanceTimeBy(60, TimeUnit.MILLISECONDS);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.fl_replay_cover.getVisibility());

        // a tick a sampled point, the distance shared out over the ticks; the end shows the run's total
        assertEquals(Arrays.asList("0.00", "0.37", "0.75", "1.12", "1.50", "1.87", "2.25", "2.62", "3.00", "3.00"), distances);
        assertTrue(activity.iv_replay_play.isShown());
        List<String> markers = new ArrayList<>();
        ((MapView) activity.map_view.getChildAt(0)).getMapAsync(map -> {
            for (Marker marker : map.getMarkers()) {
                markers.add(String.format(Locale.US, "%s@%.3f", marker.getTitle(), marker.getPosition().getLatitude()));
            }
        });
        assertEquals(Arrays.asList("start@30.000", "1@30.003", "2@30.006", "end@30.008"), markers);
        controller.pause().stop().destroy();
    }

    /**
     * A run on a virtual track (as the record page starts it for a finished track, virtual=true): the
     * track's path comes from the track server and is drawn in 2D, repeated to the run's distance (2.5
     * rounds of 1,000 m), the 2D/3D toggle is hidden, and play runs the run along the track.
     */
    /** A run so short that its route samples to one point plays that point and ends. */
    @Test
    @Config(instrumentedPackages = {"com.mapbox"}, shadows = ShadowNativeMapView.class)
    public void aRunOfOneSampledPointPlaysToItsEnd() throws Exception {
        serve("{\"ret\":0,\"msg\":\"\",\"runrecord\":{\"fid\":9,\"uid\":77,\"meter\":500,\"second\":150,"
                + "\"daka\":30,\"starttime\":1600000000,\"content\":\"[30000000,120000000]-[30000001,120000000]\"}}");
        ActivityController<RecordReplayActivity> controller = openOnReadyMap(GActivityCenter.RecordReplayActivity().fid(9));
        RecordReplayActivity activity = controller.get();

        tap(activity.iv_replay_play);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitFor(() -> activity.fl_replay_cover.getVisibility() == View.VISIBLE);
        assertTrue(activity.iv_replay_play.isShown());
        controller.pause().stop().destroy();
    }

    @Test
    @Config(instrumentedPackages = {"com.mapbox"}, shadows = ShadowNativeMapView.class)
    public void aVirtualTrackRunIsDrawnOnItsTrackAndPlaysAlongIt() throws Exception {
        serve("{\"ret\":0,\"msg\":\"\",\"runrecord\":{\"fid\":9,\"postRunId\":12,\"trackId\":5,\"uid\":77,"
                        + "\"meter\":2500,\"second\":750,\"daka\":150,\"starttime\":1600000000,\"content\":"
                        + "\"[30000000,120000000]-[30001000,120001000]-[30002000,120002000]-[30003000,120003000]\"}}",
                "{\"ret\":\"0\",\"msg\":\"\",\"data\":{\"trackId\":5,\"trackLength\":1000,"
                        + "\"virtualPath\":\"[[30.0,120.0],[30.001,120.0],[30.001,120.001],[30.0,120.001]]\"}}",
                "{\"ret\":\"0\",\"msg\":\"\",\"data\":{\"trajectoryImg\":\"track.png\"}}");
        ActivityController<RecordReplayActivity> controller = openOnReadyMap(GActivityCenter.RecordReplayActivity().fid(9).virtual(true));
        RecordReplayActivity activity = controller.get();

        assertTrue(nextPath().endsWith("Run/GetInfo.aspx"));
        assertEquals("/track/virtualPath?trackId=5", nextPath());
        assertEquals("/share/trackRecordCard?trackId=5&postRunId=12", nextPath());
        assertEquals(View.VISIBLE, activity.track_route_view.getVisibility());
        assertEquals(View.GONE, activity.iv_replay_mode.getVisibility());
        List<double[]> points = trackViewField(activity, "points");
        waitFor(() -> points.size() == 10);
        List<Double> latitudes = new ArrayList<>();
        for (double[] point : points) {
            latitudes.add(point[0]);
        }
        assertEquals(Arrays.asList(30.0, 30.001, 30.001, 30.0, 30.0, 30.001, 30.001, 30.0, 30.0, 30.001), latitudes);

        assertNull(trackViewField(activity, "animator"));
        tap(activity.iv_replay_play);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitFor(() -> activity.fl_replay_cover.getVisibility() == View.VISIBLE);
        // the run drawn along the track at the replay's pace, 60 ms a sampled point of the run's 4
        ValueAnimator animator = trackViewField(activity, "animator");
        assertEquals(240, animator.getDuration());
        assertFalse(animator.isRunning());
        assertEquals(1f, (float) trackViewField(activity, "progress"), 0f);
        controller.pause().stop().destroy();
    }

    @Test
    public void aRunDeletedOnTheServerIsToldSoAndTheReplayCloses() throws Exception {
        serve("{\"ret\":404,\"msg\":\"not found\"}");

        Application app = RuntimeEnvironment.getApplication();
        GActivityCenter.RecordReplayActivity().fid(8).start(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        RecordReplayActivity activity = Robolectric.buildActivity(RecordReplayActivity.class, intent).setup().get();

        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView() != null);
        assertTrue(nextPath().endsWith("Run/GetInfo.aspx"));
        MaterialDialog notice = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("跑步记录已被删除", notice.getContentView().getText().toString());
        notice.dismiss();
        waitFor(activity::isFinishing);
    }

    /** The path of the replay's next request, past any user lookup that serve() does not count. */
    private String nextPath() throws InterruptedException {
        String path = server.takeRequest(5, TimeUnit.SECONDS).getPath();
        return path.endsWith("user.aspx") ? nextPath() : path;
    }

    /**
     * Answers the replay's requests in order. A screen that an earlier test left behind may still post
     * a user lookup (user.aspx) here: it gets no answer of the replay's.
     */
    private void serve(String... bodies) throws Exception {
        QueueDispatcher answers = new QueueDispatcher();
        for (String body : bodies) {
            answers.enqueueResponse(new MockResponse().setBody(body));
        }
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                return request.getPath().endsWith("user.aspx") ? new MockResponse().setResponseCode(404) : answers.dispatch(request);
            }

            @Override
            public void shutdown() {
                answers.shutdown();
            }
        });
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    /**
     * Opens the replay as the builder starts it, then hands its map the renderer's signals: no GL
     * surface is made here, so the surface is created (the map is built), then each style has loaded;
     * the map is ready when the play button shows.
     */
    private ActivityController<RecordReplayActivity> openOnReadyMap(GActivityCenter.BuilderSet.RecordReplayActivityHelper builder) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        builder.start(app);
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
        waitFor(() -> activity.iv_replay_play.getVisibility() == View.VISIBLE);
        return controller;
    }

    @SuppressWarnings("unchecked")
    private static <T> T trackViewField(RecordReplayActivity activity, String name) throws Exception {
        Field field = TrackRouteLayout.class.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(activity.track_route_view);
    }
}
