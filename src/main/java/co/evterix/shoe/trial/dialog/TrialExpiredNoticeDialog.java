package co.evterix.shoe.trial.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import co.evterix.shoe.R;

/**
 * Tells the user that the trial of a shoe has expired.
 */
public class TrialExpiredNoticeDialog extends AlertDialog {

    public TrialExpiredNoticeDialog(Context context, int activityId, int goodsId, String popUpContent) {
        super(context);
        setTitle(R.string.trial_expired_title);
        setMessage(popUpContent);
        setButton(BUTTON_POSITIVE, context.getString(R.string.shoe_starting_ok), (dialog, which) -> dismiss());
    }
}
