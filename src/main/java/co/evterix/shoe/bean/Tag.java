/*
 * An empty Serializable class; nothing is declared inside its braces.
 */
package co.evterix.shoe.bean;

import java.io.Serializable;

public class Tag implements Serializable {
}
