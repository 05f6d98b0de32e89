/*
 * Share action that opens ImageShareDialog for one image path, using share type 100, the same
 * value as ShareCode.CODE_DEFAULT.
 */
package app.share;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import co.evterix.app.widget.dialog.ImageShareDialog;

public class ImageShareAction extends ShareAction2 {
    
    public String imagePath;

    public ImageShareAction(String imagePath) {
        super(100);
        this.imagePath = imagePath;
    }

    @Override
    public void share(Context context) {
        // A null or empty path shows the failure toast instead of opening the dialog.
        if (TextUtils.isEmpty(imagePath)){
            Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
            return;
        }
        new ImageShareDialog(context,imagePath).show();
    }
    
    
}
