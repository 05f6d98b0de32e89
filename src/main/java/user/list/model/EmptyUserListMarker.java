/*
 * An empty class with a no-argument constructor; instances carry only their type.
 */
package user.list.model;

public class EmptyUserListMarker {

    public EmptyUserListMarker() {
    }
}
