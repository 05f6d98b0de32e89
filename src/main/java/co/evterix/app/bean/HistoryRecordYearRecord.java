package co.evterix.app.bean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import co.evterix.app.domain.RunRecord;

/**
 * One year of the run history, with its runs and totals.
 */
public class HistoryRecordYearRecord {
    public int year;
    public int allDistance;
    public int allDuration;
    public int allDaka;
    public int allCount;

    private final List<RunRecord> list = new ArrayList<>();

    public void add(RunRecord runRecord) {
        list.add(runRecord);
    }

    /**
     * Kilometres run in each month of the year, January at index 0.
     */
    public float[] getData() {
        float[] data = new float[12];
        Calendar calendar = Calendar.getInstance();
        for (RunRecord runRecord : list) {
            calendar.setTimeInMillis(runRecord.getLasttime() * 1000L);
            data[calendar.get(Calendar.MONTH)] += runRecord.getMeter() / 1000f;
        }
        return data;
    }
}
