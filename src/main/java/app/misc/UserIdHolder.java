/*
 * Wraps one int user id in a public field set by the constructor.
 */
package app.misc;

public class UserIdHolder {
    public int uid;

    public UserIdHolder(int uid) {
        this.uid = uid;
    }
}
