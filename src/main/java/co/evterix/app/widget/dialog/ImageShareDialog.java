/*
 * Bottom sheet that previews an image file. When its share button is tapped, it sends the file
 * through the system chooser as a content URI, then closes.
 */
package co.evterix.app.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import java.io.File;

import co.evterix.app.base.R;
import co.evterix.base.widget.dialog.BaseBottomSheetDialog;

/**
 * Shows a local image and hands it to the system's share sheet when the share button is tapped.
 */
public class ImageShareDialog extends BaseBottomSheetDialog {

    public ImageShareDialog(Context context, String imagePath) {
        super(context);
        setContentView(R.layout.dialog_image_share);
        ImageView image = findViewById(R.id.iv_share_image);
        // decodeFile returns null for an unreadable path, which leaves the view empty.
        image.setImageBitmap(BitmapFactory.decodeFile(imagePath));
        findViewById(R.id.btn_share_image).setOnClickListener((View v) -> {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            // The authority must match a FileProvider declared as the package name plus
            // ".fileprovider"; otherwise getUriForFile throws.
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getContext(),
                    getContext().getPackageName() + ".fileprovider", new File(imagePath)));
            // NEW_TASK lets a non-activity context start the chooser, and the read grant lets the
            // receiving app open the URI.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            getContext().startActivity(Intent.createChooser(intent, null));
            dismiss();
        });
    }
}
