package co.evterix.ppscale.activity.dialog;

import android.content.Context;

import co.evterix.base.widget.dialog.ChooseWeightDialog;

/**
 * Picks a goal body fat rate, in percent, in steps of 0.5.
 */
public class PPScaleChooseBfpDialog extends ChooseWeightDialog {

    public PPScaleChooseBfpDialog(Context context, float defaultValue) {
        super(context, defaultValue, 5f, 50f);
    }
}
