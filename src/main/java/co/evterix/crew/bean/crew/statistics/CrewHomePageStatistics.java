package co.evterix.crew.bean.crew.statistics;

/**
 * The statistics on a crew's home page: this week's runners and their distance (meters).
 */
public class CrewHomePageStatistics {
    public int runnerCount;
    public long totalMeter;
}
