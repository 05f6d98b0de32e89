/*
 * Shares an image that is already on disk by showing an image share dialog for its path. A null or
 * empty path shows a failure toast instead.
 */
package app.share;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import co.evterix.app.widget.dialog.ImageShareDialog;

/**
 * 分享本地图片的弹框
 */
public class ImageDialogShare extends ShareAction2 {

    public String imagePath;

    public ImageDialogShare(String mImagePath) {
        super(100);
        this.imagePath = mImagePath;
    }

    @Override
    public void share(Context context) {
        if (!TextUtils.isEmpty(imagePath)) {
            new ImageShareDialog(context, imagePath).show();
        } else {
            Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
        }
    }
}
