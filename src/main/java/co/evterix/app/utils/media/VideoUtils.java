package co.evterix.app.utils.media;

import android.media.MediaMetadataRetriever;

/**
 * Reads a local video's metadata.
 */
public class VideoUtils {

    /**
     * The frame size of the video at path, width and height swapped for a 90 or 270 degree
     * rotation; 0 x 0 when the file can't be read.
     */
    public static VideoMetaData getVideoMetaData(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            int width = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int height = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            int rotation = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            if (rotation == 90 || rotation == 270) {
                return new VideoMetaData(height, width);
            }
            return new VideoMetaData(width, height);
        } catch (RuntimeException e) {
            return new VideoMetaData(0, 0);
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static int parse(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
