package app.common.core.dialog;

import android.content.DialogInterface;

/**
 * Work to do when a dialog goes away, whether it is cancelled or dismissed.
 */
public abstract class DismissibleTask implements Runnable, DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {

    @Override
    public void onCancel(DialogInterface dialog) {
        run();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        run();
    }
}
