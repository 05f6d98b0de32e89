package co.evterix.app.bean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import co.evterix.app.domain.RunRecord;

/**
 * One week of the run history, from firstDayOfWeek to lastDayOfWeek, with its runs and totals.
 */
public class HistoryRecordWeekRecord {
    public Date firstDayOfWeek;
    public Date lastDayOfWeek;
    public int allDistance;
    public int allDuration;
    public int allDaka;
    public int allCount;
    /**
     * The bar that the chart marks, or -1 for none.
     */
    public int tipIndex = -1;

    private final List<RunRecord> list = new ArrayList<>();

    public void add(RunRecord runRecord) {
        list.add(runRecord);
    }

    /**
     * Kilometres run on each of the week's seven days, firstDayOfWeek at index 0.
     */
    public float[] getData() {
        float[] data = new float[7];
        for (RunRecord runRecord : list) {
            long days = TimeUnit.MILLISECONDS.toDays(runRecord.getLasttime() * 1000L - firstDayOfWeek.getTime());
            if (days >= 0 && days < 7) {
                data[(int) days] += runRecord.getMeter() / 1000f;
            }
        }
        return data;
    }
}
