/*
 * Wraps a single int uid in a public, reassignable field.
 */
package app.misc;

public class UserIdWrapper {

    public int uid;
    public UserIdWrapper(int uid) {
        this.uid = uid;
    }
}
