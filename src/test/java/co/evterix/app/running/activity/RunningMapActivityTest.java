package co.evterix.app.running.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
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

import running.service.GpsTrack;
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
        GpsTrack gps = new GpsTrack(3);
        RunRecordFacade facade = RunRecordFacade.getInstance();
        RunningServiceManager.destroyInstance(app);
        facade.setOutDoorMode(true);
        facade.getAudioController().startRunning();

        RunningMapActivity activity = Robolectric.buildActivity(RunningMapActivity.class).setup().get();
        gps.walk(60);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);

        // the service hands the GPS signal on each second: fixes of 5 m show a strong signal
        assertEquals(R.drawable.gps_five, gpsIcon(activity));

        assertTrue(facade.getMeter() > 100);
        assertEquals(String.format(Locale.US, "%.2f", facade.getMeter() / 1000f),
                ((TextView) activity.findViewById(R.id.tv_running_data1)).getText().toString());
        // The page shows the figures of the last tick that the recorder announced.
        assertEquals("01:00", ((TextView) activity.findViewById(R.id.tv_running_data2)).getText().toString());
    }

    private static int gpsIcon(RunningMapActivity activity) {
        ImageView icon = activity.findViewById(R.id.iv_running_gps_status);
        return icon.getDrawable() == null ? 0 : shadowOf(icon.getDrawable()).getCreatedFromResId();
    }
}
