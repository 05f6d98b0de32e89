/*
 * Holds a single user state value as a double, with a plain getter and setter.
 */
package co.evterix.app.rong.bean;

public class ChatRemind {

    private double userState;

    public double getUserState() {
        return userState;
    }

    public void setUserState(double userState) {
        this.userState = userState;
    }
}
