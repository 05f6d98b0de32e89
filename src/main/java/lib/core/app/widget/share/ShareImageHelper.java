package lib.core.app.widget.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Pictures for sharing that must be a file: the app's logo, written once to the cache.
 */
public class ShareImageHelper {

    /**
     * The path of the drawable written as a PNG in the cache, or null when it can't be written.
     */
    public static String getDefaultLogoPath(Context context, int drawableRes) {
        File file = new File(context.getCacheDir(), "share_logo_" + drawableRes + ".png");
        if (file.exists()) {
            return file.getAbsolutePath();
        }
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), drawableRes);
        if (bitmap == null) {
            return null;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("PNG could not be written");
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            file.delete();
            return null;
        }
    }
}
