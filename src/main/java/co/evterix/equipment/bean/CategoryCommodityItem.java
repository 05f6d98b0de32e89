package co.evterix.equipment.bean;

import java.io.Serializable;

/**
 * A page of a category's products.
 */
public class CategoryCommodityItem implements Serializable {
}
