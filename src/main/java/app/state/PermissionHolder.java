/*
 * Wraps one boolean permission result; isGranted and isAllowed both return that same field.
 */
package app.state;

public class PermissionHolder {


    public PermissionHolder(boolean isGranted) {
        this.granted = isGranted;
    }

    public boolean granted;
    
    public boolean isGranted() {
        return granted;
    }

    public boolean isAllowed() {
        return granted;
    }
}
