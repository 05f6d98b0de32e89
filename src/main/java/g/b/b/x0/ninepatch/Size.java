/*
 * A mutable width and height pair with no validation.
 */
package g.b.b.x0.ninepatch;

/**
 * 辅助类
 */
public class Size {

    public int width;
    public int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

}
