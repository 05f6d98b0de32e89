package co.evterix.badge.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import app.badge.data.BadgeTipsManager;
import co.evterix.badge.R;

/**
 * Tells the user, once on this phone, that a series of badges is complete and can be shared as a
 * whole; once seen it is marked shown (BadgeTipsManager).
 */
public class BadgeTipsDialog extends AlertDialog {

    public BadgeTipsDialog(Context context) {
        super(context);
        setMessage(context.getString(R.string.badge_tips_series_message));
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.bet_got_it), (dialog, which) -> dismiss());
        setOnShowListener(dialog -> new BadgeTipsManager().setTipsShown(true));
    }
}
