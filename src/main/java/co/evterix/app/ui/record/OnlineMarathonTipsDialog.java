package co.evterix.app.ui.record;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import app.progress.record.MarathonHelper;
import co.evterix.app.R;
import co.evterix.app.bean.olmarathon.OLMarathonV2;

/**
 * Tells the runner, before a run, that it counts for the online marathon they signed up for (its
 * name and their distance); once seen it is marked shown.
 */
public class OnlineMarathonTipsDialog extends AlertDialog {

    public OnlineMarathonTipsDialog(Context context, OLMarathonV2 marathon) {
        super(context);
        String subject = TextUtils.isEmpty(marathon.subjectName) ? marathon.getApplyMeterStr() : marathon.subjectName;
        setTitle(marathon.marathonName);
        setMessage(context.getString(R.string.online_marathon_tips_message, marathon.marathonName, subject));
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.got_it), (dialog, which) -> dismiss());
        setOnShowListener(dialog -> MarathonHelper.markDialogShown(marathon));
    }
}
