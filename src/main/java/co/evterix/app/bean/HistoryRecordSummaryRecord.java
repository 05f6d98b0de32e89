/*
 * Holds the run history's week, month and year groups in three lists that start empty. The getters
 * hand out the lists themselves, so callers fill them in place; only the month list can be
 * replaced whole.
 */
package co.evterix.app.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The run history grouped by week, month and year, newest first.
 */
public class HistoryRecordSummaryRecord {
    private List<HistoryRecordWeekRecord> weekDatas = new ArrayList<>();
    private List<HistoryRecordMonthRecord> monthDatas = new ArrayList<>();
    private List<HistoryRecordYearRecord> yearDatas = new ArrayList<>();

    public List<HistoryRecordWeekRecord> getWeekDatas() {
        return weekDatas;
    }

    public List<HistoryRecordMonthRecord> getMonthDatas() {
        return monthDatas;
    }

    /**
     * Replaces the month list. The week and year lists have no setter, so they can only be filled
     * through their getters.
     */
    public void setMonthDatas(List<HistoryRecordMonthRecord> monthDatas) {
        this.monthDatas = monthDatas;
    }

    public List<HistoryRecordYearRecord> getYearDatas() {
        return yearDatas;
    }
}
