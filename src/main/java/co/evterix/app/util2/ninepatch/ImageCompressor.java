package co.evterix.app.util2.ninepatch;

import android.graphics.Bitmap;

import co.evterix.app.utils.image.ImageUtilsV2;

import java.io.File;

/**
 * Shrinks a picture for upload: built with the largest width it may keep, it decodes a file to at
 * most that width.
 */
public class ImageCompressor {
    private final int maxSize;

    private ImageCompressor(int maxSize) {
        this.maxSize = maxSize;
    }

    public Bitmap compress(File file) {
        return ImageUtilsV2.decodeFileToWidth(file, maxSize);
    }

    public static class ImageLoader {
        private int maxSize = 1080;

        public ImageLoader maxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public ImageCompressor build() {
            return new ImageCompressor(maxSize);
        }
    }
}
