package app.core.callback;

import co.evterix.app.widget.ShareDialogV2;
import co.evterix.app.widget.share.ShareDialogAction;

/**
 * Told which non-share action (report or delete) was chosen in a share dialog.
 */
public interface ShareActionCallback {
    void onAction(ShareDialogV2 dialog, ShareDialogAction which);
}
