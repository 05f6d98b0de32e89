package app.lib.base.util;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import app.util2.AppContext;

/** The file behind a picture's Uri: a file Uri's path, a media content Uri's stored file. */
public class UriUtils {

    public static String toFilePath(Uri uri) {
        if ("content".equals(uri.getScheme())) {
            try (Cursor cursor = AppContext.getContext().getContentResolver().query(uri,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(0);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            return uri.toString();
        }
        return uri.getPath() != null ? uri.getPath() : uri.toString();
    }
}
