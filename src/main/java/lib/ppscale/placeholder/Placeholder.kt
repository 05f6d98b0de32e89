/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package lib.ppscale.placeholder

public class Placeholder
