package running.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import co.evterix.app.domain.RunRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

/**
 * A run recorded from the program's start, fed with a made-up track: 3 m/s due north, one GPS fix
 * a second; then a pause, and the finish.
 */
@RunWith(RobolectricTestRunner.class)
public class RunRecordingTest {
    private static final double METERS_PER_DEGREE = 111195;

    @Test
    public void distanceTimeAndPaceComeFromTheTrackAndAPauseAddsNothing() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        RunRecordFacade facade = RunRecordFacade.getInstance();
        RunningServiceManager.destroyInstance(app);
        facade.setOutDoorMode2(true);
        facade.getAudioController().startRunning();
        assertTrue(facade.isRunning2());

        double latitude = 31.2304;
        for (int s = 1; s <= 120; s++) {
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
            latitude += 3 / METERS_PER_DEGREE;
            shadowOf(lm).simulateLocation(fix(latitude));
        }
        assertEquals(120, facade.getSecond(), 2);
        assertEquals(357, facade.getMeter2(), 15);
        assertEquals(333, facade.getCurrentPace(), 30);

        facade.setPrepareStop(true);
        assertFalse(facade.isRunning2());
        int meter = facade.getMeter2();
        for (int s = 1; s <= 30; s++) {
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
            latitude += 3 / METERS_PER_DEGREE;
            shadowOf(lm).simulateLocation(fix(latitude));
        }
        assertEquals("a paused run adds no distance", meter, facade.getMeter2());

        facade.setStopAt(0, 0);
        RunRecord record = facade.finishAndSave();
        assertEquals(meter, record.getMeter());
        assertTrue(record.getContent().startsWith("["));
    }

    private static Location fix(double latitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(121.4737);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        // A fix carries the monotonic time it was taken at; the location service spaces the
        // updates by it (the app asks for one a second).
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return fix;
    }
}
