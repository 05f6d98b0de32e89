package co.evterix.app.bean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import co.evterix.app.domain.RunRecord;

/**
 * One month of the run history: its runs and their totals (metres, seconds, kcal, count), which
 * the history screen adds up as it groups the runs.
 */
public class HistoryRecordMonthRecord {
    public int year;
    public int month;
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

    public List<RunRecord> getList() {
        return list;
    }

    /**
     * Kilometres run on each day of the month, the first day at index 0.
     */
    public float[] getData() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        float[] data = new float[calendar.getActualMaximum(Calendar.DAY_OF_MONTH)];
        for (RunRecord runRecord : list) {
            calendar.setTimeInMillis(runRecord.getLasttime() * 1000L);
            data[calendar.get(Calendar.DAY_OF_MONTH) - 1] += runRecord.getMeter() / 1000f;
        }
        return data;
    }
}
