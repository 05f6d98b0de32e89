/*
 * Declares an empty public class with no members or behavior.
 */
package app.util;

public class BaseMarker {
}
