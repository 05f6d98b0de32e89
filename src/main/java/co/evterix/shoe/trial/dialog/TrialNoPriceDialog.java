/*
 * Shows a "not won" notice under a fixed title, with the popup text from the lottery result. Its
 * one button closes it.
 */
package co.evterix.shoe.trial.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import co.evterix.shoe.R;

/**
 * Tells the user that a shoe trial was not won.
 */
public class TrialNoPriceDialog extends AlertDialog {

    public TrialNoPriceDialog(Context context, int activityId, String popUpContent) {
        super(context);
        setTitle(R.string.trial_no_price_title);
        setMessage(popUpContent);
        setButton(BUTTON_POSITIVE, context.getString(R.string.shoe_starting_ok), (dialog, which) -> dismiss());
    }
}
