package co.evterix.crew.bean.crew.statistics;

/**
 * Today's crew check-ins.
 */
public class TodayCheckinInfo {
}
