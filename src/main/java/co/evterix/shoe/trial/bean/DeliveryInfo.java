/*
 * An empty serializable type with no fields or methods of its own.
 */
package co.evterix.shoe.trial.bean;

import java.io.Serializable;

public class DeliveryInfo implements Serializable {
}
