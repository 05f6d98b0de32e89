package co.evterix.app.utils.media;

/**
 * A video's frame size in pixels, as it is shown (rotation applied).
 */
public class VideoMetaData {
    private final int width;
    private final int height;

    public VideoMetaData(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
