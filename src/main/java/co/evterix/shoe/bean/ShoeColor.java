package co.evterix.shoe.bean;

import java.io.Serializable;

/** One colour a shoe comes in, as the shoe's colour list gives it. */
public class ShoeColor extends Shoe.ShoeColorsBean implements Serializable {
}
