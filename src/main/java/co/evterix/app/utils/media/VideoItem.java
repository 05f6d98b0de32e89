/*
 * A video item that adds the store id, duration, byte size, date added and thumbnail path to the
 * base path and size.
 */
package co.evterix.app.utils.media;

/** A picked video, with the picture that stands for it (thumbPath). */
public class VideoItem extends MediaItem {

    public int id;
    /** Length in milliseconds. */
    public int duration;
    public long size;
    /**
     * As MediaHelper fills it, the store's DATE_ADDED value, in seconds.
     */
    public long dateAdded;
    public String thumbPath;

    public VideoItem() {
    }

    /**
     * This form leaves id, duration, size and date at 0.
     */
    public VideoItem(String path, String thumbPath) {
        super(path, 0, 0);
        this.thumbPath = thumbPath;
    }

    /**
     * Width and height start at 0; MediaHelper.read sets them from the cursor afterwards.
     */
    public VideoItem(int id, String path, int duration, long size, long dateAdded) {
        super(path, 0, 0);
        this.id = id;
        this.duration = duration;
        this.size = size;
        this.dateAdded = dateAdded;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public int getId() {
        return id;
    }

    public int getDuration() {
        return duration;
    }

    public long getSize() {
        return size;
    }

    public long getDateAdded() {
        return dateAdded;
    }
}
