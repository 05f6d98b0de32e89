/*
 * Declares an empty public class with no state and no methods.
 */
package lib.ppscale.placeholder

public class SpareHolder
