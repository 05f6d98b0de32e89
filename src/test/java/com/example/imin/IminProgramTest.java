package com.example.imin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import co.evterix.app.running.service.NewRunningService;

import com.example.imin.record.RecordManagerHandler;
import running.service.GpsTrack;
import running.service.RunningServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSensor;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.Map;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * The second program from its start: its Application, then MainActivity, whose engine gets the
 * channels; the sport record channel's calls reach the record. The native record library is not
 * here (its algorithm is RecordManagerNativeImpl): Robolectric makes System.loadLibrary of these
 * classes a no-op. Umeng's served classes carry no stack map frames, which the JVM's verifier needs:
 * instrumented, they are rewritten with frames. Mapbox's native methods (its renderer and network
 * library, not loadable here) do nothing when instrumented.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class, instrumentedPackages = {"com.example.imin", "com.umeng", "com.mapbox"})
public class IminProgramTest {
    private static final String SPORT_RECORD = "com.thejoyrun.imin/sport_record";

    private static class Answer implements MethodChannel.Result {
        Object value;

        @Override
        public void success(Object result) {
            value = result;
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
        }

        @Override
        public void notImplemented() {
        }
    }

    private static Object send(FlutterEngine engine, String method, Object args) {
        Answer answer = new Answer();
        engine.getDartExecutor().send(SPORT_RECORD, new MethodCall(method, args), answer);
        return answer.value;
    }

    @Test
    public void aRideIsOpenedStartedAndPausedThroughTheSportRecordChannel() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FlutterEngine engine = activity.getFlutterEngine();

        Map<String, Boolean> options = new HashMap<>();
        options.put("autoRide", false);
        options.put("autoPause", true);
        assertEquals(true, send(engine, "openService", options));
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(NewRunningService.class.getName(), service.getComponent().getClassName());
        assertTrue(RecordManagerHandler.getInstance().getRecordManager().getInfo().isAutoPause());

        send(engine, "start", null);
        assertEquals(1, send(engine, "getStatus", null));
        send(engine, "pause", null);
        assertEquals(2, send(engine, "getStatus", null));

        Map<?, ?> data = (Map<?, ?>) send(engine, "getData", null);
        assertNotNull(data.get("rideId"));
    }

    @Test
    public void theRideMapDrawsTheTrackEachSecondOfTheRide() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GpsTrack gps = new GpsTrack(5);
        // the phone's compass, which turns the ride map's location mark
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE))
                .addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
        FlutterEngine engine = Robolectric.buildActivity(MainActivity.class).setup().get().getFlutterEngine();
        Map<String, Object> create = new HashMap<>();
        create.put("id", 3);
        create.put("viewType", "com.thejoyrun.imin/RideMap");
        create.put("params", java.util.Collections.singletonMap("SelectMapTypeKey", "amap"));
        engine.getDartExecutor().send("flutter/platform_views", new MethodCall("create", create), new Answer());
        Object rideMap = engine.getPlatformViewsController().getPlatformViewById(3);

        RecordManagerHandler.getInstance().reset();
        RunningServiceManager.destroyInstance(app);   // a fresh running service, no ride before
        Map<String, Boolean> options = new HashMap<>();
        options.put("autoRide", false);
        options.put("autoPause", false);
        send(engine, "openService", options);
        RecordManagerHandler.getInstance().getRecordManager().setOutDoorMode(true);
        send(engine, "start", null);
        gps.walk(12);
        // the map draws off the main thread, a second after the record took the points
        Field drawn = rideMap.getClass().getDeclaredField("lastLatLngList");
        drawn.setAccessible(true);
        for (int i = 0; i < 50 && ((List<?>) drawn.get(rideMap)).isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        }
        List<?> track = (List<?>) drawn.get(rideMap);
        assertTrue("the ride map drew no point", track.size() > 0);
        assertEquals(121.4737, ((double[]) track.get(0))[1], 1e-5);
        send(engine, "pause", null);
    }
}
