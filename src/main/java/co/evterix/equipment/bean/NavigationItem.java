package co.evterix.equipment.bean;

import java.io.Serializable;

/**
 * An entry of the equipment page's navigation.
 */
public class NavigationItem implements Serializable {
}
