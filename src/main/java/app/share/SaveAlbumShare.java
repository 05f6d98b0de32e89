/*
 * Saves a local image to the system album once the user passes the login check. It copies the file
 * to a default location, asks the media scanner to index the copy, and shows a saved toast. An
 * empty path shows the save-failed toast instead.
 */
package app.share;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import app.middleware.provider.ProviderRegistry;

import co.evterix.app.base.R;
import co.evterix.app.utils.image.ImageUtilsV2;

/**
 * 点击后保存到系统相册
 */
public class SaveAlbumShare extends ShareAction2 {
    public String mImagePath;

    public SaveAlbumShare(String imagePath) {
        super(11);
        this.mImagePath = imagePath;
    }

    @Override
    public void share(Context context) {
        // If the user is not logged in, share() returns here with nothing saved and no toast from
        // this method.
        if (!ProviderRegistry.getUser().checkLogin(context)) return;
        if (TextUtils.isEmpty(mImagePath)) {
            Toast.makeText(context, R.string.save_failed, Toast.LENGTH_SHORT).show();
        } else {
            String path = ImageUtilsV2.copyToDefaultFile(mImagePath);

            // Scans the returned copy rather than the source path, so the album picks up the new
            // file.
            ImageUtilsV2.scanMediaFile(path);
            Toast.makeText(context, R.string.have_saved2album, Toast.LENGTH_SHORT).show();
        }
    }

    public String getImagePath() {
        return mImagePath;
    }

    public void setImagePath(String mImagePath) {
        this.mImagePath = mImagePath;
    }

    @Override
    public String toString() {
        return "{" +
                "mImagePath='" + mImagePath + '\'' +
                '}';
    }
}
