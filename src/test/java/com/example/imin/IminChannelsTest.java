/*
 * Exercises the common and pay method channels that MainActivity registers on its Flutter engine.
 * Each call is handed to the engine's DartExecutor on a channel name, as Dart would send it. The
 * reply lands in an Answer, which records which callback ran. send waits a bounded time for the
 * reply, so callers read whatever arrived.
 */
package com.example.imin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.widget.PopupWindow;

import com.alipay.sdk.app.PayTask;
import com.imin.sport.R;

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

/** The common and pay channels, as MainActivity registers them on its engine. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class, instrumentedPackages = {"com.example.imin", "com.umeng", "com.mapbox"})
public class IminChannelsTest {
    // Holds the reply's value, its error code or a not-implemented flag; done is volatile so the
    // polling loop in send sees a write made on another thread.
    private static class Answer implements MethodChannel.Result {
        Object value;
        String errorCode;
        boolean notImplemented;
        volatile boolean done;

        @Override
        public void success(Object result) {
            value = result;
            done = true;
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            this.errorCode = errorCode;
            done = true;
        }

        @Override
        public void notImplemented() {
            notImplemented = true;
            done = true;
        }
    }

    private static Answer send(FlutterEngine engine, String channel, String method, Object args) throws Exception {
        Answer answer = new Answer();
        engine.getDartExecutor().send(channel, new MethodCall(method, args), answer);
        // Waits at most 100 × 20 ms = 2 s, idling the main looper each time; a reply that never
        // comes leaves the fields null or false.
        for (int i = 0; i < 100 && !answer.done; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answer;
    }

    @Test
    public void theCommonChannelGivesTheLaunchUrlAndShowsTheGpsDialog() throws Exception {
        Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("imin://route/ride"));
        // The launch intent's data URI is what getLaunchUrl returns.
        FlutterEngine engine = Robolectric.buildActivity(MainActivity.class, launch).setup().get().getFlutterEngine();

        assertEquals("imin://route/ride", send(engine, "com.thejoyrun.imin/common", "getLaunchUrl", null).value);
        // A method the channel does not know is answered with notImplemented.
        assertTrue(send(engine, "com.thejoyrun.imin/common", "unknown", null).notImplemented);

        // The call answers true and shows a popup on the application.
        assertEquals(true, send(engine, "com.thejoyrun.imin/common", "showGpsDialog", null).value);
        PopupWindow dialog = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(dialog.isShowing());
        // The popup's set control starts the system location settings.
        dialog.getContentView().findViewById(R.id.tvSet).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
    }

    @Test
    public void anAlipayOrderIsPaidOnlyWhenTheCashierSaysSo() throws Exception {
        FlutterEngine engine = Robolectric.buildActivity(MainActivity.class).setup().get().getFlutterEngine();
        Map<String, Object> order = new HashMap<>();
        order.put("payData", "order=7");
        // A pay call without its type is refused before any payment starts.
        assertEquals("-1", send(engine, "com.thejoyrun.imin/pay", "pay", order).errorCode);

        order.put("type", "alipay");
        // With the type given but no cashier answer set, the pay call fails with "-2".
        assertEquals("-2", send(engine, "com.thejoyrun.imin/pay", "pay", order).errorCode);
        // The next cashier result is set to "9000", under which the pay call succeeds with true.
        PayTask.answerNextWith("9000");
        assertEquals(true, send(engine, "com.thejoyrun.imin/pay", "pay", order).value);
    }
}
