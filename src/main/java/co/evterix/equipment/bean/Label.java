package co.evterix.equipment.bean;

import java.io.Serializable;

/**
 * A product label that the search and contrast filters offer.
 */
public class Label implements Serializable {
}
