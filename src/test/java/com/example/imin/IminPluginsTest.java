/*
 * Reaches the push channel, the map platform views and the upload plugin through the engine of a
 * newly built MainActivity. Push init sets the "agreed" flag in SPUtil. Maps are created through
 * the flutter/platform_views channel, and the private fields of the record and route maps are read
 * by reflection. The upload posts a multipart form to a mock server. Unlike the channel tests,
 * send here returns at once, so tests that need a later reply idle the looper or poll for it
 * themselves.
 */
package com.example.imin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.imin.record.LocationMapView;
import com.example.imin.utils.SPUtil;
import com.upyun.library.common.UpConfig;
import com.upyun.library.utils.UpYunUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The second program's push channel, map platform views and upload plugin, each reached through
 * the engine that MainActivity configures.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class, instrumentedPackages = {"com.example.imin", "com.umeng", "com.mapbox"})
public class IminPluginsTest {
    private static class Answer implements MethodChannel.Result {
        Object value;
        String errorCode;
        boolean done;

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
            done = true;
        }
    }

    // Returns as soon as the message is handed over; a test that reads the value right away relies
    // on the handler replying within the send call.
    private static Answer send(FlutterEngine engine, String channel, String method, Object args) {
        Answer answer = new Answer();
        engine.getDartExecutor().send(channel, new MethodCall(method, args), answer);
        return answer;
    }

    // Each call builds a new activity and so a new engine.
    private static FlutterEngine engine() {
        return Robolectric.buildActivity(MainActivity.class).setup().get().getFlutterEngine();
    }

    @Test
    public void pushInitRecordsTheUsersAgreement() {
        FlutterEngine engine = engine();
        // Before init, the flag reads its default of false.
        assertEquals(false, SPUtil.INSTANCE.get("agreed", false));
        assertEquals(true, send(engine, "com.thejoyrun.imin/push", "init", null).value);
        assertEquals(true, SPUtil.INSTANCE.get("agreed", false));
    }

    @Test
    public void theLocationMapShowsTheMapThatFlutterAsksFor() {
        FlutterEngine engine = engine();
        Map<String, Object> create = new HashMap<>();
        // The create message carries the view id, the view type and its params; the reply's value
        // is the id.
        create.put("id", 7);
        create.put("viewType", "com.thejoyrun.imin/LocationMap");
        // SelectMapTypeKey picks the map: "mapbox" gives a Mapbox MapView, "amap" an AMap one.
        create.put("params", Collections.singletonMap("SelectMapTypeKey", "mapbox"));
        assertEquals(7, send(engine, "flutter/platform_views", "create", create).value);
        LocationMapView view = (LocationMapView) engine.getPlatformViewsController().getPlatformViewById(7);
        assertTrue(view.getView() instanceof com.mapbox.mapboxsdk.maps.MapView);

        // The same message with a new id and the other map type.
        create.put("id", 8);
        create.put("params", Collections.singletonMap("SelectMapTypeKey", "amap"));
        send(engine, "flutter/platform_views", "create", create);
        assertTrue(engine.getPlatformViewsController().getPlatformViewById(8).getView() instanceof com.amap.api.maps.MapView);
    }

    /**
     * A run's detail map reads the record Flutter hands it: its fixes in millionths of a degree, a
     * lost fix (0, 0) standing at the fix before it, each with its speed; "moveLocation" puts the
     * cursor on a fix.
     */
    @Test
    public void theRecordMapReadsTheRunsFixesAndMovesItsCursor() throws Exception {
        FlutterEngine engine = engine();
        Map<String, Object> record = new HashMap<>();
        // Fixes are joined by "-", each as latitude and longitude in millionths of a degree, so
        // 30250000 is 30.25; the middle [0,0] is a lost fix.
        record.put("content", "[30250000,120150000]-[0,0]-[30260000,120160000]");
        record.put("locationDetail", "[[1,2,3],[1,2,4],[1,2,5]]");
        record.put("maxSpeed", 5.0);
        Map<String, Object> params = new HashMap<>();
        params.put("SelectMapTypeKey", "amap");
        params.put("record", record);
        Map<String, Object> create = new HashMap<>();
        create.put("id", 9);
        create.put("viewType", "com.thejoyrun.imin/RecordMap");
        create.put("params", params);
        send(engine, "flutter/platform_views", "create", create);
        shadowOf(Looper.getMainLooper()).idle();
        Object map = engine.getPlatformViewsController().getPlatformViewById(9);

        // latLngList is private, so reflection reads it; each entry is a double array.
        java.lang.reflect.Field fixes = map.getClass().getDeclaredField("latLngList");
        fixes.setAccessible(true);
        java.util.List<?> track = (java.util.List<?>) fixes.get(map);
        assertEquals(3, track.size());
        // The lost fix at index 1 holds the coordinates of the fix before it, 30.25 and 120.15.
        assertEquals(30.25, ((double[]) track.get(1))[0], 1e-9);
        assertEquals(120.15, ((double[]) track.get(1))[1], 1e-9);
        // Element 4 of the third fix holds 5.0, which the speed check expects.
        assertEquals(5.0, ((double[]) track.get(2))[4], 1e-9);
        assertEquals(120.16, ((double[]) track.get(2))[1], 1e-9);

        // Each record map listens on its own channel, named by its view type and its id 9;
        // position 2 places the AMap cursor marker on the third fix.
        send(engine, "com.thejoyrun.imin/RecordMap_9", "moveLocation", new HashMap<>(Collections.singletonMap("position", 2)));
        java.lang.reflect.Field cursor = map.getClass().getDeclaredField("gaodeCursorMarker");
        cursor.setAccessible(true);
        assertTrue(cursor.get(map) != null);
    }

    /** A planned route's map draws the route with its start and end marks once Flutter creates it. */
    @Test
    public void theRouteMapMarksTheRoutesStartAndEnd() throws Exception {
        FlutterEngine engine = engine();
        Map<String, Object> params = new HashMap<>();
        params.put("SelectMapTypeKey", "amap");
        // Unlike the record, the route's points are in plain degrees.
        params.put("route", Collections.singletonMap("locationDetail", "[[30.25,120.15],[30.26,120.16]]"));
        Map<String, Object> create = new HashMap<>();
        create.put("id", 11);
        create.put("viewType", "com.thejoyrun.imin/RouteMap");
        create.put("params", params);
        send(engine, "flutter/platform_views", "create", create);
        shadowOf(Looper.getMainLooper()).idle();
        Object map = engine.getPlatformViewsController().getPlatformViewById(11);

        // Both markers are private fields, and each must be set once the map is created.
        for (String mark : new String[]{"gaodeStartMarker", "gaodeEndMarker"}) {
            java.lang.reflect.Field field = map.getClass().getDeclaredField(mark);
            field.setAccessible(true);
            assertTrue(mark, field.get(map) != null);
        }
    }

    @Test
    public void ufileUploadsTheFileWithTheServersPolicy() throws Exception {
        FlutterEngine engine = engine();
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"url\":\"/run/a.png\"}"));
        server.start();
        // The regex strips the trailing slash, and the request path becomes /imin, the policy's
        // bucket.
        UpConfig.FORM_HOST = server.url("").toString().replaceAll("/$", "");
        File file = File.createTempFile("route", ".png");
        Files.write(file.toPath(), new byte[]{1, 2, 3});

        Map<String, Object> policy = new HashMap<>();
        policy.put("bucket", "imin");
        Map<String, String> args = new HashMap<>();
        args.put("path", file.getPath());
        // UpYunUtils builds the policy string from the map that holds the bucket.
        args.put("policy", UpYunUtils.getPolicy(policy));
        args.put("operator", "op");
        args.put("signature", "sig");
        Answer answer = send(engine, "com.thejoyrun.imin/ufile", "upload", args);
        // Blocks until the upload arrives, then polls up to 100 × 20 ms for the plugin's reply.
        RecordedRequest request = server.takeRequest();
        for (int i = 0; i < 100 && !answer.done; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The server is shut down before the checks, so a failed assert does not leave it running.
        server.shutdown();
        assertEquals("/imin", request.getPath());
        assertTrue(request.getHeader("Content-Type").startsWith("multipart/form-data"));
        // The reply's value is the server's body, unchanged.
        assertEquals("{\"url\":\"/run/a.png\"}", answer.value);

        // A path with no file behind it is refused before anything is sent.
        args.put("path", file.getPath() + ".missing");
        Answer missing = send(engine, "com.thejoyrun.imin/ufile", "upload", args);
        // The missing file is answered with the error code "upload" and no value.
        assertEquals("upload", missing.errorCode);
        assertNull(missing.value);
    }
}
