package co.evterix.crew.bean.crew.statistics;

/**
 * A crew member who has not checked in.
 */
public class NoCheckinInfo {
}
