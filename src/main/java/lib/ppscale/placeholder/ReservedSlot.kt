/*
 * Declares an empty public class that has no members of any kind.
 */
package lib.ppscale.placeholder

public class ReservedSlot
