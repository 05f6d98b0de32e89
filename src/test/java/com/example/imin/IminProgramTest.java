package com.example.imin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import co.evterix.app.running.service.NewRunningService;

import com.example.imin.record.RecordManagerHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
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
}
