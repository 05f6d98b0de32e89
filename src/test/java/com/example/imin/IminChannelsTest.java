package com.example.imin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.example.imin.channel.CommonChannel;
import com.example.imin.channel.FlutterMixPayChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IminChannelsTest {
    private static class Answer implements MethodChannel.Result {
        Object value;
        String errorCode;
        boolean notImplemented;

        @Override
        public void success(Object result) {
            value = result;
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            this.errorCode = errorCode;
        }

        @Override
        public void notImplemented() {
            notImplemented = true;
        }
    }

    private static Answer send(FlutterEngine engine, String channel, String method, Object args) {
        Answer answer = new Answer();
        engine.getDartExecutor().send(channel, new MethodCall(method, args), answer);
        return answer;
    }

    @Test
    public void channelsAnswerTheirCalls() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlutterEngine engine = new FlutterEngine(activity);
        CommonChannel common = new CommonChannel(activity);
        common.setLaunchUrl("imin://route/ride");
        common.registerWith(engine);
        new FlutterMixPayChannel(activity).registerWith(engine);

        assertEquals("imin://route/ride", send(engine, "com.thejoyrun.imin/common", "getLaunchUrl", null).value);
        assertTrue(send(engine, "com.thejoyrun.imin/common", "unknown", null).notImplemented);
        // A pay call without its type is refused before any payment starts.
        Map<String, Object> order = new HashMap<>();
        order.put("payData", "x");
        assertEquals("-1", send(engine, "com.thejoyrun.imin/pay", "pay", order).errorCode);
    }
}
