package co.evterix.crew.bean.crew.statistics;

/**
 * The statistics on a crew's home page.
 */
public class CrewHomePageStatistics {
}
