package app.shared.core.ops.admin;

import co.evterix.app.domain.RunRecord;

/**
 * Tools for the support staff: a run record told in one line for the logs.
 */
public class AdminActions {

    public static String describe(RunRecord record) {
        return "fid=" + record.fid + " postRunId=" + record.postRunId + " meter=" + record.meter
                + " second=" + record.second + " lasttime=" + record.getLasttime();
    }
}
