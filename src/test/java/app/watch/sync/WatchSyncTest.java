package app.watch.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garmin.fit.DateTime;
import com.garmin.fit.RecordMesg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import co.evterix.app.domain.RunRecord;
import co.evterix.app.watch.model.DataInfo;

/**
 * Syncing a run from a watch: made-up watch data goes through app.watch.sync, and the run record
 * that comes out is stored.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchSyncTest {
    private static final int START = 1_600_000_000;

    /** A 600 s, 2100 m run with a 60 s stop after 100 s; a fix every 10 s. */
    @Test
    public void watchRunBecomesAStoredRecordWithSplitsThatLeaveOutTheStop() {
        RuntimeEnvironment.getApplication();
        DataInfo info = new DataInfo();
        info.startTime = START;
        info.second = 660;
        info.meter = 2100;
        info.lastTime = START + 660;
        RunRecordBuilder builder = new RunRecordBuilder();
        builder.setDataInfo(info);
        builder.setSource("EZON X1");
        for (int s = 0; s <= 660; s += 5) {
            if (s > 100 && s < 160) continue; // standing still: no points, no distance
            int moving = s <= 100 ? s : s - 60;
            builder.addPoint(START + s, (int) Math.round(3.5 * moving), 170, 12.5, 150);
            if (s % 10 == 0) builder.addLocation(START + s, 31_000_000 + moving * 10, 121_000_000);
        }

        RunRecord record = builder.build();

        assertEquals(2100, record.getMeter());
        assertEquals(660, record.getSecond());
        assertEquals(1, record.getRunType());
        // 1000 m is passed at 350 s and 2000 m at 635 s, each 60 s of stop less.
        String[] nodes = record.getKilonNodeTime().split("-");
        assertEquals(2, nodes.length);
        assertTrue(nodes[0], nodes[0].startsWith("[1000,290,"));
        assertTrue(nodes[1], nodes[1].startsWith("[2000,575,"));
        assertTrue(record.getContent().startsWith("[31000000,121000000]-"));
        assertEquals("EZON X1", record.getHeartratesource());

        RunRecordDao.save(record);
        RunRecord stored = RunRecordDao.findByFid(record.getFid());
        assertNotNull(stored);
        assertEquals(2100, stored.getMeter());
        assertEquals(record.getKilonNodeTime(), stored.getKilonNodeTime());
    }

    /** A run that the watch recorded without any GPS fix is an indoor run (type 7). */
    @Test
    public void watchRunWithoutFixesIsIndoor() {
        DataInfo info = new DataInfo();
        info.startTime = START;
        info.second = 100;
        info.meter = 300;
        RunRecordBuilder builder = new RunRecordBuilder();
        builder.setDataInfo(info);
        for (int s = 0; s <= 100; s += 5) builder.addPoint(START + s, s * 3, 170, 0, 0);

        RunRecord record = builder.build();

        assertEquals(7, record.getRunType());
        assertEquals("", record.getKilonNodeTime());
        assertNull(record.getHeartRate());
    }

    /** FIT records from a bike computer: the record keeps the distance that the last one carries. */
    @Test
    public void fitRecordsGiveTheirDistanceAndTrack() {
        WatchRunRecorder recorder = WatchRunRecorder.getInstance();
        recorder.reset();
        for (int s = 0; s <= 20; s += 5) {
            RecordMesg mesg = new RecordMesg();
            mesg.setTimestamp(new DateTime(new java.util.Date((START + s) * 1000L)));
            mesg.setDistance(3.0f * s);
            mesg.setPositionLat(1 << 28);
            mesg.setPositionLong(1 << 29);
            recorder.addRecord(mesg);
        }

        RunRecord record = recorder.buildRunRecord();
        recorder.reset();

        assertEquals(60, record.getMeter());
        assertEquals(20, record.getSecond());
        assertTrue(record.getContent(), record.getContent().startsWith("[22500000,45000000]"));
    }
}
