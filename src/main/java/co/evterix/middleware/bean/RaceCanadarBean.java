package co.evterix.middleware.bean;

/**
 * The race calendar's summary for this month (TripRaceService.getMonthRaceCount): how many races
 * there are, and the last race with its date (ms), where the calendar opens.
 */
public class RaceCanadarBean {
    private int monthRaceCount;
    private LastRaceInfo lastRaceInfo;

    public int getMonthRaceCount() {
        return monthRaceCount;
    }

    public LastRaceInfo getLastRaceInfo() {
        return lastRaceInfo;
    }

    public static class LastRaceInfo {
        private long raceDate;

        public long getRaceDate() {
            return raceDate;
        }
    }
}
