/*
 * Mutable holder for one int page position, reachable by the public field or by the getter and
 * setter.
 */
package app.state;

public class PagePositionHolder {

    public PagePositionHolder(int position) {
        this.position = position;
    }

    public int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
