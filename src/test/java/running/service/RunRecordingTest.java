package running.service;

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
        facade.setOutDoorMode2(true);
        facade.getAudioController().startRunning();
        assertTrue(facade.isRunning2());

        gps.walk(120);
        assertEquals(120, facade.getSecond(), 2);
        assertEquals(357, facade.getMeter2(), 15);
        assertEquals(333, facade.getCurrentPace(), 30);

        facade.setPrepareStop(true);
        assertFalse(facade.isRunning2());
        int meter = facade.getMeter2();
        gps.walk(30);
        assertEquals("a paused run adds no distance", meter, facade.getMeter2());

        facade.setStopAt(0, 0);
        RunRecord record = facade.finishAndSave();
        assertEquals(meter, record.getMeter());
        assertTrue(record.getContent().startsWith("["));
    }

    /** The run is one for the process: a later screen would find it still going (the shoe page refuses a deletion then). */
    @After
    public void resetTheRun() {
        RunRecordFacade.getInstance().resetRun();
    }
}
