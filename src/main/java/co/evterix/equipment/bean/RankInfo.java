package co.evterix.equipment.bean;

import java.io.Serializable;

/**
 * A product's place in a ranking, as the product lists carry it.
 */
public class RankInfo implements Serializable {
}
