package co.evterix.equipment.bean;

import java.io.Serializable;

/**
 * A product of the contrast page's label lists.
 */
public class Good implements Serializable {
}
