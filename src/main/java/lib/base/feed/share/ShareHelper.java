package lib.base.feed.share;

import android.app.Activity;

import co.evterix.app.widget.ShareDialogV2;

/**
 * Keeps a screen's share choices and shows them in the share dialog, built on first show.
 */
public class ShareHelper {
    private final Activity activity;
    private final ShareDialogV2.Builder2 builder;
    private ShareDialogV2 dialog;

    public ShareHelper(Activity activity, ShareDialogV2.Builder2 builder) {
        this.activity = activity;
        this.builder = builder;
    }

    public void show() {
        if (dialog == null) {
            dialog = builder.build(activity);
        }
        dialog.show();
    }
}
