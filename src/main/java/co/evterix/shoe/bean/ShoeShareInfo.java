/*
 * Serializable with an empty body; instances carry no fields at all.
 */
package co.evterix.shoe.bean;

import java.io.Serializable;

public class ShoeShareInfo implements Serializable {
}
