package co.evterix.crew.bean.crew.statistics;

/**
 * A crew's average running statistics.
 */
public class AvgStatisticsInfo {
}
