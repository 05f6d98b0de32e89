package co.evterix.app.running.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.ImageView;
import android.widget.TextView;

import co.evterix.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import running.service.RunRecordFacade;
import running.service.RunningServiceManager;

/**
 * The map page of a run in progress shows the run's distance and time as the recorder counts
 * them (a made-up track: 3 m/s due north, a GPS fix a second), and the GPS signal the running
 * service hands on.
 */
@RunWith(RobolectricTestRunner.class)
public class RunningMapActivityTest {

    @Test
    public void theMapPageShowsTheRunsDistanceTimeAndGpsSignal() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        RunRecordFacade facade = RunRecordFacade.getInstance();
        RunningServiceManager.destroyInstance(app);
        facade.setOutDoorMode2(true);
        facade.getAudioController().startRunning();

        RunningMapActivity activity = Robolectric.buildActivity(RunningMapActivity.class).setup().get();
        double latitude = 31.2304;
        for (int s = 1; s <= 60; s++) {
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
            latitude += 3 / 111195.0;
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(latitude);
            fix.setLongitude(121.4737);
            fix.setAccuracy(5);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(lm).simulateLocation(fix);
        }
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);

        // the service hands the GPS signal on each second: fixes of 5 m show a strong signal
        assertEquals(R.drawable.gps_five, gpsIcon(activity));

        assertTrue(facade.getMeter2() > 100);
        assertEquals(String.format(Locale.US, "%.2f", facade.getMeter2() / 1000f),
                ((TextView) activity.findViewById(R.id.tv_running_data1)).getText().toString());
        // The page shows the figures of the last tick that the recorder announced.
        assertEquals("01:00", ((TextView) activity.findViewById(R.id.tv_running_data2)).getText().toString());
    }

    private static int gpsIcon(RunningMapActivity activity) {
        ImageView icon = activity.findViewById(R.id.iv_running_gps_status);
        return icon.getDrawable() == null ? 0 : shadowOf(icon.getDrawable()).getCreatedFromResId();
    }
}
