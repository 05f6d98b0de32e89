/*
 * Shares text, and optionally a local image, through the system chooser. share() acts only for an
 * Activity context and hands off to shareViaChooser, which builds one ACTION_SEND intent. With an
 * imagePath, it attaches a FileProvider content URI under the app's fileprovider authority and
 * grants read access. It also sets a plain-text or image MIME type to match. Any exception prints
 * its stack trace and shows a failure toast.
 */
package app.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 系统分享
 */
public class SystemShare extends ShareAction2 {
    public String title = "";
    public String text = "";
    @Nullable
    public String imagePath;

    public SystemShare(String title, String text, @Nullable String imagePath) {
        super(99);

        this.title = title;
        this.text = text;
        this.imagePath = imagePath;
    }

    @Deprecated
    @Override
    public void share(Context context) {
        if (context instanceof Activity) {
            shareViaChooser((Activity) context);
        }
    }

    public void shareViaChooser(Activity activity) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            // setFlags replaces all existing flags, so it must come before the addFlags call for
            // read access, or that grant would be lost.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Without an imagePath the text is shared alone. A path outside the provider's folders
            // throws here, and the catch turns that into the failure toast.
            if (imagePath != null) {
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity,
                        activity.getPackageName() + ".fileprovider", new File(imagePath)));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.putExtra(Intent.EXTRA_TEXT, text);
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
            intent.setType(imagePath == null ? "text/plain" : "image/*");
            // The caller's class name is passed as an ACTIVITY_FROM extra on the inner intent.
            intent.putExtra("ACTIVITY_FROM", activity.getClass().getName());
            // The title serves as both the subject extra and the chooser's heading.
            activity.startActivity(Intent.createChooser(intent, title));
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
        }
    }
}
