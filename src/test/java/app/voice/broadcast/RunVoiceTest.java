package app.voice.broadcast;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import running.service.RunRecordFacade;
import running.service.RunningServiceManager;

/**
 * The run's voice: a made-up track at 3 m/s due north; once the run passes a kilometre, the voice
 * pack's clips say so ("1029" lead-in, "1000" distance, "1" kilometre, "1019" metres, "1037" time).
 */
@RunWith(RobolectricTestRunner.class)
public class RunVoiceTest {

    @Test
    public void passingAKilometreSaysTheDistance() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        List<DataSource> played = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> {
            played.add(dataSource);
            return null;
        });

        RunRecordFacade facade = RunRecordFacade.getInstance();
        RunningServiceManager.destroyInstance(app);
        facade.setOutDoorMode2(true);
        facade.getAudioController().startRunning();
        File voiceDir = new File(app.getFilesDir(), "voice");
        facade.setVoice("voice", voiceDir.getPath(), 0, 0);

        double latitude = 31.2304;
        for (int s = 1; s <= 360; s++) {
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

        List<DataSource> kilometre = new ArrayList<>();
        for (int clip : new int[]{1029, 1000, 1, 1019, 1037}) {
            kilometre.add(DataSource.toDataSource(new File(voiceDir, clip + ".mp3").getAbsolutePath()));
        }
        assertTrue("clips played: " + played.size(), Collections.indexOfSubList(played, kilometre) >= 0);
    }
}
