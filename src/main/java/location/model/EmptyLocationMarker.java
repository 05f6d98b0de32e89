/*
 * An empty class with a no-argument constructor; instances carry only their type.
 */
package location.model;

public class EmptyLocationMarker {

    public EmptyLocationMarker() {
    }
}
