package base.common.app.marathon.presenter;

/**
 * The race calendar: its months, and a month's races, all of them or those the filters keep
 * (dates as yyyyMMdd numbers).
 */
public interface RaceListPresenter {
    void loadMonths();

    void loadRacesByMonth(int idx, int year, int month);

    void loadRacesWithFilter(int idx, long start, long end, String noCondition, String place, String status, String project);
}
