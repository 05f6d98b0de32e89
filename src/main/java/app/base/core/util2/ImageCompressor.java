package app.base.core.util2;

import android.content.Context;
import android.graphics.Bitmap;

import co.evterix.app.utils.image.ImageUtilsV2;

import java.io.File;

/**
 * Shrinks a photo before it is sent: a JPEG copy, at most 1080 pixels wide, in the cache folder.
 */
public class ImageCompressor {
    private static final int MAX_WIDTH = 1080;

    public static ImageCompressor with(Context context) {
        return new ImageCompressor();
    }

    /** The copy, or the file itself when it can't be read as a picture. */
    public File compress(File file) {
        Bitmap bitmap = ImageUtilsV2.decodeFileToWidth(file, MAX_WIDTH);
        return bitmap == null ? file : new File(ImageUtilsV2.saveToCacheDir(bitmap, Bitmap.CompressFormat.JPEG));
    }
}
