package co.evterix.app.utils.media;

/**
 * A picked picture or video: its file path and size. The pickers hand lists of these back, and
 * drafts keep them as JSON.
 */
public class MediaItem {

    public String path;
    public int width;
    public int height;

    public MediaItem() {
    }

    public MediaItem(String path, int width, int height) {
        this.path = path;
        this.width = width;
        this.height = height;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
