package co.evterix.ppscale.bean;

/**
 * One entry of a weighing's health report, as the bodyscale server gives it. No screen of the
 * first commit reads its fields yet.
 */
public class BodyRecordItemBean {
}
