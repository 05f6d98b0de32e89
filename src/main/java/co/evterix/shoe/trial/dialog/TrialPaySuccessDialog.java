package co.evterix.shoe.trial.dialog;

import android.content.Context;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import co.evterix.shoe.R;

/**
 * A trial payment's outcome: the picture it is given (e.g. the failure picture) with an OK button.
 */
public class TrialPaySuccessDialog extends AlertDialog {

    public TrialPaySuccessDialog(Context context, int imageRes) {
        super(context);
        ImageView image = new ImageView(context);
        image.setImageResource(imageRes);
        setView(image);
        setButton(BUTTON_POSITIVE, context.getString(R.string.shoe_starting_ok), (dialog, which) -> dismiss());
    }
}
