/*
 * Drives a simulated outdoor run through RunRecordFacade and records every data source that
 * Robolectric's ShadowMediaPlayer is asked about. It then checks that the five kilometre clips
 * appear back to back and in order among the played sources.
 */
package app.voice.broadcast;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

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

import running.service.GpsTrack;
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
        GpsTrack gps = new GpsTrack(3);
        List<DataSource> played = new ArrayList<>();
        // The provider is consulted for each data source a player is given, so this list collects
        // the clips in the order they were set.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> {
            played.add(dataSource);
            return null;
        });

        RunRecordFacade facade = RunRecordFacade.getInstance();
        RunningServiceManager.destroyInstance(app);
        facade.setOutDoorMode(true);
        facade.getAudioController().startRunning();
        File voiceDir = new File(app.getFilesDir(), "voice");
        // Clips are looked for as files named <number>.mp3 in this folder, which the expected
        // paths below rebuild.
        facade.setVoice("voice", voiceDir.getPath(), 0, 0);

        // Enough of the track to pass the first kilometre, the point at which the clips are
        // expected.
        gps.walk(360);

        List<DataSource> kilometre = new ArrayList<>();
        for (int clip : new int[]{1029, 1000, 1, 1019, 1037}) {
            kilometre.add(DataSource.toDataSource(new File(voiceDir, clip + ".mp3").getAbsolutePath()));
        }
        // indexOfSubList needs all five clips as one unbroken run in exactly this order; the
        // message gives how many sources were played when they are not found.
        assertTrue("clips played: " + played.size(), Collections.indexOfSubList(played, kilometre) >= 0);
    }
}
