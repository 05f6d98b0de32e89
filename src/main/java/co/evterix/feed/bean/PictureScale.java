package co.evterix.feed.bean;

/** The frame a picked picture is cut to: none chosen yet, square, tall 9:16 or wide 16:9. */
public final class PictureScale {
    public static final int NONE = 0;
    public static final int ONEONE = 1;
    public static final int W9H16 = 2;
    public static final int W16H9 = 3;

    private PictureScale() {
    }
}
