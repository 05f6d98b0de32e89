package app.shared.core.ops.admin;

import android.content.Context;

import co.evterix.app.domain.RunRecord;
import co.evterix.app.widget.MyMaterialDialog;

/**
 * Tools for the support staff: a run record told in one line for the logs, or shown (super mode).
 */
public class AdminActions {

    public static String describe(RunRecord record) {
        return "fid=" + record.fid + " postRunId=" + record.postRunId + " meter=" + record.meter
                + " second=" + record.second + " lasttime=" + record.getLasttime();
    }

    /** Shows the record's ids and figures with its runner's uid. */
    public static void open(Context context, RunRecord record, int uid) {
        new MyMaterialDialog.Builder(context)
                .title("uid=" + uid)
                .content(describe(record))
                .positiveText("OK")
                .show();
    }
}
