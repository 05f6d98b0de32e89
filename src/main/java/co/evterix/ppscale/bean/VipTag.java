package co.evterix.ppscale.bean;

/**
 * The VIP tag of the body scale's pages, as the bodyscale server gives it. No screen of the
 * first commit reads its fields yet.
 */
public class VipTag {
}
