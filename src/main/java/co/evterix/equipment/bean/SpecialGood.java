package co.evterix.equipment.bean;

import java.io.Serializable;

/**
 * A product of the equipment page's special and big-brand activities.
 */
public class SpecialGood implements Serializable {
}
