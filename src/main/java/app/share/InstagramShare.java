package app.share;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.util.Date;

public class InstagramShare {
    public String mediaPath = "";

    public InstagramShare(String path) {
        mediaPath = path;
    }

    public void shareToInstagram(Activity activity) {
        try {
            PackageManager pm = activity.getPackageManager();
            // The return value is not used; this call serves only as the installed check.
            pm.getApplicationInfo("com.instagram.android", 0);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            String[] proj = new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.TITLE,
                    MediaStore.Images.Media.DATE_TAKEN};
            ContentResolver cr = activity.getContentResolver();
            Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, proj, null, null,
                    proj[1] + " DESC");
            if (cursor != null && cursor.moveToFirst()) {
                String title = cursor.getString(1);
                long date = cursor.getLong(2);
                String lastPictureInfo = "last picture (" + title + ") taken on: " + new Date(date);
            }
            Uri uri = null;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                uri = Uri.parse("file://" + mediaPath);
            } else {
                // 高版本不能直接使用file://，先插入媒体库拿到content uri
                ContentValues values = new ContentValues(1);
                // DATA holds the file path, and insert returns the content URI of the new row,
                // which goes into EXTRA_STREAM.
                values.put(MediaStore.Images.Media.DATA, mediaPath);
                uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }

            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

            shareIntent.putExtra(Intent.EXTRA_TEXT, "@sampleapp #sampleapp #run");

            // setPackage limits the intent to that one app. If the app cannot handle it,
            // startActivity throws, and the catch swallows the exception.
            shareIntent.setPackage("com.instagram.android");
            if (cursor != null) cursor.close();
            activity.startActivity(shareIntent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
