/*
 * Finds the file path of the most recently added JPEG, PNG or BMP image in shared external storage
 * by querying the media store newest first and reading the first row.
 */
package g.b.b.x0.ninepatch;

import android.app.Activity;
import android.database.Cursor;
import android.provider.MediaStore;

public class LatestImageFinder {
    public static String getLatestImagePath(Activity activity) {
        Cursor mImaCursor = activity.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Images.Media.MIME_TYPE
                        + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=? or "
                        + MediaStore.Images.Media.MIME_TYPE + "=?",
                new String[]{"image/jpeg", "image/png", "image/bmp"}, MediaStore.Images.Media.DATE_ADDED + " DESC");
        String latestImgPath = "";
        // A null cursor yields the empty string, as does a query that returns no rows.
        if (mImaCursor == null) {
            return latestImgPath;
        }
        try {
            // The break stops after the first row, which the DATE_ADDED DESC order makes the
            // newest one.
            while (mImaCursor.moveToNext()) {
                latestImgPath = mImaCursor.getString(mImaCursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));

                break;
            }
        } finally {
            mImaCursor.close();
        }

        return latestImgPath;
    }
}
