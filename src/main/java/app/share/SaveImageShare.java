/*
 * Copies a local image into the album once storage permission is settled. share() asks
 * PriradexExtention to check storage permission and acts on the integer result it returns. A
 * result of 1 records the grant under the func_photosave key and copies the image. A result of 0
 * copies if that key was granted before, and otherwise opens the per-feature permission dialog
 * with a handler wrapping this instance. onPermissionResult records the grant and copies when it
 * is given true.
 */
package app.share;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import co.evterix.app.base.R;
import co.evterix.app.utils.image.ImageUtilsV2;
import co.evterix.base.privacy.FuncPermissionHelper;
import co.evterix.base.utils.PriradexExtention;

import kotlin.Unit;

/**
 * 保存图片到本地
 */
public class SaveImageShare extends ShareAction2 {
    public String mImagePath;

    public SaveImageShare(String imagePath) {
        super(11);
        this.mImagePath = imagePath;
    }

    @Override
    public void share(Context context) {
        if (TextUtils.isEmpty(mImagePath)) {
            Toast.makeText(context, R.string.save_failed, Toast.LENGTH_SHORT).show();
        } else {
            // Only an Activity context continues into the permission flow.
            if (context instanceof Activity) {
                PriradexExtention.checkShowStoragePermissionDialog((Activity) context, result -> {
                    // A non-zero result other than 1 ends without a copy, and 0 falls through to
                    // the saved-grant check.
                    if (result != 0) {
                        if (result == 1) {
                            FuncPermissionHelper.setStorageGranted("func_photosave", true);
                            ImageUtilsV2.copyToAlbumAsync(mImagePath);
                        }
                    } else if (FuncPermissionHelper.isStorageGranted("func_photosave")) {
                        // has granted
                        ImageUtilsV2.copyToAlbumAsync(mImagePath);
                    } else {
                        FuncPermissionHelper.showFuncPermissionDialog(
                                (Activity) context,
                                "func_photosave",
                                "_storage",
                                new ShareResultHandlerFunc(this));
                    }
                    // The Kotlin function type requires the lambda to return Unit.
                    return Unit.INSTANCE;
                });

            }
        }
    }

    public String getImagePath() {
        return mImagePath;
    }

    public void setImagePath(String mImagePath) {
        this.mImagePath = mImagePath;
    }

    public Unit onPermissionResult(Boolean granted) {
        // Unboxes granted. True stores the grant under the key that share() checks, so later saves
        // skip the dialog, and false does nothing.
        if (granted) {
            FuncPermissionHelper.setStorageGranted("func_photosave", true);
            ImageUtilsV2.copyToAlbumAsync(mImagePath);
        }
        return null;
    }

    @Override
    public String toString() {
        return "{" +
                "mImagePath='" + mImagePath + '\'' +
                '}';
    }
}
