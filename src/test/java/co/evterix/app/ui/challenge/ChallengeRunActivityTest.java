/*
 * Robolectric tests of ChallengeRunActivity signing in at a task's place. open builds the activity
 * from a GRouter URL carrying the task's centre, radius and sign timeout. locateAt waits until the
 * private CityLocator has subscribed, then hands its private listener a successful AMapLocation.
 * Sign-in requests go to a MockWebServer, and the tests check the tip and button texts that
 * follow.
 */
package co.evterix.app.ui.challenge;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.grouter.GRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import app.location.CityLocator;
import app.util2.ServerConfig;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Signing in to a challenge task at its place: a fix inside the circle signs in with the server,
 * one outside is told to move closer.
 */
@RunWith(RobolectricTestRunner.class)
public class ChallengeRunActivityTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /**
     * Reads a private field declared on the object's own class; getDeclaredField does not look in
     * superclasses.
     */
    private static Object field(Object target, String name) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    /** The task's place is West Lake (30.25, 120.15), with the given radius in meters. */
    private static ChallengeRunActivity open(double radius) {
        // A 300-second sign timeout, long enough not to expire during the test.
        return open(radius, 300);
    }

    /** The run must start within signTimeout seconds of signing in. */
    private static ChallengeRunActivity open(double radius, int signTimeout) {
        Application app = RuntimeEnvironment.getApplication();
        // The centre is passed as JSON, URL-encoded so its braces and quotes survive in the query
        // string.
        String latLng = Uri.encode("{\"latitude\":30.25,\"longitude\":120.15}");
        GRouter.getInstance().startActivity(app, "priradex://challenge_run?challengeId=3&task_id=4&signplace=Lake"
                + "&signTimeout=" + signTimeout + "&radius=" + radius + "&latlng=" + latLng);
        // The router only records the start; the activity is built from that recorded intent.
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(ChallengeRunActivity.class, intent).setup().get();
    }

    /** The phone's location service reports a fix at the given place. */
    private static void locateAt(ChallengeRunActivity activity, double latitude, double longitude) throws Exception {
        // The locator subscribes after the activity starts, so the fix is only sent once its
        // subscriber field is set.
        CityLocator locator = (CityLocator) field(activity, "locationHelper");
        waitFor(() -> {
            try {
                return field(locator, "subscriber") != null;
            } catch (Exception e) {
                return false;
            }
        });
        AMapLocation fix = new AMapLocation("gps");
        // Marks the fix as a successful location; province and city are filled as the locator's
        // listener receives them.
        fix.setErrorCode(AMapLocation.LOCATION_SUCCESS);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(6);
        fix.setProvince("浙江省");
        fix.setCity("杭州市");
        ((AMapLocationListener) field(locator, "listener")).onLocationChanged(fix);
    }

    @Test
    public void aFixInsideTheCircleSignsIn() throws Exception {
        // The success reply for the sign-in request.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":{}}"));
        ChallengeRunActivity activity = open(3000);
        // Before any fix the tip shows the signing-in text and the run button is disabled.
        assertEquals("正在签到···", activity.tv_tip.getText().toString());
        assertFalse(activity.tv_go_run.isEnabled());

        // A fix at the centre itself is 0 m away, well inside 3000 m.
        locateAt(activity, 30.25, 120.15);

        waitFor(() -> server.getRequestCount() > 0);
        RecordedRequest sign = server.takeRequest(5, TimeUnit.SECONDS);
        // The sign-in carries the challenge and task ids from the opening URL in its query.
        assertTrue(sign.getPath(), sign.getPath().contains("challenge/sign?challengeId=3"));
        assertTrue(sign.getPath(), sign.getPath().contains("taskId=4"));
        // The reply is handled off the test thread, so the test waits until the button text
        // changes.
        waitFor(() -> "开始跑步".contentEquals(activity.tv_go_run.getText()));
        assertEquals("开始跑步", activity.tv_go_run.getText().toString());
        assertTrue(activity.tv_go_run.isEnabled());
    }

    @Test
    public void aSignInExpiresWhenTheRunDoesNotStartInTime() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":{}}"));
        // With a 1-second timeout the sign-in expires before any run can start.
        ChallengeRunActivity activity = open(3000, 1);
        locateAt(activity, 30.25, 120.15);

        waitFor(() -> "重新签到".contentEquals(activity.tv_go_run.getText()));
        assertEquals("签到过期，请重新签到", activity.tv_tip.getText().toString());
    }

    @Test
    public void aFixOutsideTheCircleIsToldToMoveCloser() throws Exception {
        // A 100 m circle and no enqueued reply, since no request is expected.
        ChallengeRunActivity activity = open(100);

        // 0.05° north and 0.1° east of the centre is about 5.6 km and 9.6 km, about 11 km in all,
        // far outside 100 m.
        locateAt(activity, 30.30, 120.25);

        waitFor(() -> "重新签到".contentEquals(activity.tv_go_run.getText()));
        assertEquals("您不在目标地点范围内，请移\n动到目标地点范围内签到", activity.tv_tip.getText().toString());
        // A fix outside the circle never reaches the server.
        assertEquals(0, server.getRequestCount());

        // The button now reads as re-sign, and a click puts the tip back to signing in.
        activity.tv_go_run.performClick();
        assertEquals("正在签到···", activity.tv_tip.getText().toString());
    }
}
