/*
 * A picture item that adds nothing to the path and size of its base.
 */
package co.evterix.app.utils.media;

/** A picked picture. */
public class PicItem extends MediaItem {

    public PicItem() {
    }

    public PicItem(String path, int width, int height) {
        super(path, width, height);
    }

    /**
     * The size starts at 0 x 0.
     */
    public static PicItem valueOf(String path) {
        return new PicItem(path, 0, 0);
    }
}
