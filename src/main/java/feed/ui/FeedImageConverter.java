package feed.ui;

import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import com.google.gson.Gson;

import java.io.IOException;

import co.evterix.app.bean.ImgText;
import co.evterix.app.bean.feed.FeedEditImage;

/**
 * Turns a local picture into the ImgText that a feed carries: its file, and its size as shown
 * (a picture that EXIF turns by 90 or 270 degrees has its width and height swapped).
 */
public class FeedImageConverter {

    /**
     * {width, height} of the picture as shown; {-1, -1} when the file can't be read.
     */
    public int[] getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int width = options.outWidth;
        int height = options.outHeight;
        if (width > 0 && height > 0 && isTurned(path)) {
            return new int[]{height, width};
        }
        return new int[]{width, height};
    }

    public ImgText convert(String path) {
        int[] size = getImageSize(path);
        ImgText imgText = new ImgText(size[0], size[1]);
        imgText.fileImgUrl = path;
        return imgText;
    }

    /**
     * The edited picture, with its tags as JSON.
     */
    public ImgText convert(FeedEditImage image) {
        ImgText imgText = convert(image.getEditedPath());
        if (image.getTags() != null && !image.getTags().isEmpty()) {
            imgText.tagInfo = new Gson().toJson(image.getTags());
        }
        return imgText;
    }

    private static boolean isTurned(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            return orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_270;
        } catch (IOException e) {
            return false;
        }
    }
}
