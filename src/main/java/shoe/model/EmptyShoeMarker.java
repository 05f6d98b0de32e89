/*
 * An empty class with no members; its instances convey only their type.
 */
package shoe.model;

public class EmptyShoeMarker {
}
