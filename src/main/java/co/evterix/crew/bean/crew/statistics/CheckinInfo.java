package co.evterix.crew.bean.crew.statistics;

/**
 * A crew member's check-in.
 */
public class CheckinInfo {
}
