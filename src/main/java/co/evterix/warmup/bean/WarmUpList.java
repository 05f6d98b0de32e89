package co.evterix.warmup.bean;

import java.util.ArrayList;

/**
 * The warm-ups on offer.
 */
public class WarmUpList extends ArrayList<WarmUp> {
}
