package running.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import co.evterix.app.domain.RunRecord;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * A run recorded from the program's start, fed with a made-up track: 3 m/s due north, one GPS fix
 * a second; then a pause, and the finish.
 */
@RunWith(RobolectricTestRunner.class)
public class RunRecordingTest {
    @Test
    public void distanceTimeAndPaceComeFromTheTrackAndAPauseAddsNothing() {
        Application app = RuntimeEnvironment.getApplication();
        GpsTrack gps = new GpsTrack(3);

        RunRecordFacade facade = RunRecordFacade.getInstance();
        RunningServiceManager.destroyInstance(app);
        facade.setOutDoorMode(true);
        facade.getAudioController().startRunning();
        assertTrue(facade.isRunning());

        gps.walk(120);
        assertEquals(120, facade.getSecond(), 2);
        assertEquals(357, facade.getMeter(), 15);
        assertEquals(333, facade.getCurrentPace(), 30);

        facade.setPrepareStop(true);
        assertFalse(facade.isRunning());
        int meter = facade.getMeter();
        gps.walk(30);
        assertEquals("a paused run adds no distance", meter, facade.getMeter());

        facade.setStopAt(0, 0);
        RunRecord record = facade.finishAndSave();
        assertEquals(meter, record.getMeter());
        assertTrue(record.getContent().startsWith("["));
    }

    /**
     * A runner stops running at the half marathon and rides on: the kilometre after the 21097 m
     * mark takes 120 s. The smart stop offers the split at the last whole kilometre before it.
     */
    @Test
    public void aFastKilometreAfterTheHalfMarathonMarkSplitsAtTheKilometreBefore() {
        double[][] steps = new double[150][];
        for (int row = 0; row < steps.length; row++) {
            steps[row] = new double[]{row < 100 ? 80 : 5, 1};
        }
        int[] split = RunRecordManagerImpl.findKmSplitNode(Arrays.asList(new int[]{20000, 300, 40},
                new int[]{21000, 300, 100}, new int[]{21097, 500}, new int[]{22000, 120, 124}), steps);
        assertArrayEquals(new int[]{500, 21000}, split);
    }

    /** The run is one for the process: a later screen would find it still going (the shoe page refuses a deletion then). */
    @After
    public void resetTheRun() {
        RunRecordFacade.getInstance().resetRun();
    }
}
