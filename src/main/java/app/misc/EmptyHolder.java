/*
 * An empty class with a no-argument constructor; instances carry no data, only their type.
 */
package app.misc;

public class EmptyHolder {

    public EmptyHolder() {
    }
}
