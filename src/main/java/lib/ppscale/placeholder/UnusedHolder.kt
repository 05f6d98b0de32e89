/*
 * Declares an empty public class that holds nothing and does nothing.
 */
package lib.ppscale.placeholder

public class UnusedHolder
