/*
 * An empty class with no members; its instances convey only their type.
 */
package badge.model;

public class EmptyBadgeMarker {
}
