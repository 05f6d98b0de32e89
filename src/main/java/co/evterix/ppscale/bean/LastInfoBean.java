package co.evterix.ppscale.bean;

/**
 * A member's latest weighing summary, as the bodyscale server gives it. No screen of the first
 * commit reads its fields yet.
 */
public class LastInfoBean {
}
