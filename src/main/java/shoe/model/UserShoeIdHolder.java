/*
 * Wraps one mutable int, usetShoeId, which starts at the constructor's value and is changed only
 * through the setter.
 */
package shoe.model;

public class UserShoeIdHolder {
    private int usetShoeId;

    public UserShoeIdHolder(int usetShoeId) {
        this.usetShoeId = usetShoeId;
    }

    public int getUsetShoeId() {
        return usetShoeId;
    }

    public void setUsetShoeId(int usetShoeId) {
        this.usetShoeId = usetShoeId;
    }
}
